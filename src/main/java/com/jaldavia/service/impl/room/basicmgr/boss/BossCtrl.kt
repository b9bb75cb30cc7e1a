/*
 * Drives the client side of a room's boss seat: it sends seat requests over HTTP, applies pushed
 * RoomBossData messages to enterInfo.bossInfo, roomInfo and local audio and video, and reports
 * results as events through CoreUtils.send. enterInfo.bossInfo is the shared seat snapshot;
 * queryBossInfo replaces it whole, onIMInfo may clear it and onRoomBossData patches it per push
 * type. While this user holds the seat, heartbeatRunnable repeats a heartbeat request on
 * workerHandler. A take or accept reply or queryBossInfo starts it, and cancelHeartbeat stops it.
 * Every request returns without calling the server when getRoomId() is not positive.
 */
package com.jaldavia.service.impl.room.basicmgr.boss

import android.text.TextUtils
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomBossBullet
import com.jaldavia.service.api.room.bean.RoomBossData
import com.jaldavia.service.api.room.bean.RoomBossInfo
import com.jaldavia.service.api.room.bean.RoomBossPriceData
import com.jaldavia.service.api.room.info.RoomIMInfo
import com.jaldavia.service.api.room.manager.IBossCtrl
import com.jaldavia.service.impl.R
import com.jaldavia.service.impl.room.basicmgr.BaseCtrl
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import org.greenrobot.eventbus.Subscribe

/**
 * getRoomId, myUid, tag, enterInfo, roomInfo, roomSession, masterInfo, workerHandler, switchRole
 * and removeUserVideo are not declared here and come from the supertypes; workerHandler carries
 * the heartbeat posts.
 */
@Suppress("DEPRECATION")
class BossCtrl : BaseCtrl(), IBossCtrl {
    /**
     * Delay in milliseconds from a heartbeat reply to the next request, so beats are 5 s apart
     * plus the round-trip time.
     */
    private val heartbeatInterval = 5000L

    // Re-posted after every successful heartbeat while the current user holds the boss seat
    private val heartbeatRunnable = Runnable { sendHeartbeat() }

    /**
     * Clears the seat after the holder leaves, for push types 4, 5 and 6. For this user it removes
     * the local video and ends the heartbeat loop; for anyone else it only mutes that user's
     * remote audio stream.
     */
    private fun resetBossState(bossInfo: RoomBossInfo) {
        if (bossInfo.uid == myUid) {
            stopMic(bossInfo.uid)
            cancelHeartbeat()
        } else {
            SC.get(ILiveService::class.java)
                .muteRemoteAudioStream(bossInfo.uid, true)
        }
        // The snapshot is blanked in place instead of set to null, so price, lockState, micState
        // and the switch survive. With uid 0, a later push of type 12 or 13 reaches
        // updateUserMicState, which logs a warning and returns.
        enterInfo.bossInfo?.apply {
            uid = 0
            avatar = ""
            nick = ""
            charm = 0
            userMicType = 0
        }
    }

