/*
 * Applies the server's reply to a room-state query to the room video controller's shared
 * roomSession. Both callbacks first compare the roomId captured when the request was made with the
 * session's current ticket roomId, and drop replies that belong to a room that is no longer
 * current. On success, onResponse compares the previous roomState with the new micStateVo to
 * decide the next step. It either stops existing mic links, rebuilds liveLianMaiList in a
 * multi-user or single-link layout, or resets video info and applies PK fields. It then refreshes
 * live quality and posts OnGetRoomStateSuccess. The previous roomState must be read before it is
 * overwritten further down.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.RoomStateV2
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils

/**
 * Holds the roomId from request time so that each reply can be checked against the room the
 * session is in now.
 */
class RoomVideoCtrlQueryRoomStateV2Callback(private val roomId: Long, private val roomVideoCtrl: RoomVideoCtrl) : RetrofitManager.MyCallBack<ServiceResult<RoomStateV2>>() {


    override fun onError(e: Exception) {
        // This is a stale-reply guard: if the session has moved to another room, the error is
        // neither logged nor turned into an event.
        if (roomId != roomVideoCtrl.roomSession.roomTicket.roomId) {
            return
        }
        L.error("RoomVideoCtrl", "queryRoomStateV2 onError: ", e)
        // Even on failure, listeners receive OnAppActiveV2 with the session's current isActive
        // flag. They get it without any fresh room state.
        CoreUtils.send(RoomEvent.OnAppActiveV2(roomVideoCtrl.roomSession.roomEnterInfo.isActive))
    }

