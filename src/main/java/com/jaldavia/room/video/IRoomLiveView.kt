package com.jaldavia.room.video

import com.base.core.bean.IMChatRoomMember
import com.jaldavia.mobile.room.IRoomPage
import com.jaldavia.service.api.app.ExchangeAwardNotice
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomBoxValue

/**
 * Room page contract on top of IRoomPage, adding create, load, error, pause and exit callbacks
 * plus box, award and mic status display.
 */
interface IRoomLiveView : IRoomPage {
    fun onRoomCreated()

    fun onRoomError(errorMsg: String)

    fun onRoomLoad()

    fun hideRoomName()

    fun onRoomRefresh()

    fun onRoomPause()

    fun onRoomExit()

    fun showBoxValue(value: RoomBoxValue?)

    fun showExchangeAward(info: ExchangeAwardNotice?)

    fun showRoomName(name: String?)

    fun setOnMic(isOnMic: Boolean)

    fun onMicOpen()

    fun setRoomStatus(status: Int)

    fun hideRoomBox()

    fun showAnimEffect(event: RoomEvent.OnShowAnimEffectEvent?)

    fun showRoomMember(member: IMChatRoomMember)
}
