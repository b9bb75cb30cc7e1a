/*
 * Drives IEntranceView from the room session and from bus events delivered on the main thread.
 * Room info and gift-treasure visibility are pushed on create and again after a successful room
 * join, but only once the session reports the room has been entered. Later treasure events
 * recompute visibility from the room service's session. Banner data is queried with 3 and the room
 * id, and only success events whose count is 3 reach the view. Every handler tolerates a missing
 * view through safe calls.
 */
package com.jaldavia.room.entrance

import com.jaldavia.core.service.SC
import com.jaldavia.room.RoomAction
import com.jaldavia.room.RoomBasePresenter
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.prize.TurnTableEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomEntrancePresenter:RoomBasePresenter<IEntranceView>() {

    fun loadRoomBannerData() {
        // The 3 passed first here is also the count onLoadBannerSuccess requires and the value
        // RoomBannerAdapter reports when a banner is clicked.
        SC.get(IAppSvr::class.java).configCtrl.queryBannerInfo(3, mRoomSession.roomInfo.roomId, true)
    }

    override fun onCreate() {
        super.onCreate()
        refreshEntranceView()
    }

    private fun refreshEntranceView() {
        // Returns early with no view or before room entry; onRoomJoinSuccess calls this again, so
        // a view attached before the join still gets filled in.
        if (view == null) return
        if (!mRoomSession.roomEnterInfo.isEnterRoom) return
        val roomInfo = mRoomSession.roomInfo
        view?.showRoomInfo(roomInfo)
        // The treasure entry is shown only when the entry info has at least one treasure record.
        view?.setGiftTreasureVisible(!ListUtils.isEmpty(mRoomSession.roomEntryInfo.giftTreasureRecordList))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBannerClicked(clicked:RoomAction.OnBannerClicked) {
        // bannerId carries the list position sent by the banner adapter or the dialog, not a
        // BannerConfigInfo id.
        view?.selectBanner(clicked.bannerId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomGiftTreasureTime(msg: RoomEvent.OnRoomGiftTreasureTime?) {
        // Reads the session through IRoomService instead of mRoomSession and does not check room
        // entry.
        view?.setGiftTreasureVisible(!ListUtils.isEmpty(
            SC.get(
                IRoomService::class.java
            ).roomSession.roomEntryInfo.giftTreasureRecordList
        ))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRechargeView(welfare: RoomAction.OnShowRechargeView?) {
        if (mRoomSession.roomEnterInfo.isEnterRoom) {
            view?.showRechargeWelfare()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTurntableGameViewEvent(event: TurnTableEvent.UpdateTurntableGameEntryViewEvent?) {
        view?.refreshTurntableEntry()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowTurntableGameEntryEvent(event: TurnTableEvent.ShowTurntableGameEntryEvent?) {
        view?.showTurntableEntry()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideTurntableGameEntryEvent(event: TurnTableEvent.HideTurntableGameEntryEvent?) {
        view?.hideTurntableEntry()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventShowUserJoinedTurntableGameHintEvent(event: TurnTableEvent.ShowUserJoinedTurntableGameHintEvent) {
        // Step 0 shows hint 1, and step 3 shows hint 3 only when both coordinates equal -42; every
        // other event is ignored.
        if(event.step == 0){
            view?.showTurntableHint(1)
        }else if(event.step == 3 && event.locationX == -42 && event.locationY == -42){
            view?.showTurntableHint(3)
        }
    }

    override fun onRoomJoinSuccess(roomSuccess: RoomEvent.OnEnterRoomSuccess) {
        super.onRoomJoinSuccess(roomSuccess)
        // Runs the refresh again now that isEnterRoom can be true.
        refreshEntranceView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomGiftTreasureMsg(msg: RoomEvent.OnRoomGiftTreasureMsg?) {
        view?.setGiftTreasureVisible(!ListUtils.isEmpty(
            SC.get(
                IRoomService::class.java
            ).roomSession.roomEntryInfo.giftTreasureRecordList
        ))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadBannerSuccess(success: AppEvent.OnGetBannerSuccess) {
        if (success.count == 3) {
            // A null banner list returns from the handler without touching the view.
            view?.showBanners(success.banners ?: return)
        }
    }

}
