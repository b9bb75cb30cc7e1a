/*
 * Forwards the room-join callback and three event-bus gift events to the attached view on the main
 * thread. Each handler goes through view?, so nothing happens while no view is attached.
 */
package com.jaldavia.room.widget

import com.jaldavia.room.RoomBasePresenter
import com.jaldavia.service.api.room.RoomEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveRoomSendGiftTipsPresenter : RoomBasePresenter<ILiveRoomSendGiftTipsView>() {
    /**
     * Runs the base join handling first, then lets the view load a room id if it has none yet.
     */
    override fun joinRoomSuccess() {
        super.joinRoomSuccess()
        view?.refreshRoomInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSentFirstGiftEvent(event: RoomEvent.FirstSendGiftResultEvent) {
        view?.onFirstSendGiftResult(event)
    }

    /**
     * The event only signals that a clover was sent; its fields are never read.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSentCloverEvent(event: RoomEvent.CloverSendEvent) {
        view?.onCloverSent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetFirstSendGiftAwardResultEvent(event: RoomEvent.GetFirstSendGiftAwardResultEvent?) {
        view?.onFirstSendGiftAwardResult(event)
    }
}
