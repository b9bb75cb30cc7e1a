/*
 * Shows a paged list of past voice-room PK battles and lets the user invite the opposing room to a
 * new PK. Page 1 is requested when observers are set up, and each result list arrives over the
 * LiveDataBus key ROOM_AUDIO_PK_RECORD_SUCCESS. It then goes to setAdapter, which advances the
 * page counter and appends rows. Pull-to-load-more requests the current page only once rows exist.
 * A rematch tap sends an invite through the view model, and the invite result or the
 * ROOM_AUDIO_INVITE_PK_SUCCESS event closes the host through roomPkInterface.
 */
package com.jaldavia.room.audio.pk.battlerecord

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.jaldavia.core.service.SC
import com.jaldavia.room.R
import com.jaldavia.room.audio.pk.RoomPkInterface
import com.jaldavia.room.audio.pk.RoomPkVM
import com.jaldavia.room.audio.pk.wait.RoomPkWaitDialog
import com.jaldavia.room.databinding.RoomFragmentBattleRecordBinding
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.InvitePkData
import com.jaldavia.service.api.room.bean.VoicePkRecord
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.pelridor.xchat_framework.util.NetworkUtil

/**
 * PK对战记录
 */
class BattleRecordFragment : MVVMBaseFragment<RoomPkVM>() {
    private var _binding: RoomFragmentBattleRecordBinding? = null
    /**
     * The getter throws while _binding is null, that is after onDestroyView until getContentView
     * runs again.
     */
    private val binding: RoomFragmentBattleRecordBinding
        get() = _binding!!
    private var roomPkInterface: RoomPkInterface? = null

    /**
     * Kept across view recreation; setAdapter reattaches it to a freshly inflated RecyclerView.
     */
    private var adapter: BattleRecordAdapter? = null

    /**
     * Next page to request: it starts at 1 and grows only when a non-empty page arrives, so after
     * pages 1 and 2 both bring rows it is 3.
     */
    private var page = 1

    companion object {
        fun newInstance(bundle: Bundle?): BattleRecordFragment {
            val fragment = BattleRecordFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentView(): View {
        _binding = RoomFragmentBattleRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setView() {

    }

    override fun findView() {

    }

    override fun setListener() {
        binding.refreshLayout.setOnLoadMoreListener { onRefreshRecords(it) }
    }

    private fun onRefreshRecords(it: RefreshLayout) {
        // With no network, or with no rows shown yet, the load-more spinner is stopped at once.
        // Otherwise the reply comes back through the bus observer.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            binding.refreshLayout.finishLoadMore()
            return
        }

        if (adapter != null && adapter?.data != null && adapter?.data?.size != 0) {
            mViewModel.loadRankPage(page)
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun initDataObserver() {
        // The reply arrives through the bus observer registered just below.
        mViewModel.loadRankPage(page)
        LiveDataBus.with("ROOM_AUDIO_PK_RECORD_SUCCESS", Any::class.java).observe(this) {
            handleRecordData(it)
        }

        mViewModel.invitePkLiveData.observe(this) {
            onPkInviteStarted(it)
        }

        LiveDataBus.with("ROOM_AUDIO_INVITE_PK_SUCCESS").observe(this) {
            onPkInviteSucceeded(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the spinner before _binding is cleared, because binding throws once it is null.
        binding.refreshLayout.finishLoadMore()
        _binding = null
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        binding.refreshLayout.finishLoadMore()
    }

    private fun handleRecordData(data: Any) {
        // Payloads that are not lists are ignored.
        if (data is MutableList<*>) {
            setAdapter(data as MutableList<VoicePkRecord>?)
        }
    }

    private fun onPkInviteStarted(data: InvitePkData?) {
        //显示等待弹窗
        val pkWaitDialog = RoomPkWaitDialog()
        val args = Bundle()
        pkWaitDialog.arguments = args
        // The dialog gets an empty arguments bundle and is shown before the host is closed.
        pkWaitDialog.show(activity!!.supportFragmentManager, "RoomPkWaitDialog")

        // Does nothing if no RoomPkInterface has been set.
        roomPkInterface?.onClose()
    }

    private fun onPkInviteSucceeded(data: Any?) {
        roomPkInterface?.onClose()
    }

    private fun setAdapter(data: MutableList<VoicePkRecord>?) {
        // A null or empty page marks the end: load-more switches to no-more-data and page is not
        // advanced.
        if (data != null && data.size > 0) {
            page++
            binding.refreshLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE

            // The first non-empty page builds the adapter from this list and wires its layout
            // manager and child clicks.
            if (adapter == null) {
                adapter = BattleRecordAdapter(data)
                adapter?.setOnItemChildClickListener { adapter, view, position ->
                    onRecordChildClick(adapter, view, position)
                }
                val layoutManager = LinearLayoutManager(context)
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter = adapter
            } else {
                // After the view is rebuilt, the new RecyclerView has no adapter, so it is
                // reattached before new rows are appended.
                if (binding.recyclerView.adapter == null) {
                    binding.recyclerView.layoutManager = LinearLayoutManager(context)
                    binding.recyclerView.adapter = adapter
                }
                binding.refreshLayout.finishLoadMore()
                adapter?.addData(data)
            }
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun onRecordChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val record = adapter.getItem(position) as VoicePkRecord
        when (view.id) {
            R.id.q7 -> {
                //再次 PK
                val currentRoomId = SC.getService(IRoomService::class.java).roomSession.roomInfo.roomId
                // Targets whichever room is not the current one. For example, with current room
                // 100, a record with win 100 and lose 200 gives 200, and one with win 300 and lose
                // 100 gives 300.
                val roomId = if (record.winRoomId == currentRoomId) record.loseRoomId else record.winRoomId
                mViewModel.sendPkInvite(roomId, 2, 0L)
            }
        }
    }

    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        BellToast.showToast(msg)
    }

    /**
     * Must be set for an invite start or invite success to close the host; without it those steps
     * only show the dialog or do nothing.
     */
    fun setRoomPkInterface(roomPkInterface: RoomPkInterface) {
        this.roomPkInterface = roomPkInterface
    }
}
