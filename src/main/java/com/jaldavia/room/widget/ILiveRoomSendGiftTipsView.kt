/*
 * Callbacks through which the presenter pushes room-join and gift-event results into the send-gift
 * tips widget.
 */
package com.jaldavia.room.widget

import com.jaldavia.service.api.room.RoomEvent

interface ILiveRoomSendGiftTipsView {

    fun refreshRoomInfo()

    fun onFirstSendGiftResult(event: RoomEvent.FirstSendGiftResultEvent)

    fun onCloverSent()

    fun onFirstSendGiftAwardResult(event: RoomEvent.GetFirstSendGiftAwardResultEvent?)
}