    /**
     * One beat of the holder's keep-alive, run on workerHandler by heartbeatRunnable. A network
     * error or a successful reply posts the next beat. A reply with isSuccess false, or a
     * non-positive room id, posts nothing, so the loop stops until scheduleHeartbeat is called
     * again.
     */
    private fun sendHeartbeat() {
        if (getRoomId() <= 0) {
            L.warn(tag, "heartbeatBoss roomId: ${getRoomId()}")
            return
        }
        L.debug(tag, "heartbeatBoss")
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        // The Kotlin index operator here calls RetrofitManager.get(url, params, callback), the
        // same call queryBossInfo writes out as .get(...).
        RetrofitManager.getInstance()[NewUrl.getBossHeartbeatUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(tag, "heartbeatBoss onError exception: ", e)
                scheduleHeartbeat()
            }

            override fun onResponse(response: ServiceResult<*>) {
                L.debug(
                    tag,
                    "heartbeatBoss onResponse isSuccess: " + response.isSuccess
                            + ", code: " + response.code + ", message: " + response.message
                )
                if (response.isSuccess) {
                    scheduleHeartbeat()
                }
            }
        }]
    }


    /**
     * Turns the info payload of a push, passed through toString(), into RoomBossInfo or
     * RoomBossBullet.
     */
    private fun <T> parseJson(json: String, clz: Class<T>): T {
        return JsonParserUtil.fromJson(json, clz)
    }

    /**
     * Fetches a full seat snapshot from the server; onIMInfo calls it when roomInfo.bossSwitch is
     * 1. A valid reply replaces enterInfo.bossInfo whole and starts the heartbeat if this user
     * holds the seat; errors are only logged and not retried.
     */
    private fun queryBossInfo() {
        if (getRoomId() <= 0) {
            L.warn(tag, "queryBossInfo roomId: ${getRoomId()}")
            return
        }
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        RetrofitManager.getInstance().get(NewUrl.getBossInfoUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<RoomBossInfo>>() {
            override fun onError(e: Exception) {
                L.error(tag, "queryBossInfo onError exception: ", e)
            }

            override fun onResponse(response: ServiceResult<RoomBossInfo>) {
                L.info(
                    tag,
                    "queryBossInfo onResponse isSuccess: " + response.isSuccess
                            + ", code: " + response.code + ", message: " + response.message
                )
                val bossInfo = response.data
                // A response whose roomId differs from getRoomId() is dropped. This keeps a late reply
                // for a room that was left from overwriting the current state.
                if (response.isSuccess && bossInfo != null && bossInfo.roomId.toLong() == getRoomId()) {
                    // On a rejoin with the switch reported off, the video of the user in the old
                    // snapshot is removed first, because that uid is lost once the assignment
                    // below overwrites the snapshot.
                    if (enterInfo.isRejoin && bossInfo.bossSwitch == 0) {
                        enterInfo.bossInfo?.let {
                            stopMic(it.uid)
                        }
                    }
                    // The new snapshot is stored even when bossSwitch is 0, and before
                    // OnUpdateBossInfo is sent so listeners read it.
                    enterInfo.bossInfo = bossInfo
                    if (bossInfo.uid == myUid) {
                        scheduleHeartbeat()
                    }
                    CoreUtils.send(RoomEvent.OnUpdateBossInfo())
                }
            }
        })
    }

    /**
     * release, a successful leaveBossSeat and resetBossState for the seat holder all stop the loop
     * through this.
     */
    private fun cancelHeartbeat() {
        workerHandler.removeCallbacks(heartbeatRunnable)
    }

    /**
     * Posts the next heartbeat after removing a pending one, so at most one is scheduled.
     */
    private fun scheduleHeartbeat() {
        cancelHeartbeat()
        // postDelayed counts from now: a seat taken at t = 0 beats at 5 s, and if that reply lands
        // at 5.2 s the next beat goes out at 10.2 s.
        workerHandler.postDelayed(heartbeatRunnable, heartbeatInterval)
    }

    /**
     * Applies the holder's micState and userMicType to local media along three paths: this user as
     * holder in a video room, this user as holder in an audio room, and another user as holder,
     * whose remote audio is muted when micState is 1 and unmuted otherwise. A uid of 0 or less, as
     * left by resetBossState, stops here.
     */
    private fun updateUserMicState(bossInfo: RoomBossInfo) {
        if (bossInfo.uid <= 0) {
            L.warn(tag, "updateUserMicState info.uid: ${bossInfo.uid}")
            return
        }
        if (myUid == bossInfo.uid) {
            if (roomSession.roomInfo.isVideoRoom) {
                // userMicType 1 puts this user on video; any other value is audio only, and
                // isLocalVideo records which.
                val isVideo = bossInfo.userMicType == 1
                roomSession.roomVideoInfo.isLocalVideo = isVideo
                // micState 0 lifts the ban. With video, this user keeps the broadcast role and
                // video on while the mic follows isMicOnOff; without video, the mic is enabled and
                // the role follows isMicOnOff. A micState other than 0 or 1 changes only
                // isLocalVideo.
                if (bossInfo.micState == 0) {
                    roomSession.roomVideoInfo.isBanMic = false
                    //重新搞上视频
                    if (isVideo) {
                        switchRole(true)
                        SC.get(ILiveService::class.java).enableVideo(true)
                        if (roomSession.roomVideoInfo.isMicOnOff) {
                            SC.get(ILiveService::class.java).enableMic()
                        } else {
                            SC.get(ILiveService::class.java).disableMic()
                        }
                    } else {
                        SC.get(ILiveService::class.java).enableMic()
                        switchRole(roomSession.roomVideoInfo.isMicOnOff)
                    }
                } else if (bossInfo.micState == 1) {
                    roomSession.roomVideoInfo.isBanMic = true
                    if (isVideo) {
                        switchRole(true)
                        SC.get(ILiveService::class.java).disableMic()
                    } else {
                        switchRole(false)
                    }
                }
            } else {
                // In an audio room this user is marked on the chair and banned when micState is 1.
                // Only when not banned and roomSession.masterInfo.isSpeakOnOff is set does the
                // code set its own stream's mute, the role and the mic from
                // masterInfo.isSpeakOnOff; every other case drops the role.
                roomSession.masterInfo.setIsOnChair(true)
                val isBanSpeak = bossInfo.micState == 1
                roomSession.masterInfo.setBanSpeak(isBanSpeak)
                if (!isBanSpeak && roomSession.masterInfo.isSpeakOnOff) {
                    SC.get(ILiveService::class.java)
                        .muteRemoteAudioStream(myUid, !masterInfo.isSpeakOnOff)
                    switchRole(masterInfo.isSpeakOnOff)
                    if (masterInfo.isSpeakOnOff) {
                        SC.get(ILiveService::class.java).enableMic()
                    }
                } else {
                    switchRole(false)
                }
            }
        } else {
            SC.get(ILiveService::class.java)
                .muteRemoteAudioStream(bossInfo.uid, bossInfo.micState == 1)
        }
    }

    /**
     * Reports this user's offline state of the given type to the server. The reply and any error
     * are only logged, under the updateActiveState label, and nothing is shown to the user.
     */
    override fun updateOfflineState(type: Int) {
        if (getRoomId() <= 0L) {
            L.warn(tag, "updateActiveState roomId: ${getRoomId()}")
            return
        }
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        params["type"] = type.toString()
        RetrofitManager.getInstance()[NewUrl.getBossOfflineStateUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(tag, "updateActiveState onError exception: ", e)
            }

            override fun onResponse(response: ServiceResult<*>) {
                L.info(
                    tag,
                    "updateActiveState onResponse isSuccess: " + response.isSuccess
                            + ", code: " + response.code + ", message: " + response.message
                )
            }
        }]
    }

    /**
     * Only removes the given user's video through removeUserVideo, leaving enterInfo.bossInfo and
     * the heartbeat untouched. resetBossState, queryBossInfo, onIMInfo and push types 1 and 11
     * call it.
     */
    fun stopMic(uid: Long) {
        L.info(tag, "stopLianMic uid: $uid")
        removeUserVideo(uid)
    }

    /**
     * Sends the mic sound type. switchBossSeat, kickBossUser, lockMic and updatePrice handle
     * replies the same way: an error is reported through logCtrl and shown as the generic
     * ServiceConstant.getHint() text, success shows operation_success and a failed reply shows the
     * server's message. No local state changes here; enterInfo.bossInfo is only written in
     * queryBossInfo, onRoomBossData and onIMInfo.
     */
    override fun setMicSound(type: Int) {
        if (getRoomId() <= 0L) {
            L.warn(tag, "soundMic roomId: ${getRoomId()}")
            return
        }
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        params["type"] = type.toString()
        RetrofitManager.getInstance()[NewUrl.getBossMicSoundUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(tag, "soundMic onError exception: ", e)
                SC.get(IAppSvr::class.java).logCtrl
                    .reportError(
                        "errorMsg:" + e.message + " url:" + NewUrl.getBossMicSoundUrl(),
                        "class:BossCtrl,fun:lockMic num:589"
                    )
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))

            }

            override fun onResponse(response: ServiceResult<*>) {
                L.info(
                    tag,
                    "soundMic onResponse isSuccess: " + response.isSuccess
                            + ", code: " + response.code + ", message: " + response.message
                )
                if (response.isSuccess) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(ResUtils.getText(R.string.operation_success)))
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        }]
    }

    /**
     * Sends the seat switch type with the same reply handling as setMicSound; roomInfo.bossSwitch
     * changes locally only when push type 1 arrives, not on this reply.
     */
    override fun switchBossSeat(type: Int) {
        if (getRoomId() <= 0L) {
            L.warn(tag, "switchBossSeat roomId: ${getRoomId()}")
            return
        }
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        params["type"] = type.toString()
        RetrofitManager.getInstance()[NewUrl.getBossSeatSwitchUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(tag, "switchBossSeat onError exception: ", e)
                SC.get(IAppSvr::class.java).logCtrl
                    .reportError(
                        "errorMsg:" + e.message + " url:" + NewUrl.getBossSeatSwitchUrl(),
                        "class:BossCtrl,fun:switchBossSeatType num:673"
                    )
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
            }

            override fun onResponse(response: ServiceResult<*>) {
                L.info(
                    tag, "switchBossSeat onResponse isSuccess: " + response.isSuccess + ", code: "
                            + response.code + ", message: " + response.message
                )
                if (response.isSuccess) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(ResUtils.getText(R.string.operation_success)))
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        }]
    }

    /**
     * Accepts a seat invite at the given price and type. A successful reply's data.type picks the
     * outcome, and a failed reply shows the server's message.
     */
    override fun agreeInvite(price: Long, type: Int) {
        if (getRoomId() <= 0L) {
            L.warn(tag, "agreeInvite roomId: ${getRoomId()}")
            return
        }
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        params["price"] = price.toString()
        params["type"] = type.toString()
        RetrofitManager.getInstance()[NewUrl.getBossInviteAgreeUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<RoomBossPriceData>>() {
            override fun onError(e: Exception) {
                L.error(tag, "agreeInvite onError exception: ", e)
                SC.get(IAppSvr::class.java)
                    .logCtrl
                    .reportError(
                        "errorMsg:" + e.message + " url:" + NewUrl.getBossInviteAgreeUrl(),
                        "class:BossCtrl,fun:agreeInvite num:416"
                    )
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))

            }

            override fun onResponse(response: ServiceResult<RoomBossPriceData>) {
                L.info(
                    tag, "agreeInvite onResponse isSuccess: " + response.isSuccess + ", code: " + response.code
                            + ", message: " + response.message
                )
                if (response.isSuccess) {
                    // 1 sends OnBossInsufficientDown for this user without starting the heartbeat;
                    // 2 starts the heartbeat and sends OnBossInsufficientTip with goldDuration and
                    // duration; 0 only starts the heartbeat; any other value does nothing.
                    when (response.data.type) {
                        1 -> CoreUtils.send(RoomEvent.OnBossInsufficientDown(myUid))
                        2 -> {
                            scheduleHeartbeat()
                            CoreUtils.send(
                                RoomEvent.OnBossInsufficientTip(
                                    response.data.goldDuration, response.data.duration
                                )
                            )

                        }
                        0 -> scheduleHeartbeat()
                    }
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        }]
    }

    /**
     * Sends the holder's mic type. Only errors and failed replies produce a message and success is
     * silent; the new type is applied locally when push type 13 runs updateUserMicState.
     */
    override fun switchMicType(type: Int) {
        if (getRoomId() <= 0L) {
            L.warn(tag, "switchMicType roomId: ${getRoomId()}")
            return
        }
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        params["type"] = type.toString()
        RetrofitManager.getInstance()[NewUrl.getBossUserMicTypeUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(tag, "switchMicType onError exception: ", e)
                SC.get(IAppSvr::class.java)
                    .logCtrl
                    .reportError(
                        "errorMsg:" + e.message + " url:" + NewUrl.getBossUserMicTypeUrl(),
                        "class:BossCtrl,fun:switchMicType num:736"
                    )
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))

            }

            override fun onResponse(response: ServiceResult<*>) {
                L.info(
                    tag,
                    "switchMicType onResponse isSuccess: " + response.isSuccess + ", code: " + response.code
                            + ", message: " + response.message
                )
                if (!response.isSuccess) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        }]
    }

    /**
     * Invites another user to the seat; both the room id and the uid must be positive or nothing
     * is sent.
     */
    override fun inviteUser(uid: Long) {
        if (getRoomId() <= 0L || uid <= 0L) {
            L.warn(tag, "inviteUser roomId: ${getRoomId()}, uid: $uid")
            return
        }
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        params["uid"] = uid.toString()
        RetrofitManager.getInstance()[NewUrl.getBossInviteUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(tag, "inviteUser onError exception: ", e)
                SC.get(IAppSvr::class.java)
                    .logCtrl
                    .reportError(
                        "errorMsg:" + e.message + " url:" + NewUrl.getBossInviteUrl(),
                        "class:BossCtrl,fun:inviteUser num:523"
                    )
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))

            }

            override fun onResponse(response: ServiceResult<*>) {
                L.info(
                    tag,
                    "inviteUser onResponse isSuccess: " + response.isSuccess + ", code: " + response.code
                            + ", message: " + response.message
                )
                if (response.isSuccess) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(ResUtils.getText(R.string.operation_success)))

                } else {

                    // The failure message is used as a key into configCtrl.getLanguageValue; when
                    // that lookup gives an empty result, the raw server message is shown instead.
                    val hint: String =
                        SC.get(IAppSvr::class.java).configCtrl.getLanguageValue(response.message)

                    if (TextUtils.isEmpty(hint)) {
                        CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                    } else {
                        CoreUtils.send(BellsCommonEvent.CommonMessage(hint))
                    }
                }
            }
        }]
    }

    /**
     * Clears the charm of the given user, sent as clearUid. Unlike the other requests, success
     * shows a toast directly through BellToast instead of a CommonMessage event; the local charm
     * changes only on push type 9.
     */
    override fun clearCharm(uid: Long) {
        if (getRoomId() <= 0L || uid <= 0L) {
            L.warn(tag, "charmClear roomId: ${getRoomId()}, uid: $uid")
            return
        }
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        params["clearUid"] = uid.toString()
        RetrofitManager.getInstance()[NewUrl.getBossCharmClearUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(tag, "charmClear onError exception: ", e)
                SC.get(IAppSvr::class.java)
                    .logCtrl
                    .reportError(
                        "errorMsg:" + e.message + " url:" + NewUrl.getBossCharmClearUrl(),
                        "class:BossCtrl,fun:clearCharm num:347"
                    )
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))

            }

            override fun onResponse(response: ServiceResult<*>) {
                L.info(
                    tag,
                    "charmClear onResponse isSuccess: " + response.isSuccess + ", code: " + response.code +
                            ", message: " + response.message
                )
                if (response.isSuccess) {
                    BellToast.showToast(ResUtils.getText(R.string.operation_success))
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        }]
    }

    /**
     * Removes the given user from the seat. The local seat state is not touched on this reply;
     * only push types 4, 5 and 6 reset it.
     */
    override fun kickBossUser(uid: Long) {
        if (getRoomId() <= 0L || uid <= 0L) {
            L.warn(tag, "kickDown roomId: ${getRoomId()}, uid: $uid")
            return
        }
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        params["uid"] = uid.toString()
        RetrofitManager.getInstance()[NewUrl.getBossKickUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(tag, "kickDown onError exception: ", e)
                SC.get(IAppSvr::class.java)
                    .logCtrl
                    .reportError(
                        "errorMsg:" + e.message + " url:" + NewUrl.getBossKickUrl(),
                        "class:BossCtrl,fun:kickDown num:493"
                    )

                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))

            }

            override fun onResponse(response: ServiceResult<*>) {
                L.info(
                    tag,
                    "kickDown onResponse isSuccess: " + response.isSuccess + ", code: " + response.code +
                            ", message: " + response.message
                )
                if (response.isSuccess) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(ResUtils.getText(R.string.operation_success)))
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        }]
    }

    /**
     * Declines a pending invite; errors and replies are only logged and nothing is shown.
     */
    override fun rejectInvite() {
        if (getRoomId() <= 0L) {
            L.warn(tag, "rejectInvite roomId: ${getRoomId()}")
            return
        }
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        RetrofitManager.getInstance()[NewUrl.getBossInviteRejectUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(tag, "rejectInvite onError exception: ", e)
            }

            override fun onResponse(response: ServiceResult<*>) {
                L.info(
                    tag,
                    "rejectInvite onResponse isSuccess: " + response.isSuccess + ", code: " + response.code +
                            ", message: " + response.message
                )
            }
        }]
    }

    /**
     * Sends the seat lock type with the same reply handling as setMicSound; push type 11 later
     * applies lockState and, when it is 1, removes the seated user's video.
     */
    override fun lockMic(type: Int) {
        if (getRoomId() <= 0L) {
            L.warn(tag, "lockMic roomId: ${getRoomId()}")
            return
        }
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        params["type"] = type.toString()
        RetrofitManager.getInstance()[NewUrl.getBossMicLockUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(tag, "lockMic onError exception: ", e)
                SC.get(IAppSvr::class.java)
                    .logCtrl
                    .reportError(
                        "errorMsg:" + e.message + " url:" + NewUrl.getBossMicLockUrl(),
                        "class:BossCtrl,fun:lockMic num:557"
                    )
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))

            }

            override fun onResponse(response: ServiceResult<*>) {
                L.info(
                    tag,
                    "lockMic onResponse isSuccess: " + response.isSuccess + ", code: " + response.code +
                            ", message: " + response.message
                )
                if (response.isSuccess) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(ResUtils.getText(R.string.operation_success)))
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        }]
    }

    /**
     * Handles a seat message posted on EventBus; with no threadMode given it runs on the posting
     * thread. Messages for another room or without info are dropped.
     */
    @Subscribe
    fun onRoomBossData(data: RoomBossData) {
        if (data.roomId == getRoomId() && data.info != null) {
            // A positive type is a boss seat state change, otherwise the payload is a bullet message
            if (data.type > 0) {
                // Every seat branch parses the same RoomBossInfo but reads only the fields its
                // type needs.
                val bossInfo = parseJson(data.info.toString(), RoomBossInfo::class.java)
                when (data.type) {
                    // Type 1 mirrors the switch into roomInfo. Off removes the current holder's
                    // video but keeps the snapshot; on replaces the snapshot with the pushed one.
                    1 -> {
                        roomInfo.bossSwitch = bossInfo.bossSwitch
                        if (bossInfo.bossSwitch == 0) {
                            enterInfo.bossInfo?.let {
                                stopMic(it.uid)
                            }
                        } else {
                            enterInfo.bossInfo = bossInfo
                        }
                        CoreUtils.send(RoomEvent.OnBossSwitchUpdate())
                    }
                    // Types 2 and 7 only forward operatorNick, plus price for type 2, without
                    // touching state.
                    2 -> {
                        CoreUtils.send(RoomEvent.OnShowBossInvite(bossInfo.operatorNick, bossInfo.price))
                    }
                    // Type 3 seats a holder. Identity, totalPrice, duration, charm and userMicType
                    // are copied into the existing snapshot, keeping its lockState, micState and
                    // price, or the pushed object is adopted when there is none. The heartbeat is
                    // not started here; for this user it starts from takeBossSeat, agreeInvite or
                    // queryBossInfo.
                    3 -> {
                        enterInfo.bossInfo?.apply {
                            uid = bossInfo.uid
                            avatar = bossInfo.avatar
                            nick = bossInfo.nick
                            totalPrice = bossInfo.totalPrice
                            duration = bossInfo.duration
                            charm = bossInfo.charm
                            userMicType = bossInfo.userMicType
                        } ?: run {
                            enterInfo.bossInfo = bossInfo
                        }
                        // Runs after the copy so updateUserMicState sees the new uid together with
                        // the kept micState.
                        enterInfo.bossInfo?.let {
                            updateUserMicState(it)
                        }
                        // Only this user's own live quality is refreshed, and only when it becomes
                        // the holder.
                        if (bossInfo.uid == myUid) {
                            SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.updateLiveQuality()
                        }
                        CoreUtils.send(RoomEvent.OnBossUpEvent())
                    }
                    // Types 4, 5 and 6 all clear the seat through resetBossState and differ only
                    // in the event sent: 5 adds operatorNick and uid, 6 adds uid.
                    4 -> {
                        resetBossState(bossInfo)
                        CoreUtils.send(RoomEvent.OnBossDownEvent())
                    }
                    5 -> {
                        resetBossState(bossInfo)
                        CoreUtils.send(RoomEvent.OnBossKickEvent(bossInfo.operatorNick, bossInfo.uid))
                    }
                    6 -> {
                        resetBossState(bossInfo)
                        CoreUtils.send(RoomEvent.OnBossInsufficientDown(bossInfo.uid))
                    }
                    7 -> {
                        CoreUtils.send(RoomEvent.OnBossRejectEvent(bossInfo.operatorNick))
                    }
                    // Type 8 is shown only to the holder it names.
                    8 -> {
                        if (bossInfo.uid == myUid) {
                            CoreUtils.send(
                                RoomEvent.OnBossInsufficientTip(
                                    bossInfo.goldDuration, bossInfo.duration
                                )
                            )
                        }
                    }
                    // Types 9, 10 and 14 patch one field when a snapshot exists but send their
                    // event even when it is null.
                    9 -> {
                        enterInfo.bossInfo?.apply {
                            charm = bossInfo.charm
                        }
                        CoreUtils.send(RoomEvent.OnBossCharmUpdate())
                    }
                    10 -> {
                        enterInfo.bossInfo?.apply {
                            price = bossInfo.price
                        }
                        CoreUtils.send(RoomEvent.OnBossPriceUpdate())
                    }
                    // Type 11 sets lockState; a value of 1 with someone seated removes that user's
                    // video. Its event, like those of 12 and 13, is sent only when a snapshot
                    // exists.
                    11 -> {
                        enterInfo.bossInfo?.apply {
                            lockState = bossInfo.lockState
                            if (lockState == 1 && uid > 0) {
                                stopMic(uid)
                            }
                            CoreUtils.send(RoomEvent.OnBossSeatStateUpdate())
                        }
                    }
                    // Types 12 and 13 patch micState or userMicType and re-apply media through
                    // updateUserMicState on the stored snapshot, not the pushed one, so the stored
                    // uid decides whose audio is changed.
                    12 -> {
                        enterInfo.bossInfo?.apply {
                            micState = bossInfo.micState
                            updateUserMicState(this)
                            CoreUtils.send(RoomEvent.OnBossMicStateUpdate())
                        }
                    }
                    13 -> {
                        enterInfo.bossInfo?.apply {
                            userMicType = bossInfo.userMicType
                            updateUserMicState(this)
                            CoreUtils.send(RoomEvent.OnBossMicTypeUpdate())
                        }
                    }
                    14 -> {
                        enterInfo.bossInfo?.apply {
                            userOfflineState = bossInfo.userOfflineState
                        }
                        CoreUtils.send(RoomEvent.OnBossBackground())
                    }
                }
            } else {
                val bullet = parseJson(data.info.toString(), RoomBossBullet::class.java)
                CoreUtils.send(RoomEvent.OnBossBullet(bullet))
            }
        }
    }

    /**
     * Runs after the base IM info handling. With the switch on, the seat snapshot is refetched and
     * any pending heartbeat post is removed; queryBossInfo's success path restarts the loop for a
     * holder. With it off, the holder's video is removed and the snapshot becomes null.
     */
    override fun onIMInfo(response: RoomIMInfo?) {
        super.onIMInfo(response)
        if (roomInfo.bossSwitch == 1) {
            queryBossInfo()
            workerHandler.removeCallbacks(heartbeatRunnable)
        } else {
            enterInfo.bossInfo?.let {
                stopMic(it.uid)
            }
            enterInfo.bossInfo = null
        }
    }

    /**
     * Leaves the seat, sending this user's uid. Success only stops the heartbeat; the snapshot is
     * reset by resetBossState for push types 4, 5 and 6, not by this reply.
     */
    override fun leaveBossSeat() {
        if (getRoomId() <= 0L) {
            L.warn(tag, "micDown roomId: ${getRoomId()}")
            return
        }
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        params["uid"] = myUid.toString()
        RetrofitManager.getInstance()[NewUrl.getBossMicDownUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(tag, "micDown onError exception: ", e)
                SC.get(IAppSvr::class.java)
                    .logCtrl
                    .reportError(
                        "errorMsg:" + e.message + " url:" + NewUrl.getBossMicDownUrl(),
                        "class:BossCtrl,fun:downMic num:523"
                    )

                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))

            }

            override fun onResponse(response: ServiceResult<*>) {
                L.info(
                    tag,
                    "micDown onResponse isSuccess: " + response.isSuccess + ", code: " + response.code +
                            ", message: " + response.message
                )
                if (response.isSuccess) {
                    cancelHeartbeat()
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        }]
    }

    /**
     * Base release runs first, then the pending heartbeat post is dropped.
     */
    override fun release() {
        super.release()
        cancelHeartbeat()
    }

    /**
     * Takes the seat at the given price. response.data.type is handled the same way as in
     * agreeInvite.
     */
    override fun takeBossSeat(price: Long, type: Int) {
        if (getRoomId() <= 0L) {
            L.warn(tag, "upMic roomId: ${getRoomId()}")
            return
        }
        L.info(tag, "upMic price: $price, type: $type")
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        params["price"] = price.toString()
        params["type"] = type.toString()
        RetrofitManager.getInstance()[NewUrl.getBossMicUpUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<RoomBossPriceData>>() {
            override fun onError(e: Exception) {
                L.error(tag, "upMic onError exception: ", e)
                SC.get(IAppSvr::class.java)
                    .logCtrl
                    .reportError(
                        "errorMsg:" + e.message + " url:" + NewUrl.getBossMicUpUrl(),
                        "class:BossCtrl,fun:upMic num:623"
                    )
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))

            }

            override fun onResponse(response: ServiceResult<RoomBossPriceData>) {
                L.info(
                    tag, "upMic onResponse isSuccess: " + response.isSuccess +
                            ", code: " + response.code + ", message: " + response.message
                )
                if (response.isSuccess) {
                    when (response.data.type) {
                        1 -> CoreUtils.send(RoomEvent.OnBossInsufficientDown(myUid))
                        2 -> {
                            scheduleHeartbeat()
                            CoreUtils.send(
                                RoomEvent.OnBossInsufficientTip(
                                    response.data.goldDuration, response.data.duration
                                )
                            )
                        }
                        0 -> scheduleHeartbeat()
                    }
                } else if (response.code == 301071) {
                    CoreUtils.send(HomeEvent.OnMicBand("", response.message))
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        }]
    }

    /**
     * Sends the new price as the given string, unparsed; the local price changes only when push
     * type 10 arrives.
     */
    override fun updatePrice(price: String) {
        if (getRoomId() <= 0L) {
            L.warn(tag, "updatePrice roomId: ${getRoomId()}")
            return
        }
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = getRoomId().toString()
        params["price"] = price
        RetrofitManager.getInstance()[NewUrl.getBossUpdatePriceUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(tag, "updatePrice onError exception: ", e)
                SC.get(IAppSvr::class.java)
                    .logCtrl
                    .reportError(
                        "errorMsg:" + e.message + " url:" + NewUrl.getBossUpdatePriceUrl(),
                        "class:BossCtrl,fun:updatePrice num:705"
                    )

                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))

            }

            override fun onResponse(response: ServiceResult<*>) {
                L.info(
                    tag, "updatePrice onResponse isSuccess: " + response.isSuccess + ", code: "
                            + response.code + ", message: " + response.message
                )
                if (response.isSuccess) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(ResUtils.getText(R.string.operation_success)))
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        }]
    }
}
