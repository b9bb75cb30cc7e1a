/*
 * Receives TRTC engine callbacks, logs them, and turns connection, room, user and video events
 * into LiveEvent messages sent through CoreUtils. Entering the room is reported to
 * CommonLiveEngineManager as join success or failure. Volume reports are posted to the manager's
 * handler and, per user, restart a delayed VolumeWorkerRunnable kept in volumeRunnables. That map
 * is filled by remote joins and volume updates, loses an entry when a user leaves, and is cleared
 * when the local user exits the room.
 */
package com.jaldavia.service.impl.live.trtc

import android.os.Bundle
import android.text.TextUtils
import android.util.LongSparseArray
import com.jaldavia.service.api.live.LiveEvent
import com.jaldavia.service.impl.live.LiveSession
import com.jaldavia.service.impl.live.agora.VolumeWorkerRunnable
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.LimitClickUtils
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.pelridor.xchat_framework.util.util.JavaUtil

/**
 * TRTC 引擎回调处理
 */
class TrtcEventHandler(private val liveManager: CommonLiveEngineManager, private val liveSession: LiveSession) : TRTCCloudListener() {
    private val tag = "TrtcEventHandler"
    /**
     * Keyed by numeric user id, one VolumeWorkerRunnable per user, so the same instance can later
     * be removed from the handler.
     */
    private val volumeRunnables = LongSparseArray<VolumeWorkerRunnable>()
    /**
     * Used only by dispatchVolumeInfo to decide whether the speaking log line is written.
     */
    private val rateLimiter = LimitClickUtils()
    override fun onAudioRouteChanged(newRoute: Int, oldRoute: Int) {
        super.onAudioRouteChanged(newRoute, oldRoute)
        L.info(tag, "onAudioRouteChanged(*) $newRoute,$oldRoute")
    }

    override fun onConnectOtherRoom(userId: String?, errCode: Int, errMsg: String?) {
        super.onConnectOtherRoom(userId, errCode, errMsg)
        L.info(tag, "onConnectOtherRoom userId: $userId, errCode: $errCode, errMsg: $errMsg")
    }

    override fun onConnectionLost() {
        super.onConnectionLost()
        L.info(tag, "onConnectionLost()")
        liveManager.onConnectLost()
        CoreUtils.send(LiveEvent.OnConnectionLost())
    }

    override fun onConnectionRecovery() {
        super.onConnectionRecovery()
        L.info(tag, "onConnectionRecovery()")
    }

    override fun onEnterRoom(uid: Long) {
        L.info(tag, "onEnterRoom uid: $uid")
        super.onEnterRoom(uid)
        // A positive value takes the success path with an empty channel id; anything else reports
        // failure with code 0, not the received value.
        if (uid > 0) {
            liveManager.onJoinChannelSuccess("", false)
        } else {
            liveManager.onJoinChannelFail2(0)
        }
    }

