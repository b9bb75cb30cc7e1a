/*
 * Base view model for room screens. Nearly every property is a getter that looks up the room
 * service, user service, or live service through SC on each read, so it always reflects the
 * current session and caches nothing. The check methods compare selfUid, or a given uid, against
 * chairs, the lian mai list, live guests, boss info, and the room owner. The action methods pass
 * straight through to ILiveService, the room manager's controls, or the local Config store.
 */
package com.jaldavia.room

import android.view.ViewGroup

import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.RoomBossInfo
import com.jaldavia.service.api.room.bean.RoomExpandInfo
import com.jaldavia.service.api.room.info.RoomEnterInfo
import com.jaldavia.service.api.room.info.RoomInfo
import com.jaldavia.service.api.room.info.RoomVideoInfo
import com.jaldavia.service.api.room.info.VideoPkInfo
import com.jaldavia.service.api.room.manager.IRoomBasicMgr
import com.jaldavia.service.api.room.session.IRoomSession
import com.jaldavia.service.api.user.IUserProfile
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config

open class RoomBaseVM<B : BaseRepository> : BaseViewModel<B>() {

    val roomExpandInfo: RoomExpandInfo?
        get() = roomSession2.roomEnterInfo?.roomExpandInfo

    val userProfile: IUserProfile?
        get() = SC.get(IUserService::class.java).profile

    val selfUid: Long
        get() {
            // Falls back to 0 when there is no profile or no account.
            return userProfile?.userAccount?.uid ?: 0L
        }

    fun getMicCharm(uid: Long): Long {
        try {
            // The charm map is keyed by the uid as a string, so uid 42 reads key "42" and a value
            // of "130" gives 130. A missing key gives 0, and a conversion that throws is caught
            // and also gives 0.
            return roomInfo2.micUid2Charm[uid.toString()]?.toLong() ?: 0
        } catch (e: Exception) {
            // do nothing
        }
        return 0
    }

    /**
     * Only a charmSwitch of exactly 1 counts as on.
     */
    fun isCharmSwitchOn() = 1 == roomInfo2.charmSwitch

    open fun isBossOnMic(): Boolean {
        // False when there is no boss info; true only when userMicType is 1.
        return if (bossInfo == null) false else bossInfo!!.userMicType == 1
    }

    fun isSpecialMicType(): Boolean {
        return 5 == roomVideoInfo2?.micType
    }

    fun isSelfLiveGuest(): Boolean {
        // Looks up the room service directly, but reads the same roomSession.roomVideoInfo as
        // roomVideoInfo2, scanning liveGuests in order.
        val videoInfo = SC.get(IRoomService::class.java).roomSession.roomVideoInfo
        for (user in videoInfo.liveGuests) {
            if (user.uid == selfUid) {
                return true
            }
        }
        return false
    }

    /**
     * False when the enter info or its room state is missing.
     */
    fun hasWaitingLianMaiRequest() =
        SC.get(IRoomService::class.java).roomSession.roomEnterInfo?.roomState?.hasWaitingLianMai
            ?: false

    fun isSelfOnLianMaiList(): Boolean {
        val liveLianMaiList = roomVideoInfo2.liveLianMaiList
        for (user in liveLianMaiList) {
            // component10() is the tenth declared property of the LianMaiUser data class, and it
            // is compared with selfUid here.
            if (user.component10() == selfUid) {
                return true
            }
        }
        return false
    }

    val selfLianMaiUser: LianMaiUser?
        get() {
            val liveLianMaiList = roomVideoInfo2.liveLianMaiList
            // Returns the first entry in list order whose uid matches, or null if none does.
            for (liveLianMaiUser in liveLianMaiList) {
                if (liveLianMaiUser.uid == selfUid) {
                    return liveLianMaiUser
                }
            }
            return null
        }

    fun isPlayerOnMic(playerId: Long) = roomBasicMgr2.chairCtrl.isOnChair(playerId)

    fun isSelfOnMic() = isPlayerOnMic(selfUid)

    fun isSelf(uid: Long): Boolean {
        return uid == selfUid
    }

    val roomVideoInfo2: RoomVideoInfo
        get() = roomSession2.roomVideoInfo

    /**
     * The speaker state comes from masterInfo, while the mic state below comes from roomVideoInfo.
     */
    fun isSpeakOn() = roomSession2.masterInfo.isSpeakOnOff

    fun isMicOn(): Boolean {
        return roomSession2.roomVideoInfo.isMicOnOff
    }

    /**
     * When there is no boss, getBossUid gives 0.
     */
    open fun isSelfBoss() = (getBossUid() == selfUid)

    fun isRtcTypeTwo() = (roomSession2.roomInfo.rtcType == 2)

    fun isMicTypeTwo() = (roomVideoInfo2?.micType == 2)
    fun isMicTypeFive() = (roomVideoInfo2?.micType == 5)
    fun isSelfRoomOwner() = (roomOwnerUid == selfUid)

    fun isSelfAdmin2() = roomSession2.settingInfo.isSelfAdmin

    fun isRoomOwner(userId: Long) = (roomOwnerUid == userId)

    fun isSelfHost() = roomSession2.settingInfo.isHost(selfUid)

    fun isVideoRoom() = roomSession2.roomInfo.isVideoRoom

    open fun getBossUid(): Long {
        val bossInfo = bossInfo
        return bossInfo?.uid ?: 0
    }

    fun isNormalMicType(): Boolean {
        // A missing micType counts as 0. Types 0 and 1 are normal and 2 or higher are not, so a
        // type of 5 gives false.
        val micType = roomVideoInfo2?.micType ?: 0
        return micType < 2
    }

