/*
 * Connects the ticket dialog to the room service. Query and set requests go to the video control
 * from the room service, and results come back as EventBus events handled on the main thread.
 * Success events are forwarded to the attached view and dropped when no view is attached. A failed
 * fetch shows its reason as a toast.
 */
package com.jaldavia.room.video.ticket

import com.base.core.utils.BellToast
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveSetTicketPresenter : BasePresenter<ITicketView>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSetTicketSucceed(event: RoomEvent.OnSetTicketSuccess) {
        (view ?: return).updateTicket(event.ticketId, event.count)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTicketFailed(failed: RoomEvent.OnGetTicketFailed) {
        BellToast.showToast(failed.reason)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTicketSuccess(success: RoomEvent.OnGetTicketSuccess) {
        (view ?: return).showTicketList(success.tickets)
    }

    fun queryLiveTicket() {
        SC.getService(IRoomService::class.java).roomBasicMgr.getVideoCtrl().queryTicket()
    }

    fun setLiveTicket(gold: Long, ticketType: Int) {
        SC.getService(IRoomService::class.java).roomBasicMgr.getVideoCtrl().setTicket(gold, ticketType)
    }
}