    override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        super.onError(errCode, errMsg, extraInfo)
        L.error(tag, "onError(*) $errCode,$errMsg,$extraInfo,")
    }

    override fun onExitRoom(reason: Int) {
        super.onExitRoom(reason)
        L.info(tag, "onExitRoom(*) reason: $reason")
        // Pending volume runnables are removed without running and the map is emptied, so none
        // fires after the room is left.
        if (volumeRunnables.size() > 0) {
            val count = volumeRunnables.size()
            for (i in 0 until count) {
                liveManager.handler.removeCallbacks(volumeRunnables.valueAt(i))
            }
            volumeRunnables.clear()
        }

    }

    override fun onFirstAudioFrame(userId: String?) {
        super.onFirstAudioFrame(userId)
        L.info(tag, "onFirstAudioFrame userId: $userId")
    }

    override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
        super.onFirstVideoFrame(userId, streamType, width, height)
        L.info(tag, "onFirstVideoFrame userId: $userId, streamType: $streamType")
        // Only a non-null id yields an OnFirstRemoteVideo event; the id is parsed to an int by
        // JavaUtil.str2int.
        if (userId != null) {
            val number: Number = JavaUtil.str2int(userId)
            val uid = number.toInt()
            CoreUtils.send(LiveEvent.OnFirstRemoteVideo(uid))
        }
    }

    override fun onNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality?, remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?) {
        super.onNetworkQuality(localQuality, remoteQuality)
    }

    override fun onRemoteAudioStatusUpdated(userId: String?, status: Int, reason: Int, extraInfo: Bundle?) {
        super.onRemoteAudioStatusUpdated(userId, status, reason, extraInfo)
        L.info(tag, "onRemoteAudioStatusUpdated(*) $userId,$status,$reason,$extraInfo")
    }

    override fun onRemoteUserEnterRoom(userId: String?) {
        super.onRemoteUserEnterRoom(userId)
        // An id that is null or not numeric parses to 0 and is still reported and stored under key
        // 0.
        val uid = parseUid(userId)
        CoreUtils.send(LiveEvent.OnUserJoined(uid.toInt()))
        L.infoFormat(tag, "onUserJoined %d", uid)
        // put replaces any runnable already stored for this uid.
        volumeRunnables.put(uid, VolumeWorkerRunnable(uid))
    }

    override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
        super.onRemoteUserLeaveRoom(userId, reason)
        val uid = parseUid(userId)
        L.infoFormat("LiveService", "onUserOffline %d %d", uid, reason)
        // Ids that parse to 0 are logged but otherwise ignored.
        if (uid > 0) {
            CoreUtils.send(LiveEvent.OnUserOffline(uid))
            // The pending delayed run is cancelled and the runnable runs once right away, instead
            // of after its timeout, before the entry is dropped.
            if (volumeRunnables[uid] != null) {
                liveManager.handler?.removeCallbacks(volumeRunnables[uid])
                volumeRunnables[uid].run()
            }
            volumeRunnables.remove(uid)
        }
    }

    override fun onSendFirstLocalAudioFrame() {
        super.onSendFirstLocalAudioFrame()
        L.info(tag, "onSendFirstLocalAudioFrame")
    }

    override fun onSendFirstLocalVideoFrame(streamType: Int) {
        super.onSendFirstLocalVideoFrame(streamType)
        L.info(tag, "onSendFirstLocalVideoFrame streamType: $streamType")
        CoreUtils.send(LiveEvent.OnFirstLocalVideo())
    }

    override fun onStartPublishMediaStream(taskId: String?, code: Int, message: String?, extraInfo: Bundle?) {
        super.onStartPublishMediaStream(taskId, code, message, extraInfo)
        L.info(tag, "onStartPublishMediaStream(*) $taskId,$code,$message,$extraInfo")
    }

    override fun onStopPublishMediaStream(taskId: String?, code: Int, message: String?, extraInfo: Bundle?) {
        super.onStopPublishMediaStream(taskId, code, message, extraInfo)
        L.info(tag, "onStopPublishMediaStream(*) $taskId,$code,$message,$extraInfo")
    }

    override fun onSwitchRole(errCode: Int, errMsg: String?) {
        super.onSwitchRole(errCode, errMsg)
        L.info(tag, "onSwitchRole errCode: $errCode, errMsg: $errMsg")
    }

    override fun onTryToReconnect() {
        super.onTryToReconnect()
        L.info(tag, "onTryToReconnect()")
    }

    override fun onUpdatePublishMediaStream(taskId: String?, code: Int, message: String?, extraInfo: Bundle?) {
        super.onUpdatePublishMediaStream(taskId, code, message, extraInfo)
        L.info(tag, "onUpdatePublishMediaStream $taskId,$code,$message,$extraInfo")
    }

    override fun onUserAudioAvailable(userId: String?, available: Boolean) {
        super.onUserAudioAvailable(userId, available)
        L.debug(tag, "onUserAudioAvailable: $userId ,$available")
    }

    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
        super.onUserVoiceVolume(userVolumes, totalVolume)
        // Dispatch runs on the manager's handler, the same one the volume runnables are posted to;
        // nothing is dispatched when handler is null.
        liveManager.handler?.post { TrtcEventHandler.dispatchVolumeInfo(userVolumes, this, totalVolume) }
    }

    override fun onWarning(warningCode: Int, warningMsg: String?, extraInfo: Bundle?) {
        super.onWarning(warningCode, warningMsg, extraInfo)
        L.warn(tag, "onWarning(*) $warningCode,$warningMsg,$extraInfo")
    }

    /**
     * Returns 0 for a null id or one that toLong rejects, after logging the NumberFormatException.
     */
    private fun parseUid(userId: String?): Long {
        var uid: Long = 0
        if (userId != null) {
            try {
                uid = userId.toLong()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                L.error(tag, "getUid() error: " + e.message)
            }
        }
        return uid
    }

    /**
     * Debounces per user: removing and then re-posting the same runnable with a 3000 ms delay
     * means it runs only after 3 s without a new report, e.g. reports at 0 s and 1 s make it run
     * at 4 s. Player id 0 is mapped to liveSession.uid, a missing runnable is created and stored
     * first, and each report also sends the runnable's speaker volume event right away.
     */
    private fun postVolumeUpdate(playerId: Long, volume: Int) {
        val id = if (playerId == 0L) liveSession.uid else playerId
        var runnable = volumeRunnables[id]
        if (runnable == null) {
            runnable = VolumeWorkerRunnable(id)
            volumeRunnables.put(id, runnable)
        }
        liveManager.handler?.removeCallbacks(runnable)
        liveManager.handler?.postDelayed(runnable, 3000)
        CoreUtils.send(runnable.obtainSpeakerVolume(id, volume.toFloat()))
    }

    companion object {
        /**
         * Reads all state through owner; only entries with a positive volume and a non-empty id
         * are handled.
         */
        private fun dispatchVolumeInfo(volumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, owner: TrtcEventHandler, totalVolume: Int) {
            if (volumes == null) {
                return
            }
            for (playerInfo in volumes) {
                val playerId = playerInfo.userId
                val volume = playerInfo.volume
                if (volume > 0 && !TextUtils.isEmpty(playerId)) {
                    if (!owner.rateLimiter.isLimited("onUserVoiceVolume", 3000)) {
                        L.info(owner.tag, "onUserVoiceVolume speaking: " + playerId + " ,volume: " + playerInfo.volume + ",totalVolume: " + totalVolume)
                    }
                    val userId = JavaUtil.str2long(playerId)
                    // && binds tighter than ||: a broadcaster posts every speaking id, including
                    // its own and 0, while others post only nonzero ids other than their own uid;
                    // e.g. with local uid 42, id 42 is skipped for an audience member but posted
                    // for a broadcaster.
                    if (userId != 0L && userId != owner.liveSession.uid || owner.liveSession.isBroadcaster ) {
                        owner.postVolumeUpdate(userId, volume)
                    }
                }
            }
        }
    }


}
