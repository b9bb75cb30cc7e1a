/*
 * Presenter for a live room's top bar. It subscribes to room, connection, praise and keyboard
 * events on the main thread and turns each one into a call on the optional ITopView. Most events
 * just trigger refreshAll. A few read or write the shared mRoomSession (ticket, charm target,
 * online users), or send commands to the room and user services. Every view call is guarded, so
 * events that arrive while no view is attached do nothing.
 */
package com.jaldavia.room.video.home.top

import com.base.core.bean.IMChatRoomMember
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.praise.PraiseEvent
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.keyboard.KeyboardVisibleEvent
import com.jaldavia.room.R
import com.jaldavia.room.RoomBasePresenter
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.user.IUserService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveTopPresenter : RoomBasePresenter<ITopView?>() {

    /**
     * Runs from both onCreate and joinRoomSuccess, so the entry view is updated whichever comes
     * after the session marks the room as entered. It may be updated twice. A null session or
     * enter info leaves the view untouched.
     */
    private fun init() {
        if (mRoomSession?.roomEnterInfo?.isEnterRoom == true) {
            view?.updateRoomEntry()
        }
    }

    fun setCharmTarget(value: Long, clean: Boolean) {
        // With no room info the charm target is sent with room id "0".
        SC.get(IRoomService::class.java)?.roomBasicMgr?.videoCtrl?.setCharmTarget((roomInfo?.roomId ?: 0L).toString(), value, clean)
    }

    //关注
    fun doAttention() {
        val iuserService = SC.get(IUserService::class.java)
        // Follows the room owner and passes the owner's nick, or an empty string when room info is
        // missing.
        iuserService.mgr.follow(roomUid, roomInfo?.nick ?: "")
    }

    // 取消关注
    fun cancelAttention() {
        val iuserService = SC.get(IUserService::class.java)
        iuserService.mgr.unfollow(roomUid, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetTicketSuccess(event: RoomEvent.OnSetTicketSuccess) {
        BellToast.showToast(ResUtils.getText(R.string.Y0))
        if (isRoomOwner()) {
            mRoomSession.roomInfo.ticket = event.ticketId
            view?.refreshTicket()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomModeUpdate(success: RoomEvent.OnRoomModeUpdate) {
        view?.refreshAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkStartMsg(msg: RoomEvent.OnLivePkStartMsg) {
        view?.refreshAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkFinishMsg(msg: RoomEvent.OnLivePkFinish) {
        view?.refreshAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkRejectMsg(msg: ConnectEvent.OnLivePkRejectMsg) {
        view?.refreshAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLiveTicketUpdate(msg: ConnectEvent.OnLiveUpdateTicketMsg) {
        // Ignores updates for other rooms and for non-owners. The ticket is written into the
        // shared session first, and then the view is told to refresh it.
        if (msg.liveTicket.roomId == mRoomSession.roomInfo.roomId && isRoomOwner()) {
            mRoomSession.roomInfo.ticket = msg.liveTicket.ticket
            view?.refreshTicket()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultipleVideoFinish(update: RoomEvent.OnMultipleVideoFinish) {
        view?.refreshAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultipleVideoOpen(v: RoomEvent.OnMultipleVideoOpen) {
        view?.refreshAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLianMaiUserUpdate(update: RoomEvent.OnLianMaiUserUpdate2) {
        view?.refreshAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomCharmTargetChange(update: ConnectEvent.OnRoomCharmTargetChangeMsg) {
        view?.updateCharm(update.roomCharmTargetData?.charm, update.roomCharmTargetData?.charmTarget)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBossSwitchUpdate(msg: RoomEvent.OnBossSwitchUpdate?) {
        view?.updateBossSwitch()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshInviteHintEvent(event: RoomEvent.RefreshInviteHintEvent) {
        // An explicit hint in the event wins and returns early. Otherwise the hint is computed
        // from the session.
        view?.let {
            event.data?.let { hint ->
                view!!.setInviteHintVisible(hint)
                return
            }

            val enterUserUidList: MutableSet<Long?> = mRoomSession.userListInfo.getOnLineAvailableUserList()
            val onlineUserRecords: MutableSet<Long?> = mRoomSession.userListInfo.onlineUserRecords
            // hint when another online user is not on a chair and is in the online records
            view!!.setInviteHintVisible(enterUserUidList.firstOrNull { it != uid && !mRoomSession.chairsInfo.isOnChair(it!!) && onlineUserRecords.contains(it) } != null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshInviteListInfoEvent(event: RoomEvent.RefreshInviteListInfoEvent) {
        view?.refreshAll()

        // Only owner, admin, host, official-admin or guild-admin users query the online list,
        // forwarding the event's visibility flag. Everyone else only refreshes.
        if (isRoomOwner() || isSelfAdmin() || isOnHost() || isSelfOfficialAdmin() || isSelfGuildAdmin()) {
            mRoomBasicMgr.enterRoomUserConfigCtrl?.queryOnlineUserList(roomId, event.isVisible)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(success: PraiseEvent.OnAttentionSuccess) {
        // Attention changes for anyone other than the room owner are ignored.
        if (!isRoomOwner(success.uid)) return
        view?.updateAttention(success.uid, success.isAttention)

        // 是守护 不要显示关注消息
        if (!success.isCheckAttention && success.isAttention && success.uid == roomUid && roomOwnerInfo.isFanClubHead && !roomEnterInfo.isRoomClubFan) {
            // Builds a local chat message from the owner's profile, adds it to the room talk list
            // and sends nothing to the server.
            val member = IMChatRoomMember()
            member.account = roomUid.toString()
            member.avatar = roomInfo.avatar
            member.nick = roomInfo.nick
            member.nobleLevel = roomOwnerInfo.nobleLevel
            member.charmLevel = roomOwnerInfo.charmLevel
            member.experLevel = roomOwnerInfo.experLevel
            member.guessRankColor = roomOwnerInfo.guessRankColor
            member.memberMedalName = roomOwnerInfo.memberMedalName
            member.memberMedalLevel = roomOwnerInfo.memberMedalLevel
            member.memberLevel = roomOwnerInfo.memberLevel
            member.headFanClubId = roomOwnerInfo.headFanClubId

            val message = RoomMessage()
            message.imChatRoomMember = member
            message.setTalkType(111)

            message.room_id = roomId.toString()
            // The local id is the current time in milliseconds, so two messages built in the same
            // millisecond get the same id.
            message.localId = System.currentTimeMillis().toString()
            mRoomBasicMgr.talkCtrl.addRoomMessage(message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelLianMicSuccess(cancel: RoomEvent.OnCancelLianMicSuccess) {
        view?.refreshAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyBoardEvent(event: KeyboardVisibleEvent) {
        view?.setKeyboardVisible(event.visible)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRankMsg(msg: ConnectEvent.OnLiveRankMsg) {
        // The total comes from the rank message, while the target is read from the session's
        // stored charm target.
        view?.updateDiamondAndTarget(msg.liveRankData.totalDiamond.toLong(), mRoomSession.roomInfo.charmTarget.toLong())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRankUserMsg(msg: ConnectEvent.OnRankUserMsg) {
        // A message without rank users leaves the displayed list unchanged.
        msg.rankUsers?.let { view?.showRankUsers(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerExitRoom(exitRoom: ConnectEvent.OnPlayerExitRoom) {
        view?.setOnlineCount(exitRoom.exitType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomOnlineNumberChange(change: RoomEvent.OnRoomOnlineNumberChange) {
        view?.setOnlineCount(change.count)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetUserListSuccess(success: RoomEvent.OnGetUserListSuccess) {
        // The online count becomes the size of the returned member list, and a null list leaves
        // the count as it is.
        success.members?.let {  view?.setOnlineCount(it.size) }
    }

    override fun joinRoomSuccess() {
        init()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateRankingsView(data: RoomEvent.OnEnterRoomSuccess) {
        view?.refreshRankings()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateClubFan(msg: RoomEvent.OnUpdateClubFan) {
        view?.refreshClubFan()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomStateSuccess(success: RoomEvent.OnGetRoomStateSuccess) {
        view?.refreshAll()
    }

    override fun onCreate() {
        // The base setup runs before init, so init checks the session only after super.onCreate
        // has run.
        super.onCreate()
        init()
    }
}