    override fun onResponse(response: ServiceResult<RoomStateV2>) {
        // Logging happens before the stale check, so replies for an old room still show up in the
        // log.
        L.info("RoomVideoCtrl", "queryRoomStateV2 roomId: $roomId, mRoomSession.roomTicket.roomId: ${roomVideoCtrl.roomSession.roomTicket.roomId}, isSuccess: ${response.isSuccess}, data: ${response.data.toString()}")

        if (roomId != roomVideoCtrl.roomSession.roomTicket.roomId) {
            return
        }
        if (response.isSuccess && response.data != null) {
            val data = response.data!!
            val state = data.roomState
            roomVideoCtrl.roomSession.roomEnterInfo.vibe = data.vibe
            roomVideoCtrl.roomSession.roomInfo.afterState = data.afterState
            L.infoFormat("RoomVideoCtrl", "queryRoomStateV2 state: %d", state)
            // On a rejoin, the micType in effect before this reply is kept in oldMicType, because
            // the multi-user branch below may replace micType.
            if (roomVideoCtrl.roomSession.roomTicket.isRejoin) {
                roomVideoCtrl.roomSession.roomVideoInfo.oldMicType = roomVideoCtrl.roomSession.roomVideoInfo.micType
            }
            // 旧状态为直播状态、新状态不是3时，通知多人视频结束
            if (roomVideoCtrl.run { isLiveState(roomVideoCtrl.roomSession.roomVideoInfo.roomState) }) {
                // The check above reads roomVideoInfo.roomState, which still holds the old state.
                // For example, if the old state is live and the new roomState is 2,
                // OnMultipleVideoFinish is posted; if the new roomState is 3, nothing is posted.
                if (data.roomState != 3) {
                    CoreUtils.send(RoomEvent.OnMultipleVideoFinish())
                }
            } else if (data.micStateVo == null || ListUtils.isEmpty(data.micStateVo!!.maiWeiUsers)) {
                // 新的麦位用户为空时，停止当前所有连麦用户
                val lianMaiList = roomVideoCtrl.roomSession.roomVideoInfo.liveLianMaiList
                // Entries whose uid is zero or negative are skipped and never passed to
                // stopLianMic.
                if (!ListUtils.isEmpty(lianMaiList)) {
                    for (lianMaiUser in lianMaiList) {
                        if (lianMaiUser.uid > 0) {
                            roomVideoCtrl.stopLianMic(lianMaiUser.uid)
                        }
                    }
                }
            }

            // From this point on, the session holds the new state, so the isLiveState check below
            // tests the new value.
            roomVideoCtrl.roomSession.roomEnterInfo.roomStateV2 = data
            roomVideoCtrl.roomSession.roomVideoInfo.roomState = state
            // The list is rebuilt only when the new state counts as live and maiWeiUsers is
            // non-empty. A live state with an empty or missing micStateVo falls through to the
            // reset branch.
            if (roomVideoCtrl.run { isLiveState(state) } && data.micStateVo != null && !ListUtils.isEmpty(data.micStateVo!!.maiWeiUsers)) {
                // The list is cleared before adding, so it mirrors the server's maiWeiUsers rather
                // than appending to old entries.
                roomVideoCtrl.roomSession.roomVideoInfo.liveLianMaiList.clear()
                val roomVideoInfo = roomVideoCtrl.roomSession.roomVideoInfo
                roomVideoInfo.micType = data.micStateVo!!.micType
                L.info("chen", "queryRoomStateV2 micType: ${data.micStateVo!!.micType}")
                roomVideoCtrl.roomSession.roomVideoInfo.liveLianMaiList.addAll(data.micStateVo!!.maiWeiUsers!!)
                // 如果是1对多连麦
                if (data.micStateVo!!.micType > 2) {
                    // The add flag records whether myUid appears among the returned users. Every
                    // other user has its remote audio unmuted through liveService.
                    var add = false
                    for (lianMaiUser in data.micStateVo!!.maiWeiUsers!!) {
                        if (lianMaiUser.uid == roomVideoCtrl.myUid) {
                            roomVideoCtrl.updateMicState(lianMaiUser)
                            add = true
                        } else {
                            roomVideoCtrl.run { liveService.muteRemoteAudioStream(lianMaiUser.uid, false) }
                        }
                    }
                    // If the local user is missing from the list but local video is still on, the
                    // local link is stopped.
                    if (!add && roomVideoCtrl.roomSession.roomVideoInfo.isLocalVideo) {
                        roomVideoCtrl.stopLianMic(roomVideoCtrl.myUid)
                    }
                    // A synthetic entry is built from roomInfo, with index -1 and type 1, and
                    // placed at position 0. For example, 3 returned users produce a list of 4 with
                    // this entry first.
                    val avatarUser = LianMaiUser()
                    avatarUser.avatar = roomVideoCtrl.roomInfo.avatar
                    avatarUser.uid = roomVideoCtrl.roomInfo.uid
                    avatarUser.index = -1
                    avatarUser.nick = roomVideoCtrl.roomInfo.nick
                    avatarUser.userNo = roomVideoCtrl.roomInfo.userNo
                    avatarUser.updateType = 1
                    avatarUser.type = 1
                    avatarUser.medals = roomVideoCtrl.roomInfo.medals
                    avatarUser.colorTextVo = roomVideoCtrl.userInfo.colorTextVo
                    roomVideoCtrl.roomSession.roomVideoInfo.liveLianMaiList.add(0, avatarUser)
                    roomVideoCtrl.roomSession.roomVideoInfo.setIsLianMic(false)
                } else {
                    // 如果是1对1连麦
                    if (!ListUtils.isEmpty(data.micStateVo!!.maiWeiUsers) && data.micStateVo!!.maiWeiUsers!![0].uid > 0) {
                        val lianMaiUser = data.micStateVo!!.maiWeiUsers!![0]
                        roomVideoCtrl.roomSession.roomVideoInfo.liveLianMaiList.clear()
                        roomVideoCtrl.roomSession.roomVideoInfo.liveLianMaiList.add(lianMaiUser)
                        roomVideoCtrl.roomSession.roomVideoInfo.lianMicUid = lianMaiUser.uid
                        roomVideoCtrl.roomSession.roomVideoInfo.lianMicType = lianMaiUser.type
                        roomVideoCtrl.roomSession.roomVideoInfo.lianMicAvatar = lianMaiUser.avatar
                        roomVideoCtrl.roomSession.roomVideoInfo.lianMicNick = lianMaiUser.nick
                        roomVideoCtrl.updateOneOnOneMicState(lianMaiUser)
                        roomVideoCtrl.roomSession.roomVideoInfo.setIsLianMic(true)
                    } else {
                        // When there is no valid first user, the single-link fields are zeroed or
                        // blanked.
                        roomVideoCtrl.roomSession.roomVideoInfo.lianMicUid = 0L
                        roomVideoCtrl.roomSession.roomVideoInfo.lianMicType = 0
                        roomVideoCtrl.roomSession.roomVideoInfo.lianMicAvatar = ""
                        roomVideoCtrl.roomSession.roomVideoInfo.lianMicNick = ""
                        // In this branch, isLocalVideo is also reset to false after stopping. The
                        // multi-user branch does not reset it.
                        if (roomVideoCtrl.roomSession.roomVideoInfo.isLocalVideo) {
                            roomVideoCtrl.stopLianMic(roomVideoCtrl.myUid)
                            roomVideoCtrl.roomSession.roomVideoInfo.isLocalVideo = false
                        }
                        roomVideoCtrl.roomSession.roomVideoInfo.setIsLianMic(false)
                    }
                }
            } else {
                // This reset path covers a state that is not live, or a live state with no mic
                // users.
                if (roomVideoCtrl.roomSession.roomVideoInfo.isLocalVideo) {
                    roomVideoCtrl.stopLianMic(roomVideoCtrl.myUid)
                }
                // updateLiveQuality runs here and again after afterState is applied below, so it
                // runs twice on this path.
                roomVideoCtrl.run { resetVideoInfo() }
                roomVideoCtrl.updateLiveQuality()
                // For state 2, PK is marked running and the PK states are copied. afterState is
                // overwritten with roomPkState, which replaces the data.afterState value set
                // earlier.
                if (state == 2) {
                    roomVideoCtrl.roomSession.videoPkInfo.isPkRunning = true
                    roomVideoCtrl.roomSession.videoPkInfo.roomPkState = data.rivalRoomPkState
                    roomVideoCtrl.roomSession.roomInfo.afterState = data.roomPkState
                    // A rival PK state of 1 sets videoPkState to 7 and shows tip 7. An own
                    // roomPkState of 1 sets videoState to 4 and shows tip 4. Both can fire for the
                    // same reply.
                    if (data.rivalRoomPkState == 1) {
                        roomVideoCtrl.roomSession.roomVideoInfo.videoPkState = 7
                        CoreUtils.send(RoomEvent.OnShowVideoTipView(7))
                    }
                    if (data.roomPkState == 1) {
                        roomVideoCtrl.roomSession.roomVideoInfo.videoState = 4
                        CoreUtils.send(RoomEvent.OnShowVideoTipView(4))
                    }
                }
            }
            // This applies on every success path: an afterState of 1 forces videoState to 4 before
            // quality is refreshed.
            if (data.afterState == 1) {
                roomVideoCtrl.roomSession.roomVideoInfo.videoState = 4
            }
            roomVideoCtrl.updateLiveQuality()
            CoreUtils.send(RoomEvent.OnGetRoomStateSuccess())
        } else {
            L.info("RoomVideoCtrl", "queryRoomStateV2 errorMsg: ".plus(response.message))
        }
        // This runs after both successful and failed server replies, but not after a stale return.
        // It is skipped while isPkRunning is set, which state 2 does above and which may also
        // remain from earlier.
        if (!roomVideoCtrl.roomSession.videoPkInfo.isPkRunning) {
            CoreUtils.send(RoomEvent.OnAppActive(roomVideoCtrl.roomSession.roomEnterInfo.isActive))
        }
    }
}
