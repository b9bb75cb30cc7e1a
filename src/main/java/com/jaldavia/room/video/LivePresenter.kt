/*
 * Drives the live video room screen by turning room, live, connect and gift events into calls on
 * an ILiveView. After registerEvent(), the @Subscribe handlers run on the main thread, read the
 * current state from the session fields inherited from RoomBasePresenter, and push the result to
 * the view. Commands such as kicking, muting, blacklisting, seat control and PK silence go through
 * mRoomBasicMgr or SC.get(IRoomService). Video engine work is forwarded to ILiveService. The admin
 * menu flow runs buildUserMenu, then showMenuDialog, onMenuItemClick, sendMenuMessage and
 * view.showNotice. The same ids come back through continueOperate, which applies the
 * permission-checked change.
 */
package com.jaldavia.room.video

import android.text.TextUtils
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.base.core.BaseApp
import com.base.core.bean.IMChatRoomMember
import com.base.core.common.CommonEvent
import com.base.core.file.IFileCore
import com.base.core.im.custom.bean.message.RoomWarningData
import com.base.core.praise.PraiseEvent
import com.base.core.user.CoreUserEvent
import com.base.core.utils.BellToast
import com.base.core.utils.FragmentUtils
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.room.event.RoomInfoCardAction
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.RoomBasePresenter
import com.jaldavia.room.rank.RoomRankDialog
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.game.GameOptions
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.live.LiveEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.face.RoomFaceEvent
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.widget.ButtonItem
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.JavaUtil
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view type is the nullable ILiveView?, so most view calls use the safe-call operator and do
 * nothing once the view is gone. A few calls use !! on event data and throw instead.
 */
class LivePresenter : RoomBasePresenter<ILiveView?>() {
    /**
     * Holds the menu entries, keyed by action id, with the display text as value. buildUserMenu
     * fills it and showMenuDialog reads it. SparseArray keeps its keys sorted even when append is
     * given a smaller key, so buttons come out in ascending id order, not insertion order. For
     * example, appending 114, 113, 9, 10 and then 1 yields the order 1, 9, 10, 113, 114.
     */
    private val mItems = SparseArray<String>()

    fun registerEvent() {
        CoreUtils.register(this)
        L.info(TAG, "-----register live presenter: $this")
    }

