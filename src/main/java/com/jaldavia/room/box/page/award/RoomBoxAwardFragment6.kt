/*
 * Shows a six-prize box: the first prize goes in its own image and text views, the next two in a
 * two-column grid and the last three in a three-column grid. The list given to the secondary
 * constructor is shown from onViewCreated, after getContentView has inflated the binding.
 * showPrizes reads that binding, so it must not run before the view exists. Every call builds new
 * adapters instead of reusing old ones.
 */
package com.jaldavia.room.box.page.award

import android.os.Bundle
import android.view.View

import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomFragmentBoxAward6Binding
import com.jaldavia.service.api.room.bean.BoxPrize
import com.jaldavia.ui.baseview.BaseFragment

class RoomBoxAwardFragment6() : BaseFragment() {
    companion object

    private lateinit var mBinding: RoomFragmentBoxAward6Binding
    private var prizes: MutableList<BoxPrize>? = null

    /**
     * The list is kept by reference and only read. A fragment rebuilt by the system through the
     * no-argument constructor has no list, so showPrizes returns without showing anything.
     */
    constructor(prizeList: MutableList<BoxPrize>) : this() {
        prizes = prizeList
    }

    override fun getContentView(): View {
        mBinding = RoomFragmentBoxAward6Binding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun findView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPrizes(this.prizes)
    }


    /**
     * Sets a new adapter and layout manager on every call, so a repeated showPrizes shows only the
     * newest prizes.
     */
    private fun setupTopGrid(data: MutableList<BoxPrize>) {
        val topAdapter = BoxAwardAdapter(data, R.layout.room_item_box_award_large)
        mBinding.topRecyclerView.layoutManager = GridWrapContentLLManager(context, 2)
        mBinding.topRecyclerView.setAdapter(topAdapter)
    }

    private fun setupBottomGrid(data: MutableList<BoxPrize>) {
        val bottomAdapter = BoxAwardAdapter(data, R.layout.room_item_box_award_medium)
        mBinding.bottomRecyclerView.layoutManager = GridWrapContentLLManager(context, 3)
        mBinding.bottomRecyclerView.setAdapter(bottomAdapter)
    }

    override fun setListener() {

    }

    override fun setView() {

    }

    fun showPrizes(prize: MutableList<BoxPrize>?) {
        if (prize == null) return
        // Any other size leaves the views as they were, and exactly six makes indexes 0 to 5
        // valid.
        if (prize.size == 6) {
            // First prize on its own, then two in the top grid and three in the bottom grid
            ImageLoadUtils.loadImageAuto(context, prize[0].url, mBinding.imageOne)
            mBinding.textOne.text = prize[0].price.toString()
            // New lists are built here, so the caller's list is not changed.
            val top: MutableList<BoxPrize> = mutableListOf()
            top.add(prize[1])
            top.add(prize[2])
            setupTopGrid(top)
            val bottom: MutableList<BoxPrize> = mutableListOf()
            bottom.add(prize[3])
            bottom.add(prize[4])
            bottom.add(prize[5])
            setupBottomGrid(bottom)
        }
    }
}