    fun isSelfNotQueued(): Boolean {
        // getChairIndexByUid gives -1 for the host seat (-2 when the uid holds no chair).
        return roomBasicMgr2.chairCtrl.getChairIndexByUid(selfUid) == -1
    }

    /**
     * Video rooms: the owner, or an anchor (ifAnchor 1) on the lian mai list. Other rooms: an
     * anchor seated on a chair in chairCtrl.
     */
    fun canManageMic(): Boolean = if (isVideoRoom()) {
        // The owner check comes first and stops evaluation, so an owner qualifies whatever
        // ifAnchor holds.
        isSelfRoomOwner() || (roomInfo2.ifAnchor == 1 && isSelfOnLianMaiList()) 
    } else {
        roomInfo2.ifAnchor == 1 && isSelfOnMic()
    }

    /**
     * 该用户是否在麦上
     * 包含主持和连麦用户
     */
    fun isUidOnMic(uid: Long): Boolean {
        // The lianMicUid slot is checked before the lian mai list, and a match in either returns
        // true.
        if (roomVideoInfo2.lianMicUid == uid) {
            return true
        }
        roomVideoInfo2?.run {
            liveLianMaiList?.let {
                for (liveUser in it) {
                    if (liveUser.uid == uid) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun isSelfOnMicType1(): Boolean {
        roomVideoInfo2.run {
            // Needs both a uid match and type 1; an entry for self with any other type gives
            // false.
            return liveLianMaiList?.find {
                it.uid == selfUid && it.type == 1
            } != null
        }
    }

    /**
     * Every room getter here ("2" names, bossInfo, roomEnterInfo) goes through this lookup, so
     * each read sees the session the room service holds right then.
     */
    val roomSession2: IRoomSession
        get() = SC.get(IRoomService::class.java).roomSession

    val bossInfo: RoomBossInfo?
        get() = roomEnterInfo?.bossInfo

    val roomBasicMgr2: IRoomBasicMgr
        get() = SC.get(IRoomService::class.java).roomBasicMgr

    val roomEnterInfo: RoomEnterInfo?
        get() = roomSession2.roomEnterInfo

    val roomInfo2: RoomInfo
        get() = roomSession2.roomInfo

    /**
     * The room owner is taken as the uid on roomInfo.
     */
    val roomOwnerUid: Long
        get() = roomInfo2.uid

    val videoFrameUids: Set<Long>
        get() = roomSession2.roomVideoInfo.videoFrame

    fun clearLocalVideo() {
        // Makes the same live-service call as removeLocalVideoView.
        SC.get(ILiveService::class.java).removeLocalVideo()
    }

    fun setupLocalVideoView(view: ViewGroup, uid: Int) {
        SC.get(ILiveService::class.java).setupLocalVideo(view, uid)
    }

    fun setupRemoteVideoView(view: ViewGroup, userId: Int, state: Boolean) {
        SC.get(ILiveService::class.java).setupRemoteVideo(view, userId, state)
    }

    fun enableLocalVideoState(state: Boolean) {
        SC.get(ILiveService::class.java).enableLocalVideo(state)
    }

    fun muteRemoteAudio(uid: Long, muted: Boolean) {
        SC.get(ILiveService::class.java).muteRemoteAudioStream(uid, muted)
    }

    fun muteRemoteVideo(uid: Int, muted: Boolean) {
        SC.get(ILiveService::class.java).muteRemoteVideoStream(uid, muted)
    }

    fun removeRemoteVideo(uid: Long) {
        // toInt() keeps only the low 32 bits, so uid 4294967297 becomes 1.
        SC.get(ILiveService::class.java).removeRemoteVideo(uid.toInt())
    }

    fun removeLocalVideoView() {
        SC.get(ILiveService::class.java).removeLocalVideo()
    }

    fun enableSayHiScreen() {
        // This switch is stored only in local Config, and its report goes through StatHelper; the
        // hi switch below goes through settingCtrl instead.
        Config.getInstance(BaseApp.getContext()).setBoolean("ROOM_SAY_HI_SCREEN", true)
        StatHelper.reportBarrageSwitch(true)
    }

    fun enableBossSeat() {
        // The boss seat switch takes 1 for on and 0 for off, and so does the hi switch below.
        roomBasicMgr2.bossCtrl.switchBossSeat(1)
    }

    fun disableBossSeat() {
        roomBasicMgr2.bossCtrl.switchBossSeat(0)
    }

    fun disableSayHiScreen() {
        Config.getInstance(BaseApp.getContext()).setBoolean("ROOM_SAY_HI_SCREEN", false)
        // Writes false under the same key enableSayHiScreen sets to true.
        StatHelper.reportBarrageSwitch(false)
    }

    fun enableHiSwitch() {
        roomBasicMgr2.settingCtrl.updateHiSwitch(1)
    }

    fun disableHiSwitch() {
        roomBasicMgr2.settingCtrl.updateHiSwitch(0)
    }

    val videoPkInfo: VideoPkInfo?
        get() = roomSession2.videoPkInfo

    fun enableMicrophone() {
        SC.get(ILiveService::class.java).enableMic()
    }

    fun switchRoleState(state: Boolean) {
        // Logs under the "LiveVideoVM" tag, then asks videoCtrl to switch the role, looking up the
        // room service afresh.
        L.info("LiveVideoVM", "switchRole state: $state")
        SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.switchRole(state)
    }
}
