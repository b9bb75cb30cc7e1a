package com.jaldavia.room.box.page.award

import android.os.Bundle
import android.view.View

import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomFragmentBoxAward9Binding
import com.jaldavia.service.api.room.bean.BoxPrize
import com.jaldavia.ui.baseview.BaseFragment

class RoomBoxAwardFragment9() : BaseFragment() {
    companion object

    private lateinit var mBinding: RoomFragmentBoxAward9Binding
    private var adapter: BoxAwardAdapter? = null

    private var prizes: MutableList<BoxPrize>? = null

    /**
     * Kept by reference; showPrizes reads it without changing it.
     */
    constructor(prizeList: MutableList<BoxPrize>) : this() {
        prizes = prizeList
    }

    override fun getContentView(): View {
        mBinding = RoomFragmentBoxAward9Binding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun findView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showPrizes(prizes)
    }


    private fun setAdapter(data: MutableList<BoxPrize>) {
        if (adapter == null || mBinding.recyclerView.adapter == null) {
            adapter = BoxAwardAdapter(data, R.layout.room_item_box_award_small)
            // Four columns, so the eight remaining prizes fill two rows.
            mBinding.recyclerView.layoutManager = GridWrapContentLLManager(context, 4)
            mBinding.recyclerView.setAdapter(adapter)
        } else {
            adapter!!.setNewData(data)
        }
    }

    override fun setListener() {

    }

    override fun setView() {

    }

    fun showPrizes(prizes: MutableList<BoxPrize>?) {
        if (prizes == null) return
        // Other sizes are ignored.
        if (prizes.size == 9) {
            // The first prize is shown on its own, the remaining eight go to the grid
            ImageLoadUtils.loadImageAuto(context, prizes[0].url, mBinding.imageOne)
            mBinding.textOne.text = prizes[0].price.toString()
            // The grid gets a copy, so the list keeps all nine prizes for a later call.
            setAdapter(prizes.subList(1, prizes.size).toMutableList())
        }
    }
}
