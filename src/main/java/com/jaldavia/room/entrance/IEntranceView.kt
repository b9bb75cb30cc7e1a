/*
 * Declares the room entrance view that RoomEntrancePresenter drives from session state and bus
 * events; every method returns nothing, so the presenter never reads anything back from the view.
 */
package com.jaldavia.room.entrance

import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.room.info.RoomInfo

interface IEntranceView {

    fun showRoomInfo(roomInfo: RoomInfo)

    fun selectBanner(position: Int)

    fun showBanners(infos: List<BannerConfigInfo>)

    fun setGiftTreasureVisible(state: Boolean)

    fun showTurntableHint(nextStep: Int)

    fun hideTurntableEntry()

    fun showTurntableEntry()

    fun showRechargeWelfare()

    fun refreshTurntableEntry()

}