    fun unregisterEvent() {
        CoreUtils.unregister(this)
        L.info(TAG, "unregister live presenter this:$this")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoDialogMenuClick(event: RoomInfoCardAction) {
        val uid = event.uid
        val menuType = event.menuType
        // Computed for every menu type, but only case 8 reads it. That case uses !!, so it throws
        // when no chair name is found for the uid.
        val whoRoomAdmin = SC.get(IRoomService::class.java)
            .roomSession.chairsInfo.findChairNameByPlayerId(uid)
        when (menuType) {
            4 -> {
                // Any null link in the chain, or no matching uid, gives -1. The guard below then
                // sends nothing.
                val seatIndex = SC.get(IRoomService::class.java)
                    ?.roomSession?.roomVideoInfo?.liveLianMaiList?.firstOrNull { it.uid == uid }?.index
                    ?: -1
                if (seatIndex >= 0) {
                    SC.get(IRoomService::class.java)
                        ?.roomBasicMgr?.micModeCtrl?.setMicState(seatIndex, true)
                }
            }
            5 -> {
                val seatIndex = SC.get(IRoomService::class.java)
                    ?.roomSession?.roomVideoInfo?.liveLianMaiList?.firstOrNull { it.uid == uid }?.index
                    ?: -1
                if (seatIndex >= 0) {
                    SC.get(IRoomService::class.java)
                        ?.roomBasicMgr?.micModeCtrl?.setMicState(seatIndex, false)
                }
            }
            6 -> {
                // The uid > 0 check covers only the cancel request. The seat lookup and the
                // seat-state update below run whatever the uid is.
                if (uid > 0) {
                    SC.get(IRoomService::class.java).roomBasicMgr.micModeCtrl.cancelLianMic(uid)
                }
                val seatIndex = SC.get(IRoomService::class.java)
                    ?.roomSession?.roomVideoInfo?.liveLianMaiList?.firstOrNull { it.uid == uid }?.index
                    ?: -1
                if (seatIndex >= 0) {
                    SC.get(IRoomService::class.java).roomBasicMgr.micModeCtrl
                        .setMicSeatState(seatIndex, false)
                }
            }
            8 -> {
                view?.showUserCard(uid, whoRoomAdmin!!, false)
            }
            16 -> {
                SC.get(IRoomService::class.java).roomBasicMgr.micModeCtrl.cancelLianMic(uid)
            }
            // Uses the same ids that buildUserMenu gives to blacklist (9), add admin (10) and
            // remove admin (11).
            9, 10, 11 -> continueOperate(
                uid, menuType
            )
        }
    }

    fun removeLocalVideo() {
        SC.get(ILiveService::class.java).removeLocalVideo()
    }

    /**
     * ILiveService takes an Int id, so the Long uid is narrowed with toInt(), which keeps only its
     * low 32 bits.
     */
    fun removeRemoteVideo(uid: Long) {
        L.debug(TAG, "closeVideo uid: $uid")
        SC.get(ILiveService::class.java)
            .removeRemoteVideo(uid.toInt())
    }

    fun removeRemoteVideo() {
        // Targets roomUid, which comes from the base presenter.
        removeRemoteVideo(roomUid)
    }

    /**
     * Only the owner or a room admin can blacklist. For anyone else the call is silently ignored,
     * with no toast. The id is sent as a string.
     */
    fun addBlackList(userId: Long) {
        if (isRoomOwner || isSelfAdmin) {
            mRoomBasicMgr.settingCtrl.addToBlackList(userId.toString())
        }
    }

    private fun addAdmin(uid: Long) {
        // Only the room owner may grant admin rights. For others the call is a silent no-op.
        if (isRoomOwner) {
            mRoomBasicMgr.settingCtrl.addRoomManager(uid.toString())
        }
    }

    private fun removeAdmin(uid: Long) {
        // Owner-only, like addAdmin. Nothing is reported when the caller lacks the right.
        if (isRoomOwner) {
            mRoomBasicMgr.settingCtrl.removeRoomManager(uid.toString())
        }
    }

    private fun setUserMute(uid: Long, mute: Boolean) {
        // Unlike addBlackList, a caller without the right gets a toast here, not a silent return.
        if (!isRoomOwner && !isSelfAdmin) {
            BellToast.showToast(ResUtils.getText(R.string.w2))
            return
        }
        // Maps the flag to the values the settings controller expects: true becomes 1 and false
        // becomes 2.
        mRoomBasicMgr.settingCtrl.setUserMuting(if (mute) 1 else 2, uid)
    }

    fun kickOutPlayer(uid: Long, checkPermission: Boolean) {
        // When checkPermission is false, the owner check is skipped entirely. With the check on,
        // even an admin who is not the owner only gets the toast.
        if (!isRoomOwner && checkPermission) {
            BellToast.showToast(ResUtils.getText(R.string.w2))
        } else {
            mRoomBasicMgr.chairCtrl.kickOutMember(uid)
        }
    }

    fun kicout(uid: Long) {
        // Kicks with no permission check and no toast. It also goes through SC.get(IRoomService)
        // instead of mRoomBasicMgr.
        SC.get(IRoomService::class.java).roomBasicMgr.chairCtrl.kickOutMember(uid)
    }

    fun applyLianMic(type: Int) {
        mRoomBasicMgr.micModeCtrl.applyLianMic(type)
    }

    /**
     * These properties read roomVideoInfo anew on each access, so their values follow the latest
     * session update.
     */
    val lianMicUid: Long
        get() = mRoomSession.roomVideoInfo.lianMicUid

    val lianMaiUser: List<LianMaiUser>
        get() = mRoomSession.roomVideoInfo.liveLianMaiList
    val micType: Int
        get() = mRoomSession.roomVideoInfo.micType
    val isLianMic: Boolean
        get() = mRoomSession.roomVideoInfo.isLianMic

    fun stopLianMic(uid: Long) {
        mRoomBasicMgr.micModeCtrl.cancelLianMic(uid)
    }

    private fun updateMicState(micStatus: Int, micType: Int, micIndex: Int) {
        mRoomBasicMgr.micModeCtrl.updateMicSeat(micStatus, micType, micIndex)
    }

    // 1 when the current user owns the room, else 0
    private val ownerFlag: Int
        get() = if (mRoomSession.masterInfo.isRoomOwner) 1 else 0

    /**
     * Builds the view only when it is still attached. A join that finishes after the view detached
     * is ignored.
     */
    override fun joinRoomSuccess() {
        if (view == null) return
        L.debug(TAG, "Live video init from joinRoom")

        view?.initView()
    }

    override fun closeRoomUI() {
        // The base class runs its close handling first. The view callback is skipped if the view
        // has already detached.
        super.closeRoomUI()
        if (view == null) return
        view?.onRoomClosed()
    }

    override fun onJoinRoomFail(code: Int, message: String) {
        // The UI is closed before the room is left, and then the failure message from the caller
        // is shown as a toast.
        view?.onRoomClosed()
        mRoomBasicMgr.leaveRoom()

        BellToast.showToast(message)
    }

    override fun onDestroy() {
        // Local video is removed only after the base class's own teardown has run.
        super.onDestroy()
        removeLocalVideo()
    }

    // region Menu Handler

    private fun clearMenuItems() {
        mItems.clear()
    }

    private fun showMenuDialog(account: Long, nick: String) {
        // An empty mItems shows nothing. This is why the buildUserMenu branches that only call
        // postShowUserInfo never open a dialog.
        if (mItems.size() > 0) {
            val size = mItems.size()
            var item: ButtonItem
            val list: MutableList<ButtonItem> = ArrayList()
            for (i in 0 until size) {
                val text = mItems.valueAt(i)
                val id = mItems.keyAt(i)
                // Each listener captures its own id from this loop pass, so a click reports the
                // entry it belongs to, together with the shared account and nick.
                item = ButtonItem(text, object : ButtonItem.OnClickListener {
                    override fun onClick() {
                        onMenuItemClick(id, account, nick)
                    }
                })
                list.add(item)
            }
            view?.showButtons(ArrayList(list))
        }
    }

    /**
     * Always clears mItems first. Tapping yourself just opens your user info. The owner tapping
     * someone else gets the card (114), mute or unmute (112 or 113), blacklist (9), admin toggle
     * (11 if the target is an admin, else 10), and info (1). An admin tapping an admin gets info
     * only. An admin tapping the owner gets gift (0) and info. An admin tapping anyone else gets
     * mute toggle, blacklist and info. A plain user tapping the owner gets gift and info; tapping
     * anyone else gets info only.
     */
    private fun buildUserMenu(account: Long, nick: String) {
        clearMenuItems()
        if (isMe(account)) {
            postShowUserInfo(account)
        } else if (isRoomOwner || isSelfAdmin) {
            if (isRoomOwner) {
                mItems.append(114, ResUtils.getText(R.string.N1))
                // Mute state is read from userListCtrl when the menu is built, so the entry
                // offered is the opposite of the current state.
                if (mRoomBasicMgr.userListCtrl.isUserMuted(account)) {
                    mItems.append(113, ResUtils.getString(R.string.r))
                } else {
                    mItems.append(112, ResUtils.getString(R.string.m))
                }
                mItems.append(9, ResUtils.getString(R.string.d))
                if (isAdmin(account)) {
                    mItems.append(11, ResUtils.getString(R.string.g))
                } else {
                    mItems.append(10, ResUtils.getString(R.string.c))
                }
            } else {
                if (!isSelfAdmin) {
                    postShowUserInfo(account)
                    return
                }
                if (isAdmin(account)) {
                    postShowUserInfo(account)
                    return
                }
                if (isRoomOwner(account)) {
                    mItems.append(0, ResUtils.getString(R.string.o))
                } else {
                    if (mRoomBasicMgr.userListCtrl.isUserMuted(account)) {
                        mItems.append(113, ResUtils.getString(R.string.r))
                    } else {
                        mItems.append(112, ResUtils.getString(R.string.m))
                    }
                    mItems.append(9, ResUtils.getString(R.string.d))
                }
            }
            // Appended in both the owner and the admin branch, after the role-specific entries
            // have been added.
            mItems.append(1, ResUtils.getString(R.string.u))
            showMenuDialog(account, nick)
        } else {
            if (isRoomOwner(account)) {
                mItems.append(0, ResUtils.getString(R.string.o))
                mItems.append(1, ResUtils.getString(R.string.u))
                showMenuDialog(account, nick)
                return
            }

            postShowUserInfo(account)
        }
    }

    /**
     * Ids 0, 1 and 114 act at once. The other ids build a confirmation text, mostly with the nick
     * filled in, and pass it to the view through sendMenuMessage. The view gets the id and account
     * along with the text.
     */
    private fun onMenuItemClick(id: Int, account: Long, nick: String) {
        when (id) {
            0 -> view?.showGiftPanel(account, 0, 0, false, 0)
            1 -> postShowUserInfo(account)
            2 -> {
                val ban_kick_tips = BaseApp.getContext().getResources().getString(R.string.b3, nick)
                sendMenuMessage(account, id, ban_kick_tips)
            }
            9 -> {
                val ban_kick_tips = BaseApp.getContext().getResources().getString(R.string.G, nick)
                sendMenuMessage(account, id, ban_kick_tips)
            }
            10 -> {
                val admin_tips = BaseApp.getContext().getResources().getString(R.string.I, nick)
                sendMenuMessage(account, id, admin_tips)
            }
            11 -> {
                val admin_tips =
                    BaseApp.getContext().getResources().getString(R.string.d3, nick)
                sendMenuMessage(account, id, admin_tips)
            }
            12 -> {
                val add_admin_tips = ResUtils.getText(R.string.B0)
                sendMenuMessage(account, id, add_admin_tips)
            }
            112 -> {
                val add_admin_tips =
                    BaseApp.getContext().getResources().getString(R.string.p2, nick)
                sendMenuMessage(account, id, add_admin_tips)
            }
            113 -> {
                val add_admin_tips =
                    BaseApp.getContext().getResources().getString(R.string.O4, nick)
                sendMenuMessage(account, id, add_admin_tips)
            }
            114 -> {
                view?.showUserCard(account, nick, true)
            }
        }
    }

    /**
     * Applies the action once it is confirmed. Each id maps to a helper that checks permissions
     * again, and ids not listed are ignored. Both the confirmed menu and the user card use this
     * path.
     */
    fun continueOperate(userId: Long, itemType: Int) {
        when (itemType) {
            112 -> setUserMute(userId, true)
            113 -> setUserMute(userId, false)
            9 -> addBlackList(userId)
            10 -> addAdmin(userId)
            11 -> removeAdmin(userId)
        }
    }

    private fun sendMenuMessage(account: Long, id: Int, content: String) {
        // A detached view means the confirmation is dropped, so the action is never carried out.
        if (view == null) return
        view?.showNotice(account, id, content)
    }

    private fun postShowUserInfo(uid: Long) {
        // Posts RoomAction.OnShowUserInfo, which is handled by onShowUserInfo in this class.
        CoreUtils.send(RoomAction.OnShowUserInfo(uid))
    }

    // endregion

    private fun updateMicMode() {
        // A micType of 2 or less is handled as a single-guest mode. Anything higher hides the bar
        // and buttons and pauses the live view.
        val type = videoInfo.micType
        L.info(
            "chen",
            "updateMode micType: $type, oldMicType: ${videoInfo.oldMicType} lianMicUid: ${videoInfo.lianMicUid}, uid: $uid"
        )
        if (type <= 2) {
            // When the mode changed, clearMode is true only when leaving a mode above 2. In that
            // case the view is ended first and the rest runs 100 ms later. Otherwise it is posted
            // with no delay. For example, going from oldMicType 3 to micType 1 gives onLiveEnd,
            // then applyMicModeDelayed(true) after 100 ms. Going from 1 to 2 gives
            // applyMicModeDelayed(false) at once. If the mode did not change, only the mic list is
            // refreshed.
            if (videoInfo.oldMicType != videoInfo.micType) {
                val clearMode = videoInfo.oldMicType > 2
                if (clearMode) view?.onLiveEnd()
                val delayed = if (clearMode) 100L else 0L
                CoreUtils.runInMainThreadDelay({ applyMicModeDelayed(clearMode) }, delayed)
            } else {
                view?.refreshMicList()
            }
        } else {
            view?.hideBottomBar()
            view?.onMicChanged()
            view?.hideButtons()
            view?.onLivePause()
        }
    }

    /**
     * Reads videoInfo when it runs, not when it was scheduled, so any change made during the delay
     * is picked up. With no linked guest (lianMicUid <= 0), no guest view is shown, but the gift
     * view is still reset and the mic and pause callbacks still fire.
     */
    private fun applyMicModeDelayed(clearMode: Boolean) {
        if (videoInfo.lianMicUid > 0) {
            // 联麦用户是自己
            if (videoInfo.lianMicUid == uid) {
                view?.showUserAvatar(
                    videoInfo.lianMicUid, videoInfo.lianMicAvatar,
                    videoInfo.lianMicType, videoInfo.lianMicNick
                )
            }

            // When clearMode is true, the guest view is told to rebuild after the onLiveEnd sent
            // before the delay.
            view?.showLiveGuestView(
                videoInfo.lianMicUid, videoInfo.lianMicAvatar,
                videoInfo.lianMicType, clearMode
            )
        }

        view?.resetGiftView()
        view?.onMicChanged()
        view?.onLivePause()
    }

    val silenceState: Int
        get() {
            val data = mRoomSession.videoPkInfo?.livePkData
            return data?.silenceState ?: 0
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showInfoViewUnderGiftEffectView(event: RoomEvent.ShowInfoViewUnderGiftEffectLayerInRoom?) {
        // The event is nullable, but !! throws if it ever arrives as null.
        view?.showInfoView(event!!)
    }

    fun queryBeauty() {
        SC.get(IAppSvr::class.java)
            .configCtrl.queryLoginConfig()
    }

    fun querySticker() {
        SC.get(IAppSvr::class.java)
            .configCtrl.querySticker()
    }

    fun joinGame(
        gameId: String?,
        roomId: Long,
        uid: Long
    ) {
        // The owner joins with role 1 and everyone else with role 2. The nick and avatar come from
        // the current user's profile.
        val role: Int =
            if (isRoomOwner) 1 else 2
        val nickName: String = SC.get(IUserService::class.java)
            .profile.userInfo.nick
        val avatar: String = SC.get(IUserService::class.java)
            .profile.userInfo.avatar
        // gameId!! throws when the caller passes null.
        val options = GameOptions(gameId!!, nickName, avatar, roomId, uid, role)
        SC.get(IAppSvr::class.java)
            .gameCtrl.setOptions(options)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberKicked(kicked: CommonEvent.OnMemberKicked) {
        if (view == null) return
        L.infoFormat(TAG, "onMemberKicked msg: %s", kicked.msg)
        val uid =
            SC.get(IUserService::class.java)
                .profile.userInfo.uid
        // Acts only when the kicked player is the current user. Kicks of other members only get
        // logged.
        if (kicked.playerId == uid) {
            mRoomBasicMgr.leaveRoom()
            view?.onRoomClosed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRouteClickIntercept(event: CommonEvent.RouteInterceptEvent) {
        view?.onRouteIntercept(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWarningShow(event: CoreUserEvent.OnWarningShow) {
        view?.hideRoomTip()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(success: PraiseEvent.OnAttentionSuccess) {
        view?.setAttention(success.uid, success.isAttention)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBossBullet(bossBullet: RoomEvent.OnBossBullet) {
        view?.showBossBullet(bossBullet.bullet)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGiftView(giftView: CommonAction.OnShowGiftView) {
        view?.showGiftPanel(
            giftView.giftId,
            giftView.amount,
            giftView.type,
            giftView.isAnonymous,
            giftView.count
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGiftView(giftView: RoomAction.OnShowGiftView) {
        if (view == null) return
        view?.showGiftPanel(giftView.giftId, 0, 0, false, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveNoticeSuccess(data: RoomEvent.OnLiveNoticeSuccess) {
        // Type 0 shows a fixed toast and type 1 goes to the view. Type 2 shows the server's notice
        // text, but only if it is non-empty. Any other type is ignored.
        if (data.type == 0) {
            BellToast.showToast(ResUtils.getString(R.string.Y1))
        } else if (data.type == 1) {
            view?.onLiveNoticeSuccess(data)
        } else if (data.type == 2 && !TextUtils.isEmpty(data.notice)) {
            BellToast.showToast(data.notice)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowAddedFansView(event: CommonAction.OnShowAddedFansViewEvent) {
        view?.showClubInfo(event.uid, event.roomId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowFansView(view: CommonAction.OnShowFansView) {
        if (this.view == null) return
        this.view?.onUserMuted(view.uid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowFrameView(event: RoomAction.OnShowFrameView) {
        view?.showRouteCountdown(event.frameUrl, event.frameType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowShareView(share: RoomAction.OnShowShareView?) {
        view?.hideFollowDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowReportView(v: CoreUserEvent.OnShowReportView) {
        view?.showChatMessage(
            v.targetId,
            v.type,
            v.content,
            v.userName ?: "",
            v.userNo,
            v.uid
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRoomTipView(data: ConnectEvent.OnShowRoomTipView) {
        view?.showVersionNotice(data.tipText)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowWishView(wish: RoomEvent.OnShowWishView) {
        view?.clearGiftQueue()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFace(face: RoomFaceEvent.OnReceiveFace) {
        view?.showFaceReceive(face.faceList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirstRemoteVideo(success: LiveEvent.OnFirstRemoteVideo) {
        view?.onUserKicked(success.uid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirstLocalVideo(success: LiveEvent.OnFirstLocalVideo) {
        view?.onLiveStart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkQuality(change: LiveEvent.OnNetworkQuality) {
        view?.onUserBlocked(change.uid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScreenshotView(view: RoomAction.OnScreenshotView) {
        if (this.view == null) return
        this.view?.clearRoomMessages()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMsgView(show: RoomAction.OnShowMsgView?) {
        view?.hideChatInput()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowBoxView(event: RoomAction.OnShowBoxView?) {
        view?.onGiftSent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCoverView(share: RoomAction.OnShowCoverView?) {
        view?.hideRoomMenu()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCoverView(change: RoomEvent.OnShowVideoTipView) {
        view?.setLiveState(change.tipType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowProcess(pro: RoomAction.OnShowProcess) {
        view?.hideGiftView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissProcess(pro: RoomEvent.OnDismissProcess) {
        view?.dismissLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdatePlayTipFailed(failed: RoomEvent.OnUpdateRoomInfoFailed) {
        view?.dismissLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateRoomInfoSuccess(success: RoomEvent.OnUpdateRoomInfoSuccess) {
        view?.dismissLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayTicketSuccess(success: RoomEvent.OnPayTicketSuccess) {
        view?.dismissLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedRecharge(c: GiftEvent.OnNeedRecharge) {
        view?.dismissLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowVideoQualityView(view: RoomAction.OnShowVideoQualityView) {
        if (this.view == null) return
        this.view?.dismissMenu()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomPlayerComeIn(playerComeIn: RoomEvent.OnRoomPlayerComeIn) {
        view?.onPkStart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowUserInfo(userInfo: RoomAction.OnShowUserInfo) {
        // An anonymous user's detail is not shown. The room info is refreshed instead.
        if (userInfo.isAnonymous) {
            view?.updateRoomInfo(roomInfo)
        } else {
            view?.showUserDetail(userInfo.userId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLeaveRoom(leaveRoom: RoomAction.OnLeaveRoom) {
        L.info("chen", "RoomAction.OnLeaveRoom 7")
        leaveRoom()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseRoom(closeRoom: RoomAction.OnCloseRoomUI) {
        if (view == null) return
        L.info("chen", "RoomAction.OnCloseRoomUI 1")
        view?.onRoomClosed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterLiveRoom(room: RoomAction.OnEnterLiveRoom) {
        // Enters with an empty cover and an empty parameter map, and no extra parameters are
        // added.
        enterVideoRoom(room.roomId, room.password, "", HashMap())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomStateSuccess(success: RoomEvent.OnGetRoomStateSuccess) {
        L.debug(TAG, "onGetRoomStateSuccess state: " + roomEnterInfo.roomState)
        // updateMicMode may only post its work to run later, so the pause, update and state calls
        // below can run before the delayed mic-mode step.
        updateMicMode()
        view?.onLivePause()
        view?.onRoomUpdated()
        view?.setLiveState(videoInfo.videoState)
    }

    /**
     * 更新房间模式
     *
     * @param success
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomModeUpdate(success: RoomEvent.OnRoomModeUpdate) {
        val micType = videoInfo.micType
        L.debug(
            TAG,
            "onGetRoomStateSuccess state: " + roomEnterInfo.roomState + ", micMode: " + micType
        )
        // Same order as onGetRoomStateSuccess, minus the setLiveState call.
        updateMicMode()
        view?.onLivePause()
        view?.onRoomUpdated()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetVideoInfoSuccess(success: RoomEvent.OnGetVideoInfoSuccess) {
        view?.showVideoInfo(success.videoInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetVideoInfoFailed(success: RoomEvent.OnGetVideoInfoFailed) {
        view?.showEmptyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetLivePkDataSuccess(success: RoomEvent.OnGetLivePkDataSuccess) {
        view?.updatePk(success.pkData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkStartMsg(msg: RoomEvent.OnLivePkStartMsg) {
        view?.showPkData(mRoomSession.videoPkInfo.livePkData, msg.isStarted)
        view?.onMicChanged()
        view?.onRoomUpdated()
        view?.setLiveState(videoInfo.videoState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkFinishMsg(msg: RoomEvent.OnLivePkFinish) {
        view?.onPkEnd()
        view?.onMicChanged()
        view?.onRoomUpdated()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerSpeak(speakerVolume: LiveEvent.OnSpeakerVolume) {
        if (view == null) return
        // The seat path is taken in a multi-seat mode (not 1v1 and micType > 2), or when the
        // speaker is not the current link partner. That path acts only when isLiveMoreCountMode is
        // on, and returns if the speaker holds no seat. Otherwise the sound shows on the room. For
        // example, micType 1 with the speaker equal to lianMicUid calls setRoomSound. micType 3
        // with the speaker at index 2 calls setSeatSound(2, …).
        if ((!isLianMic1v1 && micType > 2) || speakerVolume.playerId != lianMicUid) {
            if (isLiveMoreCountMode) {
                val user = lianMaiUser.firstOrNull {
                    it.uid > 0 && speakerVolume.playerId == it.uid
                } ?: return
                view?.setSeatSound(user.index, speakerVolume.hasSound())
            }
        } else {
            view?.setRoomSound(speakerVolume.hasSound())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkResult(msg: RoomEvent.OnLivePkResult) {
        L.debug(TAG, "onLivePkResult")
        // Nothing is shown until the finish data is in the PK session.
        if (videoPkInfo.pkFinishData != null) {
            view?.showPkFinish(videoPkInfo.pkFinishData)
        }
    }

    /**
     * Pk礼物更新
     *
     * @param update
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkGiftUpdate(update: RoomEvent.OnLivePkGiftUpdate) {
        view?.showPkGift(update.giftData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkMsg(msg: ConnectEvent.OnLivePkMsg) {
        view?.showPkUser(msg.livePkUser)
    }

    /**
     * 首血提示
     *
     * @param blood
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkFirstBlood(blood: RoomEvent.OnLivePkFirstBlood) {
        view?.showPkSeat(blood.seatUser, blood.time)
    }

    /**
     * PK时间变化回调
     *
     * @param change
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkTimeChange(change: RoomEvent.OnLivePkTimeChange) {
        view?.showCountdown(change.remainTime, change.totalTime)
    }

    /**
     * 主播房间开关更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBossSwitchUpdate(msg: RoomEvent.OnBossSwitchUpdate?) {
        view?.showTopBar()
        view?.hideButtons()
        view?.onRoomUpdated()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLianMaiUserUpdate2(update: RoomEvent.OnLianMaiUserUpdate2) {
        val user = update.user
        L.info(TAG, "onLianMaiUserUpdate2 user.state: " + user.state)
        // With a room mic type above 2, update type 1 adds a seat and 2 or 200 removes one, while
        // any other type updates it. At 2 or below, type 1 shows the guest's avatar and video, 2
        // or 200 removes them, and 110 or 111 marks the guest selected. Other types at 2 or below
        // are ignored.
        if (update.user.roomMicType > 2) {
            when (user.updateType) {
                1 -> view?.onGuestAdded(user)
                2, 200 -> view?.onGuestRemoved(user)
                else -> view?.onGuestUpdated(user)
            }
        } else {
            when (user.updateType) {
                1 -> {
                    view?.showUserAvatar(
                        user.uid,
                        user.avatar,
                        user.type,
                        user.nick
                    )
                    view?.showLiveGuestView(user.uid, user.avatar, user.type)
                    view?.resetGiftView()
                }
                2, 200 -> view?.onUserLeave(user.uid)
                110, 111 -> view?.onGuestSelected(user)
            }
        }
        // This second pass runs only for the current user and applies whichever mode branch ran
        // above. Update type 1 starts the on-mic timer, and 2 or 200 settles it, so the two must
        // come in that order for the time to add up.
        if (user.uid == uid) {
            when (user.updateType) {
                111 -> {
                    L.info("chen", "LIVE_GUEST_OPEN_CAMERA initBeautyLoader")
                }
                1 -> {
                    // The start time is recorded before the report, so the stat and the timer
                    // share the same start time.
                    roomEnterInfo.setOnMicStartTime(System.currentTimeMillis())
                    StatHelper.reportMicTake(
                        "视频",
                        roomId,
                        roomUid,
                        roomInfo.area,
                        false,
                        ownerFlag
                    )

                    if (user.type == 1) {
                        L.info("chen", "GUEST_VIDEO_LINK initBeautyLoader")
                    }
                }
                2, 200 -> {
                    roomEnterInfo.settleOnThisMicTime()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveFinished(finish: ConnectEvent.OnLiveFinished) {
        L.debug(TAG, "onLiveFinished")
        view?.showFinishInfo(finish.liveFinishInfo)
    }

    /**
     * 房间PK等级变化回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomExpandInfoSuc(event: RoomEvent.OnGetRoomExpandInfoSucEvent) {
        val resultData = event.data
        // A null payload is skipped, so the view keeps its previous expand info.
        if (resultData != null) {
            view?.showExpandInfo(resultData)
        }
    }

    /**
     * PK/多人静音设置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveMuteUpdate(event: RoomEvent.OnLiveMuteUpdate) {
        val state = silenceState
        view?.showTabType(state)
        // Only state 1 counts as silenced, and 0 or any other value takes the else branch. Owners
        // and other users get different toast texts for each state.
        if (state == 1) {
            if (isRoomOwner) {
                BellToast.showToast(ResUtils.getText(R.string.n4))
            } else {
                BellToast.showToast(ResUtils.getText(R.string.o2))
            }
        } else {
            if (isRoomOwner) {
                BellToast.showToast(ResUtils.getText(R.string.o4))
            } else {
                BellToast.showToast(ResUtils.getText(R.string.Q4))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInvitePlayer(player: RoomAction.OnInvitePlayer) {
        // Handles only in-mic invites. The caller must hold some admin, host or owner role, and
        // the room must be in the multi-person mode. Either check failing shows the same toast.
        if (player.isInMic) {
            if (!(isSelfAdmin || isOnHost || isRoomOwner
                        || isSelfOfficialAdmin || isSelfGuildAdmin) || !isLiveMoreMode
            ) {
                BellToast.showToast(ResUtils.getString(R.string.q2))
                return
            }
            val onlineUserRecords = mRoomSession.userListInfo.onlineUserRecords
            // isInVideo selects which online list the target must be in. The playerName text is
            // parsed as the uid for that check.
            val available = if (player.isInVideo) {
                mRoomSession.userListInfo.onLineAvailableUserList
            } else {
                mRoomSession.userListInfo.onlineUserRecords
            }
            val playerName = player.playerName
            val playerId = JavaUtil.parseLong(playerName)
            if (!available.contains(playerId)) {
                BellToast.showToast(ResUtils.getString(R.string.D))
                return
            }
            // The invite is sent only if the target is neither the current link partner nor
            // already in the link list. Otherwise the "already linked" toast is shown.
            if (lianMicUid != playerId && getLianMaiUser(playerId) == null) {
                StatHelper.reportInviteToMic(roomId, "视频", playerName.toLong())
                mRoomBasicMgr.videoCtrl.inviteUpMic(playerName)
            } else {
                BellToast.showToast(ResUtils.getString(R.string.C))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKickoutMemberFailed(failed: RoomEvent.OnKickoutMemberFailed) {
        // One specific code shows the view's loading error. Any other failure shows the reason
        // from the server.
        if (failed.code == 90000001) {
            view?.showLoadingError()
        } else {
            BellToast.showToast(failed.reason)
        }
    }

    /**
     * 排行榜弹窗打开时不提示
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKickoutMemberSuccess(msg: RoomEvent.OnKickoutMemberSuccess?) {
        // Nothing is shown unless the view is a FragmentActivity, because the top dialog is looked
        // up through its support FragmentManager.
        val activity = view
        if (activity is FragmentActivity) {
            val fragmentManager = activity.getSupportFragmentManager()
            val dialog = FragmentUtils.getDialogFragment(fragmentManager)
            if (dialog !is RoomRankDialog) {
                BellToast.showToast(ResUtils.getText(R.string.h4))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChairCharmChangeEvent(event: RoomEvent.OnChairCharmChange) {
        view?.onPkRankUpdate()
    }

    // region Agora Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoteVideoStateChanged(change: RoomEvent.OnRemoteVideoStateChanged) {
        view?.setLiveState(videoInfo.videoState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserJoined(join: LiveEvent.OnUserJoined) {
        view?.onUserEnter(join.uid)
    }

    // endregion

    fun setupRemoteVideo(view: ViewGroup, userId: Int, state: Boolean) {
        // The current user's own uid is skipped. Its video is set up through setupLocalVideo, not
        // here.
        if (userId.toLong() == uid) {
            L.info(TAG, "setupRemoteVideo uid: $uid")
            return
        }
        SC.get(ILiveService::class.java)
            .setupRemoteVideo(view, userId, state)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomInfoUpdate(success: RoomEvent.OnRoomInfoUpdate) {
        view?.resetGiftView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomLeave(success: RoomEvent.OnRoomLeave?) {
        view?.release()
        view?.onRoomUpdated()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppActive(active: RoomEvent.OnAppActive) {
        // The active flag is stored before the camera check, so it is recorded even when no camera
        // is live.
        roomEnterInfo.setIsActive(active.isActive)
        L.info(
            TAG,
            "onAppActive isActive: " + active.isActive + ", isCameraLive: " + masterInfo.isCameraLive + ", isPkRunning: " + videoPkInfo.isPkRunning
        )
        // Mic state changes only while the camera is live. isMute becomes 1 when the app goes to
        // the background and 0 when it comes back.
        if (!masterInfo.isCameraLive) {
            return
        }
        // 0 when the app is active, 1 when it went to background
        val isMute = if (active.isActive) 0 else 1
        // While a PK runs, only the owner reports, with type 2 and no seat. Outside a PK, the
        // owner reports type 1, a linked guest reports type 3 with their seat index, and a boss
        // video mic only toggles its sound. For example, a guest at index 3 with micType 3 going
        // to the background sends updateMicState(1, 3, 3).
        if (videoPkInfo.isPkRunning) {
            if (isRoomOwner) {
                updateMicState(isMute, 2, -1)
            }
        } else if (micType >= 2) {
            if (isRoomOwner) {
                updateMicState(isMute, 1, -1)
            } else if (isInVideoLianMai) {
                val user = selfLianMaiUser
                if (user != null) {
                    updateMicState(isMute, 3, user.index)
                }
            } else {
                if (isSelfBossVideoMic) {
                    mRoomBasicMgr.bossCtrl.setMicSound(isMute)
                }
            }
        } else {
            if (isRoomOwner) {
                updateMicState(isMute, 1, -1)
            } else {
                if (isSelfBossVideoMic) {
                    mRoomBasicMgr.bossCtrl.setMicSound(isMute)
                }
            }
        }
        val user = selfLianMaiUser
        // The call view follows app activity for the owner or a type-1 guest. The follow view is
        // used only for a boss video mic.
        if (isRoomOwner || (user != null && user.type == 1)) {
            view?.setCallActive(active.isActive)
        } else if (isSelfBossVideoMic) {
            view?.setFollowActive(active.isActive)
        }
    }

    /**
     * The failure falls back to the camera live. The camera view starts only when screen capture
     * is off, but the screen-capture close request is always sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeScreenRecordingFailed(event: RoomEvent.OnChangeScreenRecordingFailed) {
        if (!videoInfo.isOpenScreenCap) {
            view?.onLiveStop()
        }
        mRoomBasicMgr.videoCtrl.closeScreenCap(roomId)
    }

    /**
     * The camera view starts only when screen capture is off. The screen-capture close request is
     * always sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartCameraLive(event: RoomAction.OnStartCameraLive) {
        if (!videoInfo.isOpenScreenCap) {
            view?.onLiveStop()
        }
        mRoomBasicMgr.videoCtrl.closeScreenCap(roomId)
    }

    /**
     * 请求成为嘉宾
     *
     * @param guest
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestLiveGuest(guest: RoomAction.OnRequestLiveGuest) {
        view?.showEntryType(guest.guestPosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClose1v1Video(v: RoomEvent.OnClose1v1Video) {
        view?.hideLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomLevelUpAnim(event: RoomEvent.OnLevelUpgradeAnimation) {
        view?.playAnim(event.animInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveGuideShow(event: RoomEvent.OnLiveGuideShow) {
        view?.setTopBarVisible(event.isShow)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveGuideChairChange(event: RoomEvent.OnLiveGuideChairChange) {
        view?.onLiveGuideChairChange(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomWaring(event: RoomWarningData) {
        view?.showRegulation(event.regulationType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserClick(clicked: RoomAction.OnAdminUserClicked) {
        val account = clicked.userId
        val nick = clicked.userName
        buildUserMenu(account, nick)
    }

    // region Room Api
    fun enterVideoRoom(
        roomId: Long,
        pwd: String?,
        cover: String?,
        bundleParams: HashMap<String, Any>
    ) {
        // The ticket marks the room as a video room. A null password or cover is passed through as
        // is.
        val ticket = RoomTicket()
        ticket.setRoomId(roomId)
        ticket.setIsVideoRoom(true)
        ticket.setPassword(pwd)
        ticket.setOwnerCover(cover)
        ticket.setBundleParams(bundleParams)
        SC.get(IRoomService::class.java)
            .roomBasicMgr.enterRoomWithTicket(ticket)
    }

    /**
     * micUid2Charm is keyed by the uid as a string and stores string values. A missing entry gives
     * 0, and so does text that cannot be parsed, because the exception is caught. For example,
     * "1500" gives 1500 and "abc" gives 0.
     */
    fun getRoomMicUserCharm(uid: Long): Long {
        return try {
            val charmStr = roomInfo.micUid2Charm[uid.toString()]
            charmStr?.toLong() ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Each call takes one member off the head of the queue, so the same member is never returned
     * twice. It returns null when the queue is empty.
     */
    fun getRoomIntoPlayer(): IMChatRoomMember? {
        val chatRoomMembers = mRoomSession.userListInfo.memberComeMsgQueue
        var player: IMChatRoomMember? = null
        if (!chatRoomMembers.isEmpty()) {
            player = chatRoomMembers.poll()
        }
        return player
    }

    //是否打开金色特效麦
    val isGoldMicSkin: Boolean
        get() = roomInfo.isGoldMicSin

    //是否魅力值开关打开
    val isCharmSwitchEnable: Boolean
        get() = roomInfo.isCharmSwitchEnable

    fun initManager(type: Int) {
        L.info(TAG, "initManager type: $type")
        SC.get(ILiveService::class.java)
            .initManager(type)
    }

    fun iniVideo(state: Boolean) {
        SC.get(ILiveService::class.java)
            .enableVideo(state)
    }

    fun endPunishment() {
        mRoomBasicMgr.videoPkCtrl.endPunishment()
    }

    fun queryRoomType(mPkUid: Long) {
        val map = HashMap<String, Any>()
        map["enter_scene"] = "PK"
        CommonConstant.exitRoomWithParams(mPkUid, map)
    }

    fun isDownloadSuccess(): Boolean {
        // Only download state 2 counts as success. The state is read from ILiveService on every
        // call.
        return downLoadState == 2
    }

    val downLoadState: Int
        get() = SC.get(ILiveService::class.java)
            .downloadState

    /**
     * Always passes the other side's room id. If PK data is missing, or this room is not the
     * accepting room, it sends acceptRoomId, or 0 when there is no data. If this room is the
     * accepting room, it sends originateRoomId. For example, with roomId 100, accept 100 and
     * originate 200, it calls setSilence(state, 200). With roomId 200 and accept 100, it sends
     * 100.
     */
    fun setSilence(state: Int) {
        if (mRoomSession.videoPkInfo == null
            || mRoomSession.videoPkInfo.livePkData == null
            || mRoomSession.videoPkInfo.livePkData.acceptRoomId != roomId
        ) {
            mRoomBasicMgr.videoPkCtrl
                .setSilence(state, mRoomSession.videoPkInfo?.livePkData?.acceptRoomId ?: 0L)
        } else {
            mRoomBasicMgr.videoPkCtrl.setSilence(
                state,
                mRoomSession.videoPkInfo?.livePkData?.originateRoomId ?: 0L
            )
        }
    }

    fun uploadPhoto(file: File) {
        CoreManager.getCore(IFileCore::class.java).upload(file, true, 0)
    }

    //////////////////////以下为声网操作相关的方法////////////////////////

    fun enableLocalVideo(state: Boolean) {
        SC.get(ILiveService::class.java)
            .enableLocalVideo(state)
    }

    fun setExternalVideoSource(
        enable: Boolean,
        useTexture: Boolean, pushMode: Boolean
    ) {
        SC.get(ILiveService::class.java)
            .setExternalVideoSource(enable, useTexture, pushMode)
    }

    // 更新分辨率
    fun setVideoEncoderConfiguration() {
        SC.get(ILiveService::class.java).setVideoEncoderConfiguration(6)
    }

    fun setupLocalVideo(view: ViewGroup, uid: Int) {
        SC.get(ILiveService::class.java)
            .setupLocalVideo(view, uid)
    }

    // Start the screen sharing
    fun startScreenCapture() {
        // Capture mode 1 is used in the 1v4 link layout, and 0 in all others.
        if (isLianMai1v4) {
            SC.get(ILiveService::class.java)
                .startScreenCapture(1)
        } else {
            SC.get(ILiveService::class.java)
                .startScreenCapture(0)
        }
    }

    //停止视频录屏
    fun stopScreenCapture() {
        SC.get(ILiveService::class.java)
            .stopScreenCapture()
    }

    fun muteRemoteAudioStream(uid: Long, state: Boolean) {
        SC.get(ILiveService::class.java)
            .muteRemoteAudioStream(uid, state)
    }

    fun muteRemoteVideoStream(uid: Int, state: Boolean) {
        SC.get(ILiveService::class.java)
            .muteRemoteVideoStream(uid, state)
    }

    fun cancelAttention(roomUid: Long) {
        SC.get(IUserService::class.java)
            .mgr.unfollow(roomUid, false)
    }

    fun doAttention(roomUid: Long, nick: String) {
        SC.get(IUserService::class.java)
            .mgr.follow(roomUid, nick)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddRoomBlackSuccess(event: RoomEvent.OnAddRoomBlackSuccess?) {
        BellToast.showToast(ResUtils.getText(R.string.J))
        leaveRoom()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomOwnerStateChange(change: RoomEvent.OnRoomOwnerStateChange) {
        view?.onLivePause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultipleVideoOpen(v: RoomEvent.OnMultipleVideoOpen) {
        view?.showLianMaiUsers(lianMaiUser)
        view?.onRoomReady()
        view?.hideButtons()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultipleVideoFinish(update: RoomEvent.OnMultipleVideoFinish) {
        // The mic list is just refreshed when the mode did not change and at least one type is
        // above 0. Otherwise the live view is ended and rebuilt. For example, old and new both 0
        // take the else branch.
        if (videoInfo.micType == videoInfo.oldMicType && (videoInfo.micType > 0 || videoInfo.oldMicType > 0)) {
            view?.refreshMicList()
        } else {
            view?.onLiveEnd()
            view?.onMicChanged()
        }
        view?.onRoomUpdated()
        view?.hideButtons()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenVideoRoomSuccess(success: RoomEvent.OnOpenVideoRoomSuccess) {
        view?.onRoomChanged(success.roomId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenVideoRoomFailed(failed: RoomEvent.OnOpenVideoRoomFailed) {
        view?.showError(failed.reason, failed.code, failed.message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayVideoRoomSuccess(event: RoomEvent.OnPayVideoRoomSuccess) {
        if (view == null) return
        view?.showRoomPassword(event.payUrl)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHidePayDialog(guest: RoomEvent.OnHidePayDialog) {
        view?.hideDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinChannelSuccess(success: LiveEvent.OnJoinChannelSuccess) {
        view?.onRoomJoin()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomAttenderHintEvent(event: RoomEvent.OnRoomAttenderHintEvent) {
        // The member card is shown only in the multi-person mode.
        if (isLiveMoreMode) {
            view?.showMemberCard(event.data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomCommonActivityRefreshEvent(event: RoomEvent.OnRoomCommonActivityRefreshEvent) {
        // The activity info is stored only while a view is attached. Otherwise the event is
        // dropped.
        if (view != null) {
            mRoomSession.roomEnterInfo.setCommonActivityInfo(event.activityInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomThemeDialogShow(show: RoomAction.OnRoomThemeDialogShow?) {
        view?.showRoomMenu()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomThemeChange(change: RoomAction.OnRoomThemeChange) {
        // The theme is applied only while a PK runs or in a mode above 2, and a null background is
        // ignored.
        if (isVideoPkRunning || micType > 2) {
            val info = change.roomBg
            if (info != null) {
                view?.updateTheme(info.id, info.pic, info.dynamicsPic, info.isDynamicType, info.customizeBg)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomThemeCancel(cancel: RoomAction.OnRoomThemeCancel?) {
        if (isVideoPkRunning || micType > 2) {
            // Restores the room's own background from roomInfo, using the bundled drawable as a
            // fallback, with the final flag set to true.
            val info = roomInfo
            if (info != null) {
                view?.updateTheme(
                    info.bgId,
                    info.backPic,
                    info.validBgUrl,
                    info.isDynamicType,
                    info.customizeBg,
                    R.drawable.y0,
                    true
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelLianMicSuccess(cancel: RoomEvent.OnCancelLianMicSuccess) {
        view?.hideLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelLianMicFailed(cancel: RoomEvent.OnCancelLianMicFailed) {
        BellToast.showToast(cancel.reason)
        view?.dismissLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScreenChange(open: RoomEvent.OnScreenChange) {
        view?.onLiveResume()
    }
}
