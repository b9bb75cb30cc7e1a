/*
 * Lists gift records in a vertical list. initData asks the gift service's manager to fetch the
 * records, and the result arrives later as an OnGetGiftRecordSuccess event on the main thread, not
 * as a return value. The fragment subscribes through CoreUtils for the lifetime of its view. The
 * event handler fills the adapter that setView installed and toggles an empty-state label.
 */
package com.jaldavia.user.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.gift.IGiftService
import com.jaldavia.user.databinding.UserFragmentTabRoomRecordBinding
import com.jaldavia.user.room.adapter.GiftRecordAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftRecordTabFragment : AbsFragment<RoomOwnerInfoViewModel, UserFragmentTabRoomRecordBinding>(
    UserFragmentTabRoomRecordBinding::inflate
) {
    override fun initData() {
        SC.getService(IGiftService::class.java).getGiftManager().requestGiftRecords()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Subscribing here, before the base class builds the view, and unsubscribing in
        // onDestroyView means events are only handled while a binding exists.
        CoreUtils.register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CoreUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetGiftRecordSuccess(success: GiftEvent.OnGetGiftRecordSuccess) {
        // A null or empty record list shows the empty label. The adapter still receives the
        // records value exactly as delivered, and the cast below relies on setView having
        // installed a GiftRecordAdapter.
        binding.tvGiftHistoryEmpty.visibility = when {
            success.records.isNullOrEmpty() -> View.VISIBLE
            else -> View.GONE
        }
        (binding.recordList.adapter as GiftRecordAdapter).setNewData(success.records)
    }

    override fun setView() {
        binding.recordList.layoutManager = LinearLayoutManager(binding.recordList.context, RecyclerView.VERTICAL, false)
        binding.recordList.adapter = GiftRecordAdapter()
        (binding.recordList.adapter as GiftRecordAdapter).setOnItemClickListener(::onRecordItemClick)
    }

    private fun onRecordItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val tag = view.tag
        tag is Long
    }
}
