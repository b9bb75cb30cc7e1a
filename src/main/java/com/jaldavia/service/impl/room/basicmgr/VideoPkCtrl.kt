/*
 * Runs a video PK session in a room, from setup to teardown. PK state comes either from a server
 * query or from connect events, and is turned into three remaining phase lengths: start countdown,
 * PK and punishment. A one-second timer counts these down and posts a time-change event on each
 * tick. startPk sets the room state to 2, records the opponent uid and applies the opponent's
 * video and audio mutes. stopPk undoes this when every phase reaches zero or an end message
 * arrives. The phase counters and resultSent are shared by the timer callback, the event
 * subscribers and stopTimer, which zeroes all of them.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.base.core.ParamUtil
import com.base.core.UriProvider
import com.base.core.net.RequestKtx
import com.base.core.utils.BellToast
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.live.LiveEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.RoomUriProvider
import com.jaldavia.service.api.room.bean.LiveMulti
import com.jaldavia.service.api.room.bean.LivePkData
import com.jaldavia.service.api.room.bean.LivePkSeatUser
import com.jaldavia.service.api.room.bean.RoomSilenceState
import com.jaldavia.service.api.room.info.RoomIMInfo
import com.jaldavia.service.api.room.manager.IVideoPkCtrl
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.EasyTimer
import com.dalvenix.core.util.Json
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoPkCtrl: BaseCtrl(), IVideoPkCtrl {

    /**
     * At most one timer is kept. startTimer discards a running one before creating another, and
     * stopTimer stops it and clears the reference.
     */
    private var pkTimer: EasyTimer? = null
    /**
     * Remaining seconds of each phase. The timer drains them strictly in order: countdown, then
     * PK, then punishment. startPk loads them and stopTimer zeroes them.
     */
    private var pkStartCountdown = 0
    private var pkTime = 0
    private var pkPunishTime = 0
    /**
     * Ensures OnLivePkResult is posted at most once between stopTimer calls. Whichever comes
     * first, the timer reaching the end of the PK phase or onLivePkFinishMsg, sends it, and only
     * once finish data is present.
     */
    private var resultSent = false

    /**
     * When isRefresh is true, the fetched data is only forwarded to listeners and the timer is
     * left alone. Otherwise the elapsed time is subtracted from the phases and the PK is
     * (re)started.
     */
    private fun queryPkInfo(isRefresh: Boolean) {
        val roomId = roomSession.roomInfo.roomId
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = roomId.toString()
        RetrofitManager.getInstance()
            .post(RoomUriProvider.getPkInfoUri(), params, object : RetrofitManager.MyCallBack<ServiceResult<LivePkData>>() {
                override fun onError(e: Exception) {
                    L.error(tag, "queryPkInfo exception: ", e)
                }

                override fun onResponse(response: ServiceResult<LivePkData>) {
                    L.info(tag, "queryPkInfo isRefresh: $isRefresh, response.isSuccess: ${response.isSuccess}")
                    if (response.isSuccess && roomId == roomSession.roomInfo.roomId) {
                        val data = response.data
                        L.info(tag, "queryPkInfo data: $data")
                        // No data, or an acceptRoomId of 0 or less, means no PK is running, so
                        // nothing is started or posted.
                        if (data == null || data.acceptRoomId <= 0) {
                            return
                        }
                        if (isRefresh) {
                            // Once this flag is set, onLivePkGiftMsg stops posting gift update
                            // events.
                            roomSession.videoPkInfo.isRefresh = true
                            CoreUtils.send(RoomEvent.OnGetLivePkDataSuccess(data))
                            return
                        }
                        fun update(data: LivePkData) {
                            // Without a server timestamp the elapsed time cannot be computed, so
                            // no PK is started.
                            if (data.timestamp <= 0) {
                                return
                            }

                            // seconds elapsed since the PK started, taken off the countdown, PK and punish phases in turn
                            var timeDiff = ((data.timestamp - data.pkStartTime) / 1000).toInt()
                            L.info(tag, "queryPkInfo time: $timeDiff")
                            // Example: countdown 5, PK 300, punish 60, elapsed 100 s. Since 5 is
                            // not above 100, timeDiff becomes 95; 300 is above 95, so pkTime
                            // becomes 205 and the countdown 0. With 400 s elapsed, timeDiff
                            // becomes 395 and then 95, punish becomes -35, and startPk does
                            // nothing.
                            if (data.pkStartCountdown > timeDiff) {
                                data.pkStartCountdown -= timeDiff
                            } else {
                                timeDiff = timeDiff - data.pkStartCountdown
                                if (data.pkTime > timeDiff) {
                                    data.pkTime -= timeDiff
                                    data.pkStartCountdown = 0
                                } else {
                                    timeDiff = timeDiff - data.pkTime
                                    data.pkPunishTime -= timeDiff
                                    data.pkTime = 0
                                    data.pkStartCountdown = 0
                                }
                            }
                            startPk(data, false)
                        }

                        update(data)
                        // Posted after a non-refresh success with usable data, whether or not the
                        // update actually started a PK.
                        CoreUtils.send(RoomEvent.OnAppActive(roomSession.roomEnterInfo.isActive))
                    }
                }
            })
    }

    /**
     * Acts only while PK or punishment time remains. isCheck is passed through to
     * OnLivePkStartMsg: it is true from the agree message and false from the server query.
     */
    private fun startPk(data: LivePkData, isCheck: Boolean) {
        L.infoFormat(tag, "startPk pkStartCountdown: %d, pkTime: %d, pkPunishTime: %d", data.pkStartCountdown, data.pkTime, data.pkPunishTime)
        if (data.pkTime > 0 || data.pkPunishTime > 0) {
            // Clears the previous run's counters and resultSent before the new values are loaded,
            // so a restart never reuses old state.
            stopTimer()
            roomSession.roomVideoInfo.roomState = 2
            with(roomSession.videoPkInfo) {
                isPkRunning = true
                livePkData = data
            }
            pkStartCountdown = data.pkStartCountdown
            // The opponent is the uid on the other side of the pair from this room's owner uid.
            if (data.acceptUid == roomSession.roomInfo.uid) {
                roomSession.videoPkInfo.pkUid = data.originateUid
            } else {
                roomSession.videoPkInfo.pkUid = data.acceptUid
            }
            // Shows the opponent's video. Their audio is muted only when silenceState is 1.
            SC.get(ILiveService::class.java).muteRemoteVideoStream(roomSession.videoPkInfo.pkUid.toInt(), false)
            SC.get(ILiveService::class.java).muteRemoteAudioStream(roomSession.videoPkInfo.pkUid, data.silenceState == 1)
            pkTime = data.pkTime
            pkPunishTime = data.pkPunishTime
            // The encoder settings follow the room state (2 in a PK).
            SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.updateLiveQuality()
            applySilenceState(data.silenceState)
            startTimer()
            CoreUtils.send(RoomEvent.OnLivePkStartMsg(isCheck))
        }
    }

    private fun startTimer() {
        L.info(tag, "startTimer")
        CoreUtils.runInMainThread {
            // A running timer is replaced. A leftover timer that is not running is kept, along
            // with its callback, and simply started again below.
            if (pkTimer?.isRunning() == true) {
                pkTimer?.stop()
                pkTimer = null
            }
            if (pkTimer == null) {
                pkTimer = EasyTimer().apply {
                    setInterval(1000)
                }
                // Sends the starting countdown value at once, before the first tick. Event type 1
                // is the countdown, 2 the PK and 3 the punishment.
                CoreUtils.send(RoomEvent.OnLivePkTimeChange(pkStartCountdown, 1))
                pkTimer?.setCallback {
                    if (pkStartCountdown > 0) {
                        pkStartCountdown--
                        CoreUtils.send(RoomEvent.OnLivePkTimeChange(pkStartCountdown, 1))
                    } else if (pkTime > 0) {
                        // While the PK phase runs, cancelPkPunishCount is held at a minimum of 10.
                        // During punishment it drops by one per second, down to 0.
                        if (roomSession.videoPkInfo.cancelPkPunishCount < 10) {
                            roomSession.videoPkInfo.cancelPkPunishCount = 10
                        }
                        pkTime--
                        CoreUtils.send(RoomEvent.OnLivePkTimeChange(pkTime, 2))
                        // If finish data has not arrived by the end of the PK phase, the result is
                        // left to onLivePkFinishMsg.
                        if (pkTime == 0 && !resultSent) {
                            if (roomSession.videoPkInfo.pkFinishData != null) {
                                CoreUtils.send(RoomEvent.OnLivePkResult())
                                resultSent = true
                            }
                        }
                    } else if (pkPunishTime > 0) {
                        if (roomSession.videoPkInfo.cancelPkPunishCount > 0) {
                            roomSession.videoPkInfo.cancelPkPunishCount--
                        }
                        pkPunishTime--
                        CoreUtils.send(RoomEvent.OnLivePkTimeChange(pkPunishTime, 3))
                    } else {
                        // With all three counters at zero, stopPk tears the session down, and its
                        // stopTimer call ends these ticks.
                        L.info(tag, "startTimer stopPk")
                        stopPk()
                    }
                }
            }
            pkTimer?.start()
        }
    }

    private fun stopPk() {
        L.info(tag, "stopPk")
        // Only the room owner starts the media relay, in startMediaRelay, so only the owner stops
        // it.
        if (roomSession.masterInfo.isRoomOwner) {
            SC.get(ILiveService::class.java).stopChannelMediaRelay()
        }
        val videoPkInfo = roomSession.videoPkInfo
        if (videoPkInfo != null){
            // Hides and removes the opponent's remote video, then also removes the remote view
            // registered under this room's uid.
            SC.get(ILiveService::class.java).muteRemoteVideoStream(videoPkInfo.pkUid.toInt(), true)
            SC.get(ILiveService::class.java).removeRemoteVideo(videoPkInfo.pkUid.toInt())

            SC.get(ILiveService::class.java).removeRemoteVideo(roomInfo.uid.toInt())
        }
        // The room state is reset before updateLiveQuality, so the encoder settings return to
        // those for the non-PK state.
        roomSession.roomVideoInfo.roomState = 0
        SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.updateLiveQuality()
        stopTimer()
        // The session PK info is reset only after the timer has stopped, so no further tick reads
        // it.
        roomSession.resetVideoPkInfo()
        CoreUtils.send(RoomEvent.OnLivePkFinish())
    }

    private fun stopTimer() {
        resultSent = false
        L.debug(tag, "stopTimer")
        pkTimer?.stop()
        pkTimer = null
        pkStartCountdown = 0
        pkTime = 0
        pkPunishTime = 0
    }

    private fun applySilenceState(state: Int) {
        SC.get(ILiveService::class.java).muteRemoteAudioStream(roomSession.videoPkInfo.pkUid, state == 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkAgreeMsg(msg: ConnectEvent.OnLivePkAgreeMsg) {
        L.info(tag, "onLivePkAgreeMsg data: ${msg.livePkData}")
        roomSession.videoPkInfo.isInvited = false
        startPk(msg.livePkData, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkEndMsg(join: ConnectEvent.OnLivePkEndMsg) {
        L.info(tag, "onLivePkEndMsg")
        stopPk()
    }

    @Subscribe
    fun onLivePkFinishMsg(msg: ConnectEvent.OnLivePkFinishMsg) {
        L.info(tag, "onLivePkFinishMsg")
        roomSession.videoPkInfo.pkFinishData = msg.livePkFinishData
        // Zeroing pkTime makes the next tick go straight into the punishment phase.
        pkTime = 0
        // A refresh query forwards the latest data through OnGetLivePkDataSuccess, leaving the
        // running timer untouched.
        queryPkInfo(true)
        if (!resultSent) {
            if (roomSession.videoPkInfo.pkFinishData != null) {
                resultSent = true
                CoreUtils.send(RoomEvent.OnLivePkResult())
            }
        }
    }

    @Subscribe
    fun onLivePkGiftMsg(msg: ConnectEvent.OnLivePkGiftMsg) {
        L.info(tag, "onLivePkGiftMsg blue: ${msg.livePkGiftData.blueTotal}, red: ${msg.livePkGiftData.redTotal}, blueRoomId: ${msg.livePkGiftData.blueRoomId}, redRoomId: ${msg.livePkGiftData.redRoomId}")
        roomSession.videoPkInfo.livePkGiftData = msg.livePkGiftData
        if (!roomSession.videoPkInfo.isFirstBlood && msg.livePkGiftData != null) {
            if (msg.livePkGiftData.blueRoomId == roomSession.roomInfo.roomId) {
                handleFirstBlood(msg.livePkGiftData.blueUsersList)
            } else {
                handleFirstBlood(msg.livePkGiftData.redUsersList)
            }
        }
        if (!roomSession.videoPkInfo.isRefresh) {
            CoreUtils.send(RoomEvent.OnLivePkGiftUpdate(msg.livePkGiftData))
        }
    }

    @Subscribe
    fun onMediaRelayStateAgain(join: LiveEvent.OnMediaRelayStateAgain) {
        L.info(tag, "onMediaRelayStateAgain")
        // The room owner restarts the relay unless isAgainStart is set.
        if (roomSession.masterInfo.isRoomOwner && !roomSession.videoPkInfo.isAgainStart) {
            startMediaRelay()
        }
    }

    @Subscribe
    fun onMediaRelayStateMultiple(join: LiveEvent.OnMediaRelayStateMultiple) {
        L.info(tag, "onMediaRelayStateMultiple")
        // Retries are capped by count: the relay is restarted only while count is below 3, and
        // count is raised on each restart.
        if (roomSession.masterInfo.isRoomOwner && roomSession.videoPkInfo.count < 3) {
            roomSession.videoPkInfo.count = roomSession.videoPkInfo.count + 1
            startMediaRelay()
        }
    }

    @Subscribe
    fun onRoomSilenceState(state: RoomSilenceState) {
        L.info(tag, "onRoomSilenceState state: ${state.silenceState}")
        // The new state is stored in the current PK data when one exists, then applied to the
        // opponent's audio and announced.
        roomSession.videoPkInfo?.run {
            livePkData?.run {
                livePkData.silenceState = state.silenceState
            }
        }
        applySilenceState(state.silenceState)
        CoreUtils.send(RoomEvent.OnLiveMuteUpdate())
    }

    override fun onIMInfo(response: RoomIMInfo?) {
        super.onIMInfo(response)
        // Entering a video room queries the PK state, so a PK already in progress resumes with its
        // remaining time.
        if (roomSession.roomInfo.isVideoRoom) {
            refreshPkInfo()
        }
    }

    override fun release() {
        super.release()
        // Stops the ticks so that no countdown events are posted after release.
        stopTimer()
    }

    override fun refreshPkInfo() {
        queryPkInfo(false)
    }

    /**
     * Builds the relay from this side's point of view. If this room's uid is the accepting one,
     * the source is the accept room and the destination the originating room, using the
     * accept-side keys; otherwise everything is mirrored.
     */
    private fun startMediaRelay() {
        val livePkData = roomSession.videoPkInfo.livePkData
        val liveMulti = LiveMulti()
        if (SC.get(IRoomService::class.java).roomSession.roomInfo.uid == livePkData.acceptUid) {
            liveMulti.srcRoomId = livePkData.acceptRoomId
            liveMulti.destRoomId = livePkData.originateRoomId
            liveMulti.agoraKey = livePkData.acceptAgoraKey
            liveMulti.uid = livePkData.acceptUid
            liveMulti.otherAgoraKey = livePkData.acceptOtherAgoraKey
            liveMulti.otherUid = livePkData.originateUid
        } else {
            liveMulti.srcRoomId = livePkData.originateRoomId
            liveMulti.destRoomId = livePkData.acceptRoomId
            liveMulti.agoraKey = livePkData.originateAgoraKey
            liveMulti.uid = livePkData.originateUid
            liveMulti.otherAgoraKey = livePkData.originateOtherAgoraKey
            liveMulti.otherUid = livePkData.acceptUid
        }
        // For rtcType 2, it connects to the destination room with the opponent's uid. Any other
        // type uses a channel media relay with string room ids and both keys.
        if (roomSession.roomInfo.rtcType == 2) {
            SC.get(ILiveService::class.java)
                .connectOtherRoom(liveMulti.destRoomId, liveMulti.otherUid)
        } else {
            SC.get(ILiveService::class.java).startChannelMediaRelay(liveMulti.srcRoomId.toString(),
                liveMulti.destRoomId.toString(), liveMulti.agoraKey, liveMulti.otherAgoraKey,
                liveMulti.uid.toInt()
            )
        }
    }

    /**
     * The first user in list order with a firstKillTime above 0 triggers one first-blood event,
     * with a 6000 ms value, and sets isFirstBlood.
     */
    private fun handleFirstBlood(data: List<LivePkSeatUser>) {
        if (!ListUtils.isEmpty(data)) {
            for (datum in data) {
                if (datum.firstKillTime > 0) {
                    CoreUtils.send(RoomEvent.OnLivePkFirstBlood(datum, 6000L))
                    roomSession.videoPkInfo.isFirstBlood = true
                    break
                }
            }
        }
    }

    /**
     * Asks the server to end the punishment for this room. A failure shows either the server
     * message or a generic hint; success changes no local state here.
     */
    override fun endPunishment() {
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = roomSession.roomInfo.roomId.toString()
        RetrofitManager.getInstance()
            .get(RoomUriProvider.getPkEndPunishmentUri(), params, object :
                RetrofitManager.MyCallBack<ServiceResult<Json>>() {
                override fun onError(e: Exception) {
                    L.error(tag, "endPunishment exception: ", e)
                    SC.get(IAppSvr::class.java)
                        .logCtrl.reportError("errorMsg:${e.message} url:${RoomUriProvider.getPkEndPunishmentUri()}", "class:VideoPkCtrl,fun:endPunishment num:109")
                    CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
                }

                override fun onResponse(response: ServiceResult<Json>) {
                    if (!response.isSuccess) {
                        CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                    }
                }
            })
    }

    /**
     * Sends silenceState and targetRoomId in the request body, with the default parameters as the
     * query. Failures are shown as a toast. Local mute state changes only when a RoomSilenceState
     * event reaches onRoomSilenceState.
     */
    override fun setSilence(state: Int, targetRoomId: Long) {
        val params = HashMap<String, String>()
        params["silenceState"] = state.toString()
        params["targetRoomId"] = targetRoomId.toString()
        RequestKtx.doPostRequestWithBodyAndQuery(RetrofitManager.getInstance(), UriProvider.getSilenceUrl(), ParamUtil.getHeaders(), ParamUtil.getDefaultParam(), RequestKtx.toRequestBody(params), object: RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.warn(tag, "setSilence onError: ", e)
                SC.get(IAppSvr::class.java)
                        .logCtrl.reportError("errorMsg:${e.message} url:${UriProvider.getSilenceUrl()}", "class:VideoPkCtrl,fun:setSilence num:136")
                BellToast.showToast(ServiceConstant.getHint())
            }

            override fun onResponse(result: ServiceResult<*>) {
                L.info(tag, "setSilence onResponse code: ${result.code}")
                if (!result.isSuccess) {
                    BellToast.showToast(result.message)
                }
            }

        })
    }
}
