/*
 * Declares the view contract for a live video room screen, which gets pushed room lifecycle
 * events, mic and guest changes, chat, gifts, PK rounds, theme, menus and dialogs. The interface
 * holds no state and fixes no call order; each method only carries the data for one UI update.
 * Nullable parameters mark the inputs an implementation must accept as missing, and default
 * arguments let callers leave out the less common options.
 */
package com.jaldavia.room.video

import com.base.core.bean.IMChatRoomMember
import com.base.core.common.CommonEvent
import com.jaldavia.room.R
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.LiveFinishInfo
import com.jaldavia.service.api.room.bean.LivePkData
import com.jaldavia.service.api.room.bean.LivePkFinishData
import com.jaldavia.service.api.room.bean.LivePkGiftData
import com.jaldavia.service.api.room.bean.LivePkSeatUser
import com.jaldavia.service.api.room.bean.LivePkUser
import com.jaldavia.service.api.room.bean.LiveVideoInfo
import com.jaldavia.service.api.room.bean.RoomBossBullet
import com.jaldavia.service.api.room.bean.RoomExpandInfo
import com.jaldavia.service.api.room.face.FaceReceiveInfo
import com.jaldavia.service.api.room.info.AnimInfo
import com.jaldavia.service.api.room.info.RoomInfo
import com.pelridor.erban.libcommon.widget.ButtonItem

import java.util.ArrayList

interface ILiveView {
    fun initView()

    fun updateRoomInfo(roomInfo: RoomInfo)
    fun refreshMicList()
    fun onMicChanged()

    fun showRoomPassword(roomPwd: String?)

    fun showEmptyView()

    fun onRoomChanged(roomId: Long)

    fun onRoomJoin()
    fun onRoomReady()
    fun onRoomUpdated()
    fun onRoomClosed()
    fun onLiveStart()
    fun onLiveEnd()
    fun onLiveStop()
    /**
     * Both the time and the type are plain Ints, and the contract sets no unit or range for
     * either.
     */
    fun showCountdown(time: Int, type: Int)

    /**
     * There is no default for checkPermission, so every caller must choose the flag explicitly.
     */
    fun showUserCard(
        userId: Long,
        nickName: String,
        checkPermission: Boolean,
    )

    fun dismissMenu()

    fun showLoadingError()

    /**
     * The message and the code are required, while schemeRoute may be null, so implementations
     * must handle an error that has no route.
     */
    fun showError(msg: String, code: Int, schemeRoute: String?)

    fun dismissLoading()

    fun hideLoading()


    fun onGuestAdded(user: LianMaiUser)

    fun onGuestUpdated(user: LianMaiUser)

    fun onGuestRemoved(user: LianMaiUser)

    fun onGuestSelected(user: LianMaiUser)

    /**
     * The uid here is an Int, while onUserLeave and most other user methods take a Long, so a
     * caller holding a Long must convert it.
     */
    fun onUserEnter(uid: Int)

    fun onUserLeave(uid: Long)

    /**
     * The targetId and the content may be null, but the userName, userNo and uid are always
     * supplied.
     */
    fun showChatMessage(
        targetId: String?,
        type: Int,
        content: String?,
        userName: String,
        userNo: Long,
        uid: Long,
    )

    fun showInfoView(event: RoomEvent.ShowInfoViewUnderGiftEffectLayerInRoom)

    fun showButtons(items: ArrayList<ButtonItem>)

    fun hideButtons()

    fun showTopBar()

    fun hideBottomBar()

    fun hideChatInput()

    /**
     * The state defaults to false, so callers can omit it and get that value.
     */
    fun showLiveGuestView(
        uid: Long,
        avatar: String,
        type: Int,
        state: Boolean = false,
    )

    fun release()

    fun showUserAvatar(uid: Long, avatar: String, type: Int, nickName: String)

    fun clearRoomMessages()

    fun resetGiftView()

    /**
     * All five arguments are required, with no defaults, so every opening of the panel states the
     * player, tab, type, notify flag and gift.
     */
    fun showGiftPanel(playerId: Long, tab: Int, type: Int, needNotify: Boolean, giftId: Int)

    fun hideGiftView()
    fun showLianMaiUsers(data: List<LianMaiUser>)

    fun setAttention(uid: Long, attention: Boolean)

    fun onUserBlocked(uid: Long)

    fun onUserKicked(uid: Int)

    fun onUserMuted(uid: Long)

    fun showUserDetail(userId: Long)

    fun setTopBarVisible(isShow: Boolean)

    fun hideDialog()

    fun showNotice(userId: Long, itemType: Int, content: String)

    /**
     * The isCheck flag is passed alongside the data here, while updatePk takes the data alone.
     */
    fun showPkData(livePkData: LivePkData, isCheck: Boolean)

    fun onPkStart()

    fun updatePk(data: LivePkData)

    /**
     * The member may be null, and implementations must handle that case.
     */
    fun showMemberCard(member: IMChatRoomMember?)

    /**
     * The url and dynamicUrl may each be null, and isDynamic is passed separately rather than
     * derived from them. The desId defaults to R.drawable.d and isPk defaults to false.
     */
    fun updateTheme(
        id: Long, url: String?, dynamicUrl: String?, isDynamic: Boolean,
        customizeBg: Long,
        desId: Int = R.drawable.d,
        isPk: Boolean = false,
    )

    fun hideFollowDialog()

    fun playAnim(animInfo: AnimInfo)

    fun clearGiftQueue()

    fun onPkEnd()

    fun onPkRankUpdate()

    fun onLiveResume()

    fun onLivePause()

    /**
     * The gift data may be null.
     */
    fun showPkGift(data: LivePkGiftData?)

    fun showTabType(type: Int)

    fun setSeatSound(pos: Int, hasSound: Boolean)

    fun setCallActive(active: Boolean)

    fun setFollowActive(active: Boolean)

    fun showFinishInfo(info: LiveFinishInfo)

    fun onRouteIntercept(event: CommonEvent.RouteInterceptEvent)

    fun showRouteCountdown(route: String?, time: Int)

    fun hideRoomTip()

    fun setLiveState(state: Int)

    fun onLiveNoticeSuccess(data: RoomEvent.OnLiveNoticeSuccess)

    fun showVersionNotice(versionNotice: String?)

    /**
     * The bullet may be null.
     */
    fun showBossBullet(bullet: RoomBossBullet?)

    fun showPkFinish(data: LivePkFinishData)

    fun showExpandInfo(data: RoomExpandInfo)

    /**
     * The list itself may be null, which differs from an empty list.
     */
    fun showFaceReceive(receiveInfos: List<FaceReceiveInfo>?)

    fun showPkUser(livePkUser: LivePkUser)

    fun showPkSeat(user: LivePkSeatUser, time: Long)

    fun setRoomSound(hasSound: Boolean)

    fun showRegulation(regulationType: String)

    /**
     * The info may be null.
     */
    fun showVideoInfo(info: LiveVideoInfo?)

    fun showEntryType(type: Int)

    fun onGiftSent()

    fun showRoomMenu()

    fun hideRoomMenu()

    fun onLiveGuideChairChange(micViewInfo: RoomEvent.OnLiveGuideChairChange)

    fun showClubInfo(clubId: Long, clubOwnerUid: Long)

}
