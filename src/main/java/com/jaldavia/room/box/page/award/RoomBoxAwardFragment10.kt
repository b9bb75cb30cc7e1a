package com.jaldavia.room.box.page.award

import android.os.Bundle
import android.view.View

import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomFragmentBoxAward10Binding
import com.jaldavia.service.api.room.bean.BoxPrize
import com.jaldavia.ui.baseview.BaseFragment

class RoomBoxAwardFragment10() : BaseFragment() {
    companion object

    private lateinit var mBinding: RoomFragmentBoxAward10Binding
    private var adapter: BoxAwardAdapter? = null
    private var prizes: MutableList<BoxPrize>? = null

    /**
     * Kept by reference; showPrizes works on a copy, so the caller's list keeps all its items.
     */
    constructor(prizeList: MutableList<BoxPrize>) : this() {
        prizes = prizeList
    }

    override fun getContentView(): View {
        mBinding = RoomFragmentBoxAward10Binding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun findView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation through the no-argument constructor prizes is null and nothing is
        // drawn.
        showPrizes(this.prizes)
    }

    private fun setAdapter(data: MutableList<BoxPrize>) {
        if (adapter == null || mBinding.recyclerView.adapter == null) {
            adapter = BoxAwardAdapter(data, R.layout.room_item_box_award_small)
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
        if (prizes.size == 10) {
            // The first two prizes are shown on their own, the remaining eight go to the grid
            ImageLoadUtils.loadImageAuto(context, prizes[0].url, mBinding.imageOne)
            ImageLoadUtils.loadImageAuto(context, prizes[1].url, mBinding.imageTwo)
            mBinding.textOne.text = prizes[0].price.toString()
            mBinding.textTwo.text = prizes[1].price.toString()
            // The grid gets a copy of the eight after the first two, so the list keeps all ten
            // prizes for a later call.
            setAdapter(prizes.subList(2, prizes.size).toMutableList())
        }
    }
}
