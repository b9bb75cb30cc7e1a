/*
 * Shows an eight-prize box: the first prize goes in its own views, prizes 1 to 3 in a three-column
 * grid and prizes 4 to 7 in a four-column grid. The list given to the secondary constructor is
 * shown from onViewCreated, once getContentView has inflated the binding. The two adapter fields
 * let later showPrizes calls put new data into the existing grids instead of building new ones.
 */
package com.jaldavia.room.box.page.award

import android.os.Bundle
import android.view.View

import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomFragmentBoxAward8Binding
import com.jaldavia.service.api.room.bean.BoxPrize
import com.jaldavia.ui.baseview.BaseFragment

class RoomBoxAwardFragment8() : BaseFragment() {
    companion object

    private lateinit var mBinding: RoomFragmentBoxAward8Binding
    private var topAdapter: BoxAwardAdapter? = null
    private var bottomAdapter: BoxAwardAdapter? = null
    private var prizes: MutableList<BoxPrize>? = null

    constructor(prizeList: MutableList<BoxPrize>) : this() {
        prizes = prizeList
    }

    override fun getContentView(): View {
        mBinding = RoomFragmentBoxAward8Binding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun findView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing both adapters makes the setup methods build new ones for the new view. An
        // adapter kept from an earlier view would only get new data, and the new RecyclerViews
        // would stay empty.
        topAdapter = null
        bottomAdapter = null
        showPrizes(this.prizes)
    }


    private fun setupTopGrid(data: MutableList<BoxPrize>) {
        // The first call attaches the adapter and a three-column manager. Later calls pass the new
        // list to setNewData and leave the layout manager alone.
        if (topAdapter == null) {
            topAdapter = BoxAwardAdapter(data, R.layout.room_item_box_award_medium)
            mBinding.topRecyclerView.layoutManager = GridWrapContentLLManager(context, 3)
            mBinding.topRecyclerView.setAdapter(topAdapter)
        } else {
            topAdapter!!.setNewData(data)
        }
    }

    private fun setupBottomGrid(data: MutableList<BoxPrize>) {
        if (bottomAdapter == null) {
            bottomAdapter = BoxAwardAdapter(data, R.layout.room_item_box_award_small)
            mBinding.bottomRecyclerView.layoutManager = GridWrapContentLLManager(context, 4)
            mBinding.bottomRecyclerView.setAdapter(bottomAdapter)
        } else {
            bottomAdapter!!.setNewData(data)
        }
    }

    override fun setListener() {

    }

    override fun setView() {

    }

    fun showPrizes(prizes: MutableList<BoxPrize>?) {
        if (prizes == null) return
        // Other sizes, an empty list among them, change nothing, and exactly eight makes indexes 0
        // to 7 valid.
        if (prizes.size == 8) {
            // First prize on its own, then three in the top grid and four in the bottom grid
            ImageLoadUtils.loadImageAuto(context, prizes[0].url, mBinding.imageOne)
            mBinding.textOne.text = prizes[0].price.toString()
            val top: MutableList<BoxPrize> = mutableListOf()
            top.add(prizes[1])
            top.add(prizes[2])
            top.add(prizes[3])
            setupTopGrid(top)
            val bottom: MutableList<BoxPrize> = mutableListOf()
            bottom.add(prizes[4])
            bottom.add(prizes[5])
            bottom.add(prizes[6])
            bottom.add(prizes[7])
            setupBottomGrid(bottom)
        }
    }
}
