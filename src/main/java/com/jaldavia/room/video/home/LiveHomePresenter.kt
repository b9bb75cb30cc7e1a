/*
 * Routes room and connection events from EventBus to the home view of a video live room, and
 * passes game options to the app's game controller. Each subscriber runs on the main thread. Most
 * subscribers only ask the view to recompute its top margin when the room layout state changes.
 * Ticket events act only for the current room and only when this user owns it. Every view call is
 * guarded against a null view, so events that arrive while no view is attached are dropped.
 */
package com.jaldavia.room.video.home

import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.RoomBasePresenter
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.game.GameOptions
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.user.IUserService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveHomePresenter : RoomBasePresenter<IHomeView>() {

    /**
     * Read from the session on every access rather than cached, so it always reflects the current
     * room video info.
     */
    val micType: Int
        get() = mRoomSession.roomVideoInfo.micType

    /**
     * Builds game options from the current user's profile nick and avatar, then hands them to the
     * game controller. The game argument must be non-null here, because the !! operator throws
     * otherwise.
     */
    private fun joinGame(game: String?, roomId: Long, uid: Long) {
        // 1 = room owner, 2 = audience
        val source = if (isRoomOwner()) {
            1
        } else {
            2
        }
        val nick = SC.getService(IUserService::class.java).profile.userInfo.nick
        val avatar = SC.getService(IUserService::class.java).profile.userInfo.avatar
        val options = GameOptions(game!!, nick, avatar, roomId, uid, source)
        SC.getService(IAppSvr::class.java).gameCtrl.setOptions(options)
    }

    /**
     * The base class finishes its join handling before the view is initialised.
     */
    override fun joinRoomSuccess() {
        super.joinRoomSuccess()
        view?.initView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBossSwitchUpdate(msg: RoomEvent.OnBossSwitchUpdate) {
        view?.updateTopMargin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectSuccess(msg: ConnectEvent.OnLiveUpdateTicketMsg) {
        // A positive ticket value means a ticket is active, so the shown count is refreshed; zero
        // or below closes the ticket dialog instead. Events for other rooms, or for a user who is
        // not the owner, are ignored.
        if (msg.liveTicket.roomId == mRoomSession.roomInfo.roomId && isRoomOwner()) {
            if (msg.liveTicket.ticket > 0) {
                view?.updateTicketNum(msg.liveTicket.numberPeople)
            } else {
                view?.dismissTicketDialog()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameClose(open: ConnectEvent.OnGameClose?) {
        // The view is emptied first, then the game controller rejoins the room using the same 1
        // (owner) or 2 (audience) source codes that joinGame uses.
        view?.onLoadEmpty()
        SC.getService(IAppSvr::class.java).gameCtrl.joinRoom(
            roomId,
            uid,
            if (isRoomOwner()) {
                1
            } else {
                2
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameOpen(open: ConnectEvent.OnGameOpen) {
        joinGame(open.gameUrl, roomId, uid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameSuccess(success: AppEvent.OnGameSuccess) {
        // Returns early if either the view or the game URL data is null.
        view ?: return
        view!!.onGameUrl(success.gameUrlData ?: return)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomStateSuccess(msg: RoomEvent.OnGetRoomStateSuccess) {
        view?.updateTopMargin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLianMaiUserWaitUpdate(msg: RoomEvent.OnLianMaiUserWaitUpdate) {
        view?.updateTopMargin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkFinishMsg(msg: RoomEvent.OnLivePkFinish) {
        view?.updateTopMargin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkStartMsg(msg: RoomEvent.OnLivePkStartMsg) {
        view?.updateTopMargin()
        view?.checkPkWait()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveUpdatePeopleMsg(success: ConnectEvent.OnLiveUpdatePeopleMsg) {
        // Uses the same room and owner filter as the ticket update, but refreshes the count
        // unconditionally.
        if (success.liveTicket.roomId == mRoomSession.roomInfo.roomId && isRoomOwner()) {
            view?.updateTicketNum(success.liveTicket.numberPeople)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultipleVideoFinish(msg: RoomEvent.OnMultipleVideoFinish) {
        view?.updateTopMargin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultipleVideoOpen(msg: RoomEvent.OnMultipleVideoOpen) {
        view?.updateTopMargin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRandomPkMsg(msg: ConnectEvent.OnRandomPkMsg) {
        view?.hideGuideAndCancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomModeUpdate(msg: RoomEvent.OnRoomModeUpdate) {
        view?.updateTopMargin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetTicketSuccess(success: RoomEvent.OnSetTicketSuccess) {
        // The toast shows on every success. The dialog opens only when the ticket value is above
        // zero, and a null ticket counts as 0.
        BellToast.showToast(ResUtils.getText(R.string.Y0))
        if ((success.ticket?.ticket ?: 0L) > 0L) {
            view?.showTicketDialog(success.ticket.numberPeople, success.ticket.countdownTime)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowLightView(show: RoomAction.OnShowLightView) {
        view ?: return
        view!!.showLightDialog(show.lightSource)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowTicketPeople(p: RoomAction.OnShowTicketPeople) {
        view?.showTicketDialog(p.ticketCount, p.peopleCount)
    }
}
