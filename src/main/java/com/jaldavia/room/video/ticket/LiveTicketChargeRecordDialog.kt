/*
 * Shows a dialog listing a room's ticket charge records, fetched one page at a time through the
 * view model. loadData sends the room id and the current cursor to the view model. Results come
 * back through the ticketChargeRecords observer, where onRecordsLoaded saves the next cursor and
 * either builds the list (first page) or appends to it. When the user scrolls to the end, the
 * adapter's load-more callback calls loadData again with the saved cursor. A restored instance
 * dismisses itself before it observes or queries anything.
 */
package com.jaldavia.room.video.ticket

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogLiveTicketChargeRecordBinding
import com.jaldavia.room.video.LiveVideoVM
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.RoomTicketChargeRecord
import com.jaldavia.service.api.room.bean.RoomTicketChargeRecordRsp
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Shows paged ticket charge records for a room. A roomId of zero or less means the current
 * session's room. Restored by the fragment manager (roomId not kept), it closes without a query.
 */
class LiveTicketChargeRecordDialog(private val roomId: Long = 0L) : MVVMBaseDialogFragment<LiveVideoVM>() {
    private lateinit var mBinding : RoomDialogLiveTicketChargeRecordBinding
    /**
     * Starts at 0 for the first page, then takes each response's cursorId, which goes out with the
     * next query.
     */
    private var cursorId = 0L
    /**
     * Stays null until the first non-null record list arrives; a null adapter marks a response as
     * the first page.
     */
    private var adapter : RoomTicketChargeRecordAdapter? = null
    /**
     * Runs from onDismiss, so it fires for the close button and for any other dismissal that
     * reaches that callback.
     */
    private var dismissListener : (() -> Unit)? = null

    fun setDismissListener(l: () -> Unit) {
        this.dismissListener = l
    }

    override fun getContentView() : View {
        mBinding = RoomDialogLiveTicketChargeRecordBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        return ResUtils.getDimen(R.dimen.Y)
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // dismissAllowingStateLoss avoids the exception dismiss() would throw if state is already
        // saved; returning here skips both the observer and the query.
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            return
        }
        // Registered before loadData so the first response is delivered here, tied to this
        // dialog's lifecycle.
        mViewModel.ticketChargeRecords.observe(this) { records ->
            onRecordsLoaded(records)
        }
        loadData()
    }

    override fun setListener() {
        super.setListener()
        mBinding.closeIv.onSingleClick {
            onCloseClick(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onRecordsLoaded(rsp: RoomTicketChargeRecordRsp) {
        // The cursor is updated even when recordList is null.
        cursorId = rsp.cursorId
        val rv = mBinding.recordList
        // A null list leaves the list and its load-more state unchanged, so a pending load-more is
        // never marked complete.
        rsp.recordList?.let {
            // Layout manager and spacing decoration are added only once, so later pages do not
            // stack decorations.
            if (adapter == null) {
                rv.layoutManager = LinearLayoutManager(context)
                rv.addItemDecoration(SpacesItemDecoration(ResUtils.getDimen(R.dimen.c), false))
                adapter = RoomTicketChargeRecordAdapter(it).also {
                    it.setOnLoadMoreListener({
                        onLoadMore()
                    }, rv)
                }
                rv.adapter = adapter
            } else {
                adapter?.addData(it)
                adapter?.loadMoreComplete()
            }
            // For example, isEnd false keeps load-more on, and a later page with isEnd true stops
            // further onLoadMore calls.
            adapter?.setEnableLoadMore(!rsp.isEnd)
        }
    }

    private fun onLoadMore() {
        loadData()
    }

    private fun loadData() {
        // The local copy shadows the property, so the session fallback is looked up again on each
        // call.
        var roomId = this.roomId
        // no room id given: use the room of the current session
        if(roomId <= 0L) {
            roomId = SC.getService(IRoomService::class.java).getRoomSession().getRoomInfo().roomId
        }
        // cursorId is 0 on the first call and the last response's cursor after that.
        mViewModel.queryTicketChargeRecord(roomId, cursorId)
    }


    /**
     * Binds one record per row: the number is shown after an "ID: " prefix and divideDiamond as
     * plain text.
     */
    class RoomTicketChargeRecordAdapter(data: List<RoomTicketChargeRecord>) : BaseQuickAdapter<RoomTicketChargeRecord, BaseViewHolder>(R.layout.B2, data) {

        override fun convert(helper: BaseViewHolder, item: RoomTicketChargeRecord) {
            helper.setText(R.id.y1, item.nick)
            helper.setText(R.id.qk, item.createTime)
            helper.setText(R.id.e0, "ID: " + item.no)
            helper.setText(R.id.J, item.divideDiamond.toString())
            val avatarIV: ImageView = helper.getView(R.id.g)
            ImageLoadUtils.loadAvatarSmall(avatarIV.context, item.avatar, avatarIV)
        }
    }
}
