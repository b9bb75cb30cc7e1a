/*
 * Adds, on top of IRoomPage, the page-level operations that a live room screen must also provide.
 * Like ILiveView, it only declares signatures.
 */
package com.jaldavia.room.video

import com.base.core.bean.IMChatRoomMember
import com.jaldavia.mobile.room.IRoomPage
import com.jaldavia.service.api.app.ExchangeAwardNotice
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomBoxValue

/**
 * Room page contract on top of IRoomPage: join, close, input, dialogs, effects, PK state and
 * mic status display.
 */
interface IRoomLiveView : IRoomPage {
    fun initData()

    fun showErrorDialog(errorMsg: String)

    fun showInputBar()

    fun hideGiftPanel()

    fun showMotionDialog()

    fun showBeautyDialog()

    fun closeLiveUI()

    /**
     * The box value may be null.
     */
    fun showSpecialGift(value: RoomBoxValue?)

    /**
     * The notice may be null.
     */
    fun showExchangeAwardNotice(info: ExchangeAwardNotice?)

    fun insertMention(name: String?)

    /**
     * The flag carries the new mic state: true when on the mic and false when off.
     */
    fun onUserOnMicChanged(isOnMic: Boolean)

    fun showLoadError()

    fun onPkStatusUpdate(status: Int)

    fun showBossEffect()

    /**
     * The event may be null.
     */
    fun onShowAnimEffect(event: RoomEvent.OnShowAnimEffectEvent?)

    fun showCarEffect(member: IMChatRoomMember)
}
