/*
 * Runs the voice-room PK feature for the current room. It sends server requests for matching,
 * invites, PK state, records, seasons and reward ranks, and it handles pushed PK IM messages.
 * Results go into roomSession.audioPkInfo and are announced through CoreUtils.send events and
 * LiveDataBus keys. For non-video rooms, onIMInfo triggers queryPkInfo. A running PK, found by
 * that query or started by a type 2 message, seeds pkCountdown and punishCountdown and starts a
 * one-second timer. When both counts are spent, the timer calls stopPkInternal, which resets the
 * session PK data and may restart auto matching depending on autoSwitch.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.base.LiveDataBus
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.AudioInvite
import com.jaldavia.service.api.room.bean.AudioPkData
import com.jaldavia.service.api.room.bean.AudioPkState
import com.jaldavia.service.api.room.bean.RandomPkResult
import com.jaldavia.service.api.room.bean.RoomPkState
import com.jaldavia.service.api.room.bean.RoomSearchPk
import com.jaldavia.service.api.room.bean.VoicePkRecord
import com.jaldavia.service.api.room.bean.VoicePkRewardRank
import com.jaldavia.service.api.room.bean.VoicePkSeason
import com.jaldavia.service.api.room.bean.VoicePkSeasonInfo
import com.jaldavia.service.api.room.info.RoomIMInfo
import com.jaldavia.service.api.room.manager.IAudioPkCtrl
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.EasyTimer
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.JavaUtil
import com.pelridor.xchat_framework.util.util.StringUtils

import org.greenrobot.eventbus.Subscribe

class AudioPkCtrl : BaseCtrl(), IAudioPkCtrl {
    /**
     * Created in startTimer and dropped in stopTimer. Null means no countdown is ticking.
     */
    private var timer: EasyTimer? = null
    /**
     * Seconds left in the PK stage. It is seeded by queryPkInfo or a type 2 message and
     * decremented once per timer tick.
     */
    private var pkCountdown = 0 //pk倒计时
    /**
     * Seconds left in the punish stage. The timer only decrements it once pkCountdown has reached
     * 0.
     */
    private var punishCountdown = 0//惩罚倒计时
    /**
     * Shared by the timer task and the type 4 message so that OnPkEndResult is sent at most once
     * per PK. stopTimer clears it.
     */
    private var pkEndNotified = false  //是否派发过pk结束结果
    /**
     * Kept equal to roomSession.audioPkInfo.flag by queryPkInfo, refreshPkState, autoMatch and
     * cancelAutoMatch. stopPkInternal reads it to decide whether to match again.
     */
    private var autoSwitch = false  //是否自动切换
    /**
     * The seq of the last type 3 score message handled. stopTimer sets it back to 0.
     */
    private var lastSeq = 0L

    /**
     * Rewrites each record so the current room sits in the win* fields. A record the room won is
     * copied unchanged. Otherwise the win and lose fields are swapped and resultType 1 becomes 3.
     * Example: room 100 viewing a record with winRoomId 200, loseRoomId 100 and resultType 1 gets
     * winRoomId 100, loseRoomId 200 and resultType 3. Null or empty input is returned as is, not
     * copied.
     */
    private fun filterRecords(data: List<VoicePkRecord>?): List<VoicePkRecord>? {
        if (data == null || data.size <= 0) return data
        val records: MutableList<VoicePkRecord> = ArrayList()
        for (voicePkRecord in data) {
            var voicePkRecordSwap: VoicePkRecord
            // The room id string is parsed back to a long on every iteration and compared with
            // winRoomId.
            if (JavaUtil.parseLong(roomIdString()) == voicePkRecord.winRoomId) {
                // A new record is built here rather than reusing the server object, so all output
                // entries are fresh instances.
                voicePkRecordSwap = VoicePkRecord(voicePkRecord.id, voicePkRecord.winRoomId, voicePkRecord.winRoomPoints, voicePkRecord.winRoomCover, voicePkRecord.winRoomTitle, voicePkRecord.loseRoomId, voicePkRecord.loseRoomPoints, voicePkRecord.loseRoomCover, voicePkRecord.loseRoomTitle, voicePkRecord.resultType, voicePkRecord.pkStartTime)
            } else {
                // Only resultType 1 is remapped. Any other value, such as 2, is kept as is.
                val resultType = if (voicePkRecord.resultType == 1) 3 else voicePkRecord.resultType
                voicePkRecordSwap = VoicePkRecord(voicePkRecord.id, voicePkRecord.loseRoomId, voicePkRecord.loseRoomPoints, voicePkRecord.loseRoomCover, voicePkRecord.loseRoomTitle, voicePkRecord.winRoomId, voicePkRecord.winRoomPoints, voicePkRecord.winRoomCover, voicePkRecord.winRoomTitle, resultType, voicePkRecord.pkStartTime)
            }
            records.add(voicePkRecordSwap)
        }
        return records
    }


    /**
     * Every request below that sends roomId, receiveRoomId or sendRoomId for this room builds the
     * value here.
     */
    private fun roomIdString():String{
        return getRoomId().toString()
    }
    /**
     * 查询pk信息
     */
    private fun queryPkInfo() {
        // The default parameter map is asserted non-null with !!. A null map would throw before
        // any request is sent.
        val params = ParamUtil.getDefaultParam()
        params!!["roomId"] = roomIdString()
        //查询pk信息
        RetrofitManager.getInstance().post(
                NewUrl.getVoiceRoomPkInfoUrl(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<AudioPkState>>() {
                    // A failed request is reported to listeners the same way as an unsuccessful
                    // response: OnQueryAudioRoomStateResult with null.
                    override fun onError(e: Exception) {
                        L.error(tag, "queryPkInfo onError: ", e)
                        CoreUtils.send(RoomEvent.OnQueryAudioRoomStateResult(null))
                    }

                    override fun onResponse(response: ServiceResult<AudioPkState>) {
                        if (response.isSuccess && response.data != null) {
                            L.info(tag, "queryPkInfo onResponse: " + response.data)
                            // The result event is posted before the game info and PK fields below
                            // are written into the session.
                            CoreUtils.send(RoomEvent.OnQueryAudioRoomStateResult(response.data))

                            //在房间信息查询中，服务端返回游戏参数。其中包括了是否游戏通知的配置String、是否开启sud游戏。
                            //收到，开启游戏
                            val routeBean = response.data.roomGameInfo
                            // roomGameInfo is stored only when present. A null value leaves
                            // whatever the session already held.
                            if (routeBean != null) {
                                roomSession.getRoomStateInfo().roomGameInfo = routeBean
                                // A non-empty versionNotice takes priority. The notice tip is
                                // shown and no game-open event is sent.
                                if (!StringUtils.isEmpty(routeBean.versionNotice)) { //版本通知
                                    CoreUtils.send(ConnectEvent.OnShowRoomTipView(routeBean.versionNotice))
                                } else if (routeBean.isSudGame() || routeBean.isFunGame() || routeBean.isHmSdkGame()) {
                                    // Game events require a gameId. HM SDK games send
                                    // OnHMGameEvent(1), while the sud and fun kinds send
                                    // OnSudGameOpen with gameSource.
                                    if (!routeBean.gameId.isNullOrEmpty()) {
                                        if (routeBean.isHmSdkGame()) {
                                            CoreUtils.send(ConnectEvent.OnHMGameEvent(1))
                                        } else {
                                            CoreUtils.send(ConnectEvent.OnSudGameOpen(routeBean.gameSource))
                                        }
                                    }
                                }
                            }
                            // When roomState is 1, roomPkInfo is copied field by field into the
                            // existing mAudioPkData object. Unlike a type 2 message, the object
                            // itself is not replaced.
                            if (response.data.roomState == 1) {
                                autoSwitch = response.data.roomPkInfo.autoSwitch
                                roomSession.audioPkInfo.flag = autoSwitch
                                roomSession.audioPkInfo.mAudioPkData.autoSwitch = response.data.roomPkInfo.autoSwitch
                                roomSession.audioPkInfo.mAudioPkData.leftNum = response.data.roomPkInfo.leftNum
                                roomSession.audioPkInfo.mAudioPkData.leftRankList = response.data.roomPkInfo.leftRankList
                                roomSession.audioPkInfo.mAudioPkData.leftRoomId = response.data.roomPkInfo.leftRoomId
                                roomSession.audioPkInfo.mAudioPkData.pkId = response.data.roomPkInfo.pkId
                                roomSession.audioPkInfo.mAudioPkData.pkPeriod = response.data.roomPkInfo.pkPeriod
                                roomSession.audioPkInfo.mAudioPkData.pkStartTime = response.data.roomPkInfo.pkStartTime
                                roomSession.audioPkInfo.mAudioPkData.curTimeStamp = response.data.roomPkInfo.curTimeStamp
                                roomSession.audioPkInfo.mAudioPkData.points = response.data.roomPkInfo.points
                                roomSession.audioPkInfo.mAudioPkData.punishPeriod = response.data.roomPkInfo.punishPeriod
                                roomSession.audioPkInfo.mAudioPkData.rightAvatar = response.data.roomPkInfo.rightAvatar
                                roomSession.audioPkInfo.mAudioPkData.rightNum = response.data.roomPkInfo.rightNum
                                roomSession.audioPkInfo.mAudioPkData.rightRoomId = response.data.roomPkInfo.rightRoomId
                                roomSession.audioPkInfo.mAudioPkData.rightTitle = response.data.roomPkInfo.rightTitle
                                roomSession.audioPkInfo.mAudioPkData.stage = response.data.roomPkInfo.stage
                                roomSession.audioPkInfo.mAudioPkData.star = response.data.roomPkInfo.star
                                roomSession.audioPkInfo.mAudioPkData.type = response.data.roomPkInfo.type
                                // State 4 is the same value the timer keeps setting while the PK
                                // stage counts down.
                                roomSession.audioPkInfo.state = 4
                                // The millisecond difference between server time and PK start,
                                // divided by 1000, gives the elapsed seconds used to resume both
                                // countdowns mid-PK.
                                val intervalTime = ((roomSession.audioPkInfo.mAudioPkData.curTimeStamp - roomSession.audioPkInfo.mAudioPkData.pkStartTime) / 1000).toInt()
                                // Example with pkPeriod 300 and punishPeriod 60. At 280 s elapsed,
                                // pkCountdown is 20 and punishCountdown is 60. At 330 s, the else
                                // branch gives pkCountdown 0 and punishCountdown 60+300-330=30.
                                if (roomSession.audioPkInfo.mAudioPkData.pkPeriod > intervalTime) {
                                    pkCountdown = roomSession.audioPkInfo.mAudioPkData.pkPeriod - intervalTime
                                    punishCountdown = roomSession.audioPkInfo.mAudioPkData.punishPeriod
                                } else {//惩罚阶段
                                    // This can go to zero or below. At 400 s elapsed with the
                                    // numbers above it is -40, and the check below then treats the
                                    // PK as over.
                                    punishCountdown = roomSession.audioPkInfo.mAudioPkData.punishPeriod + roomSession.audioPkInfo.mAudioPkData.pkPeriod - intervalTime
                                    pkCountdown = 0
                                }
                                // A positive value in either count means the PK or its punish
                                // stage is still running, so start events are posted and the timer
                                // resumes from these values.
                                if (pkCountdown > 0 || punishCountdown > 0) {//pk中
                                    CoreUtils.send(RoomEvent.OnAudioPkStart())
                                    LiveDataBus.with("ROOM_PK_START").postValue(0)
                                    startTimer()
                                } else {
                                    //pk已结束，重置数据，开启自动匹配时再次匹配
                                    roomSession.resetAudioPkInfo()
                                    // The flag is written after resetAudioPkInfo, so the
                                    // response's autoSwitch value is what remains in the session.
                                    autoSwitch = response.data.roomPkInfo.autoSwitch
                                    roomSession.audioPkInfo.flag = autoSwitch
                                    if (autoSwitch) {
                                        // autoMatch(false, true) sends flag=false and runs
                                        // silently, so a failure raises no toast or error report.
                                        autoMatch(false,true)
                                    }
                                }
                            } else {
                                // Any roomState other than 1 follows the same reset and optional
                                // re-match path as a finished PK.
                                roomSession.resetAudioPkInfo()
                                autoSwitch = response.data.roomPkInfo.autoSwitch
                                roomSession.audioPkInfo.flag = autoSwitch
                                if (autoSwitch) {
                                    autoMatch(false,true)
                                }
                            }
                        } else {
                            // This covers both a failed result and a successful one with null
                            // data.
                            CoreUtils.send(RoomEvent.OnQueryAudioRoomStateResult(null))
                            L.info(tag, "queryPkInfo onResponse errorCode:" + response.code + ", errorMsg: " + response.message)
                        }
                    }
                })
    }


    /**
     * 开始定时任务
     */
    private fun startTimer() {
        // All timer work is posted to the main thread. A running timer is stopped and replaced, so
        // calling startTimer again restarts ticking from the current counts instead of adding a
        // second ticker.
        L.info(tag, "startTimer")
        CoreUtils.runInMainThread {
            // A timer that exists but is not running is kept and simply started again at the end.
            if (timer != null && timer!!.isRunning()) {
                timer!!.stop()
                timer = null
            }
            if (timer == null) {
                timer = EasyTimer()
                timer!!.setInterval(1000)
                timer!!.setTask {
                    // Each tick handles one stage. Example with pkCountdown 2 and punishCountdown
                    // 1: tick 1 sends 1 with state 4, tick 2 sends 0 with state 4, tick 3 sends 0
                    // with state 5, and tick 4 calls stopPkInternal.
                    if (pkCountdown > 0) {
                        roomSession.audioPkInfo.state = 4
                        --pkCountdown
                        CoreUtils.send(RoomEvent.OnLivePkTimeChange(pkCountdown, 4))
                        LiveDataBus.with("ROOM_PK_TIME_CHANGE").postValue(pkCountdown)
                        // When the PK stage reaches 0, OnPkEndResult is sent here only if a winner
                        // with roomId above 0 is already stored and no end result has been sent.
                        // Otherwise the type 4 message sends it.
                        if (pkCountdown == 0) {
                            if (!pkEndNotified && roomSession.audioPkInfo.mAudioPkData.winner != null && roomSession.audioPkInfo.mAudioPkData.winner.roomId > 0L) {
                                pkEndNotified = true
                                CoreUtils.send(RoomEvent.OnPkEndResult())
                            }
                        }
                    } else if (punishCountdown > 0) {
                        // State 5 marks the punish stage. Only OnLivePkTimeChange is sent for it;
                        // no LiveDataBus time key is posted.
                        roomSession.audioPkInfo.state = 5
                        --punishCountdown
                        CoreUtils.send(RoomEvent.OnLivePkTimeChange(punishCountdown, 5))
                    } else {
                        L.info(tag, "startTimer stopPk")
                        // Both counts are spent. stopPkInternal, called from inside the task,
                        // stops and drops this same timer.
                        stopPkInternal()
                    }
                }
            }
            timer!!.start()
        }
    }

    /**
     * 停止PK内部
     */
    private fun stopPkInternal() {
        // The steps run in order: stop the timer, optionally re-match, then reset the session PK
        // data and post OnAudioPkStop.
        L.info(tag, "stopPk")
        stopTimer()
        // Re-matching needs autoSwitch set and the current user on no chair, which
        // getChairIndexByUid signals with -1.
        if (autoSwitch && SC.get(IRoomService::class.java).getRoomBasicMgr().getChairCtrl().getChairIndexByUid(myUid) == -1) {
            //再次匹配
            autoMatch(false,true)
        }
        roomSession.resetAudioPkInfo()
        CoreUtils.send(RoomEvent.OnAudioPkStop())
    }

    /**
     * 停止定时任务
     */
    private fun stopTimer() {
        // pkEndNotified and lastSeq are cleared at once on the calling thread. Stopping the timer
        // and zeroing both counts are posted to the main thread.
        pkEndNotified = false
        CoreUtils.runInMainThread(Runnable {
            L.info(tag, "stopTimer")
            if (timer != null) {
                timer!!.stop()
                timer = null
            }
            pkCountdown = 0
            punishCountdown = 0
        })
        lastSeq = 0
    }


    /**
     * 取消自动匹配
     */
    override fun cancelAutoMatch() {
        // On success, both the session flag and autoSwitch become false, so stopPkInternal will no
        // longer re-match.
        val params = ParamUtil.getDefaultParam()
        params!!["roomId"] = roomIdString()
        RetrofitManager.getInstance().get(
                NewUrl.getCancelAutoMatchUrl(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<*>>() {
                    override fun onError(e: Exception) {
                        L.error(tag, "autoMatch onError: ", e)
                        // Network failures are reported through the app log controller with the
                        // URL and a label string, and the user sees the generic hint message.
                        SC.get(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + NewUrl.getCancelAutoMatchUrl(), "class:AudioPkCtrl,fun:cancelAutoMatch num:365")
                        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
                    }

                    override fun onResponse(response: ServiceResult<*>) {
                        if (response.isSuccess) {
                            roomSession.audioPkInfo.flag = false
                            autoSwitch = false
                            // This is the same key autoMatch posts on success. Observers can tell
                            // the two apart only by reading the session flag.
                            LiveDataBus.with("ROOM_AUDIO_PK_AUTO_MATCH_SUCCESS").postValue(0)
                        } else {
                            L.info(tag, "autoMatch onResponse errorCode:" + response.code + ", errorMsg: " + response.message)
                            CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                        }
                    }
                })
    }

    /**
     * 随机匹配请求
     */
    override fun startRandomPk() {
        // Requests a random opponent for this room. Success and failure are announced on the
        // ROOM_AUDIO_RANDOM_PK_* keys.
        L.info(tag, "randomPk roomId: " + roomIdString())
        val params = ParamUtil.getDefaultParam()
        params!!["roomId"] = roomIdString()
        RetrofitManager.getInstance().get(
                NewUrl.getRandomMatchUrl(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<RandomPkResult>>() {
                    override fun onError(e: Exception) {
                        L.error(tag, "randomPk onError: ", e)
                        SC.get(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + NewUrl.getRandomMatchUrl(), "class:AudioPkCtrl,fun:randomPk num:395")
                        LiveDataBus.with("ROOM_AUDIO_RANDOM_PK_FAIL").postValue(ServiceConstant.getHint())
                    }

                    override fun onResponse(response: ServiceResult<RandomPkResult>) {
                        if (response.isSuccess) {
                            L.info(tag, "randomPk onResponse: " + response.data)
                            // A success that arrives while state is 4 is ignored: isRandomPk stays
                            // unchanged and neither the success key nor the fail key is posted.
                            if (roomSession.audioPkInfo.state != 4) {
                                roomSession.audioPkInfo.isRandomPk = true
                                LiveDataBus.with("ROOM_AUDIO_RANDOM_PK_SUCCESS").postValue(0)
                            }
                        } else {
                            L.info(tag, "randomPk onResponse errorCode:" + response.code + ", errorMsg: " + response.message)
                            LiveDataBus.with("ROOM_AUDIO_RANDOM_PK_FAIL").postValue(response.message)
                        }
                    }
                })
    }


    /**
     * 接受PK邀请
     */
    override fun agreePk() {
        // Accepts the invite whose inviter room id a type 1 message stored in mAudioPkData.roomId.
        // Without such a message, the request sends whatever roomId the data holds.
        val params = ParamUtil.getDefaultParam()
        params!!["receiveRoomId"] = roomIdString()
        params["sendRoomId"] = roomSession.audioPkInfo.mAudioPkData.roomId.toString()
        RetrofitManager.getInstance().get(
                NewUrl.getAgreePkUrl(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<String>>() {
                    override fun onError(e: Exception) {
                        L.error(tag, "receivePk onError: ", e)
                        SC.get(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + NewUrl.getAgreePkUrl(), "class:AudioPkCtrl,fun:receivePk num:594")
                        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
                    }

                    // A successful reply changes nothing here. PK data and countdowns are only set
                    // up by queryPkInfo or a type 2 message.
                    override fun onResponse(response: ServiceResult<String>) {
                        if (!response.isSuccess) {
                            L.info(tag, "receivePk onResponse errorCode:" + response.code + ", errorMsg: " + response.message)
                            CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                        }
                    }
                })
    }

    /**
     * 查询PK状态
     */
    override fun refreshPkState() {
        // Asks the server for the room's PK state and flag, and posts OnGetPkStateSuccess or
        // OnGetPkStateFailed.
        val params = ParamUtil.getDefaultParam()
        params!!["roomId"] = roomIdString()
        RetrofitManager.getInstance().post(
                NewUrl.getPkStateUrl(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<RoomPkState>>() {
                    override fun onError(e: Exception) {
                        L.error(tag, "queryState onError: ", e)
                        SC.get(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + NewUrl.getPkStateUrl(), "class:AudioPkCtrl,fun:queryState num:532")
                        CoreUtils.send(RoomEvent.OnGetPkStateFailed(ServiceConstant.getHint()))
                    }

                    override fun onResponse(response: ServiceResult<RoomPkState>) {
                        if (response.isSuccess && response.data != null) {
                            L.info(tag, "queryState onResponse: " + response.data)
                            // The server's state and flag overwrite the session values, and
                            // autoSwitch follows the flag.
                            roomSession.audioPkInfo.state = response.data.state
                            roomSession.audioPkInfo.flag = response.data.flag
                            autoSwitch = response.data.flag
                            CoreUtils.send(RoomEvent.OnGetPkStateSuccess(response.data))
                        } else {
                            L.info(tag, "queryState onResponse errorCode:" + response.code + ", errorMsg: " + response.message)
                            CoreUtils.send(RoomEvent.OnGetPkStateFailed(response.message))
                        }
                    }
                })
    }


    /**
     * 拒绝PK（对方发起邀请时）
     */
    override fun refusePk() {
        // Declines the stored invite. It sends both the inviter room id and inviter uid, which
        // come from a type 1 message.
        val params = ParamUtil.getDefaultParam()
        params!!["receiveRoomId"] = roomIdString()
        params["sendRoomId"] = roomSession.audioPkInfo.mAudioPkData.roomId.toString()
        params["sendUid"] = roomSession.audioPkInfo.mAudioPkData.uid.toString()
        RetrofitManager.getInstance().get(
                NewUrl.getRefusePkUrl(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<String>>() {
                    override fun onError(e: Exception) {
                        L.error(tag, "rejectInvitePk onError: ", e)
                        SC.get(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + NewUrl.getRefusePkUrl(), "class:AudioPkCtrl,fun:rejectInvitePk num:622")
                        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
                    }

                    override fun onResponse(response: ServiceResult<String>) {
                        if (response.isSuccess) {
                            // Only a successful refusal clears the session PK data. A failure
                            // shows the server message and keeps the invite data.
                            roomSession.resetAudioPkInfo()
                            LiveDataBus.with("ROOM_PK_REJECT").postValue(0)
                        } else {
                            L.info(tag, "rejectInvitePk onResponse errorCode:" + response.code + ", errorMsg: " + response.message)
                            CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                        }
                    }
                })
    }

    /**
     * 查询指定赛季的信息
     */
    override fun querySeasonInfo(item: VoicePkSeason?) {
        // With a null item, no season parameter is sent. Failures are only logged, so observers of
        // the season-info key get nothing.
        val params = ParamUtil.getDefaultParam()
        if (item != null) {
            params!!["season"] = item.season.toString()
        }
        params!!["roomId"] = roomIdString()
        RetrofitManager.getInstance().post(
                NewUrl.getVoicePkLastSeasonInfo(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<VoicePkSeasonInfo>>() {
                    override fun onError(e: Exception) {
                        L.error(tag, "VoicePkLastSeasonInfo--onError: ", e)
                    }

                    override fun onResponse(response: ServiceResult<VoicePkSeasonInfo>) {
                        if (response.isSuccess) {
                            L.debug(tag, "VoicePkLastSeasonInfo--result")
                            LiveDataBus.with("ROOM_AUDIO_PK_LAST_SEASON_INFO_SUCCESS").postValue(response.data)
                        } else {
                            L.warn(tag, "VoicePkLastSeasonInfo--onResponse: " + response.errorMessage)
                        }
                    }
                })
    }

    /**
     * 自动匹配
     */
    override fun autoMatch(isAuto: Boolean,silent:Boolean) {
        // isAuto is sent as the string "true" or "false". Internal callers always pass false and
        // silent true.
        L.info(tag, "autoMatch isAuto: $isAuto")
        val params = ParamUtil.getDefaultParam()
        params!!["roomId"] = roomIdString()
        params["flag"] = isAuto.toString()
        RetrofitManager.getInstance().get(
                NewUrl.getAutoMatchUrl(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<RandomPkResult>>() {
                    override fun onError(e: Exception) {
                        L.error(tag, "autoMatch onError: ", e)
                        // silent suppresses the error report and the toast on both failure paths.
                        // Logging still happens.
                        if (!silent) {
                            SC.get(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + NewUrl.getAutoMatchUrl(), "class:AudioPkCtrl,fun:autoMatch num:333")
                            CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
                        }
                    }

                    override fun onResponse(response: ServiceResult<RandomPkResult>) {
                        if (response.isSuccess) {
                            // Any success sets the session flag and autoSwitch to true, whatever
                            // isAuto was. For example, autoMatch(false, true) succeeding leaves
                            // autoSwitch true.
                            roomSession.audioPkInfo.flag = true
                            autoSwitch = true
                            LiveDataBus.with("ROOM_AUDIO_PK_AUTO_MATCH_SUCCESS").postValue(0)
                        } else {
                            L.info(tag, "autoMatch onResponse errorCode:" + response.code + ", errorMsg: " + response.message)
                            if (!silent) {
                                CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                            }
                        }
                    }
                })
    }


    /**
     * 分页查询PK记录
     * pageNum 当前跳转的页码
     */
    override fun loadPkPage(pageNum: Int) {
        // Page size is fixed at 10. The records are passed through filterRecords before posting,
        // and errors are only logged.
        val params = ParamUtil.getDefaultParam()
        params!!["roomId"] = roomIdString()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "10"
        RetrofitManager.getInstance().post(
                NewUrl.getVoicePkRecord(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<List<VoicePkRecord>>>() {
                    override fun onError(e: Exception) {
                        L.error(tag, "queryBattleRecordData--onError: ", e)
                    }

                    override fun onResponse(response: ServiceResult<List<VoicePkRecord>>) {
                        if (response.isSuccess) {
                            L.debug(tag, "queryBattleRecordData--result")
                            LiveDataBus.with("ROOM_AUDIO_PK_RECORD_SUCCESS").postValue(filterRecords(response.data))
                        } else {
                            L.warn(tag, "queryBattleRecordData--onResponse: " + response.errorMessage)
                        }
                    }
                })
    }

    /**
     * 查询往期赛季列表
     */
    override fun queryLastSeasonList() {
        // This is the only listed request that sends no room id, just the default parameters.
        val params = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(
                NewUrl.getVoicePkLastSeasonList(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<List<VoicePkSeason>>>() {
                    override fun onError(e: Exception) {
                        L.error(tag, "VoicePkLastSeasonList--onError: ", e)
                    }

                    override fun onResponse(response: ServiceResult<List<VoicePkSeason>>) {
                        if (response.isSuccess) {
                            L.debug(tag, "VoicePkLastSeasonList--result")
                            LiveDataBus.with("ROOM_AUDIO_PK_LAST_SEASON_LIST_SUCCESS").postValue(response.data)
                        } else {
                            L.warn(tag, "VoicePkLastSeasonList--onResponse: " + response.errorMessage)
                        }
                    }
                })
    }


    /**
     * 按id搜索PK房间
     */
    override fun searchPkUser(id: String) {
        // The id is sent exactly as the caller gives it. A success needs non-null data; otherwise
        // the fail key gets the server message.
        val params = ParamUtil.getDefaultParam()
        params!!["id"] = id
        RetrofitManager.getInstance().post(
                NewUrl.getSearchPkUrl(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<RoomSearchPk>>() {
                    override fun onError(e: Exception) {
                        L.error(tag, "searchPkUser onError: ", e)
                        SC.get(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + NewUrl.getSearchPkUrl(), "class:AudioPkCtrl,fun:searchPkUser num:564")
                        LiveDataBus.with("ROOM_SEARCH_PK_FAIL").postValue(ServiceConstant.getHint())
                    }

                    override fun onResponse(response: ServiceResult<RoomSearchPk>) {
                        if (response.isSuccess && response.data != null) {
                            LiveDataBus.with("ROOM_SEARCH_PK_SUCCESS").postValue(response.data)
                        } else {
                            L.info(tag, "searchPkUser onResponse errorCode:" + response.code + ", errorMsg: " + response.message)
                            LiveDataBus.with("ROOM_SEARCH_PK_FAIL").postValue(response.message)
                        }
                    }
                })
    }


    /**
     * 查询PK奖励排行
     */
    override fun queryPkRewardRank() {
        val params = ParamUtil.getDefaultParam()
        // pkId is whatever queryPkInfo or a type 2 message last left in mAudioPkData. After a
        // reset, it is the reset value.
        params!!["pkId"] = roomSession.audioPkInfo.mAudioPkData.pkId
        params["roomId"] = roomIdString()
        RetrofitManager.getInstance().get(
                NewUrl.getVoicePkRewardRank(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<List<VoicePkRewardRank>>>() {
                    override fun onError(e: Exception) {
                        L.error(tag, "VoicePkRewardRank--onError: ", e)
                    }

                    override fun onResponse(response: ServiceResult<List<VoicePkRewardRank>>) {
                        if (response.isSuccess) {
                            L.debug(tag, "VoicePkRewardRank--result")
                            LiveDataBus.with("ROOM_AUDIO_PK_REWARD_RANK_SUCCESS").postValue(response.data)
                        } else {
                            L.warn(tag, "VoicePkRewardRank--onResponse: " + response.errorMessage)
                        }
                    }
                })
    }

    /**
     * 语音房PK  IM消息
     * 1、发起邀请；2、对方接受；3、pk进行中；4、pk结束；5、pk取消；6、随机匹配弹层；7、拒绝邀请
     */
    @Subscribe
    fun onRoomAudioPkMsg(msg: ConnectEvent.OnRoomAudioPkMsg) {
        // Messages are dispatched on second. Types 1 to 4 cast data to AudioPkData, while types 5
        // to 7 do not read data. Any other value is ignored.
        L.info(tag, "onRoomAudioPkMsg second: " + msg.audioPkData.second)
        when (msg.audioPkData.second) {
            1 -> {
                // Only the inviter's room and uid fields are copied into the existing data.
                // agreePk and refusePk later read getRoomId and getUid from here.
                roomSession.audioPkInfo.mAudioPkData.roomCover = (msg.audioPkData.data as AudioPkData).roomCover
                roomSession.audioPkInfo.mAudioPkData.roomTitle = (msg.audioPkData.data as AudioPkData).roomTitle
                roomSession.audioPkInfo.mAudioPkData.roomId = (msg.audioPkData.data as AudioPkData).roomId
                roomSession.audioPkInfo.mAudioPkData.uid = (msg.audioPkData.data as AudioPkData).uid
                roomSession.audioPkInfo.mAudioPkData.endTimestamp = (msg.audioPkData.data as AudioPkData).endTimestamp
                // State 6 is set once an invite has been received.
                roomSession.audioPkInfo.state = 6
                LiveDataBus.with("ROOM_PK_RECEIVE_INVITE").postValue(0)
            }
            2 -> {
                L.info(tag, "onRoomAudioPkMsg data: " + msg.audioPkData.data)
                // The whole mAudioPkData object is replaced, so the inviter fields copied by type
                // 1 are dropped. Both countdowns start at the full pkPeriod and punishPeriod.
                roomSession.audioPkInfo.mAudioPkData = msg.audioPkData.data as AudioPkData
                roomSession.audioPkInfo.state = 4
                pkCountdown = (msg.audioPkData.data as AudioPkData).pkPeriod
                punishCountdown = (msg.audioPkData.data as AudioPkData).punishPeriod
                CoreUtils.send(RoomEvent.OnAudioPkStart())
                LiveDataBus.with("ROOM_PK_START").postValue(0)
                startTimer()
            }
            3 -> {
                // Score updates apply only when seq is positive and greater than lastSeq. Example
                // with lastSeq 5: seq 6 is applied and seq 4 is skipped.
                if ((msg.audioPkData.data as AudioPkData).seq > 0 && (msg.audioPkData.data as AudioPkData).seq > lastSeq) {
                    roomSession.audioPkInfo.mAudioPkData.leftNum = (msg.audioPkData.data as AudioPkData).leftNum
                    // An empty rank list keeps the previous list instead of clearing it.
                    if (!ListUtils.isEmpty((msg.audioPkData.data as AudioPkData).leftRankList)) {
                        roomSession.audioPkInfo.mAudioPkData.leftRankList = (msg.audioPkData.data as AudioPkData).leftRankList
                    }
                    roomSession.audioPkInfo.mAudioPkData.rightNum = (msg.audioPkData.data as AudioPkData).rightNum
                    CoreUtils.send(RoomEvent.OnPkValueUpdate())
                }
                // lastSeq is updated whether or not the update above was applied.
                lastSeq = (msg.audioPkData.data as AudioPkData).seq
            }
            4 -> {
                // The winner is stored even if OnPkEndResult was already sent, so the timer's end
                // check also sees it.
                roomSession.audioPkInfo.mAudioPkData.loser = (msg.audioPkData.data as AudioPkData).loser
                roomSession.audioPkInfo.mAudioPkData.winner = (msg.audioPkData.data as AudioPkData).winner
                roomSession.audioPkInfo.mAudioPkData.type = (msg.audioPkData.data as AudioPkData).type
                if (!pkEndNotified) {
                    pkEndNotified = true
                    CoreUtils.send(RoomEvent.OnPkEndResult())
                }
            }
            5 -> {
                // A cancel sets state 3 but leaves the timer and countdowns untouched.
                roomSession.audioPkInfo.state = 3
                LiveDataBus.with("ROOM_PK_CANCEL").postValue(0)
            }
            6 -> {
                LiveDataBus.with("ROOM_PK_RANDOM_TIP").postValue(0)
            }
            7 -> {
                // A refused invite clears all session PK data before the reject key is posted.
                roomSession.resetAudioPkInfo()
                LiveDataBus.with("ROOM_PK_REJECT_INVITE").postValue(0)
            }
        }
    }



    /**
     * 取消随机匹配
     */
    override fun cancelRandomPk() {
        // Cancels random matching. On success, isRandomPk is cleared and state returns to 3.
        L.info(tag, "cancelRandomPk roomId: " + roomIdString())
        val params = ParamUtil.getDefaultParam()
        params!!["roomId"] = roomIdString()
        RetrofitManager.getInstance().get(
                NewUrl.getCancelRandomMatchUrl(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<String>>() {
                    override fun onError(e: Exception) {
                        L.error(tag, "cancelRandomPk onError: ", e)
                        SC.get(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + NewUrl.getCancelRandomMatchUrl(), "class:AudioPkCtrl,fun:cancelRandomPk num:428")
                        LiveDataBus.with("ROOM_AUDIO_CANCEL_RANDOM_PK_FAIL").postValue(ServiceConstant.getHint())
                    }

                    override fun onResponse(response: ServiceResult<String>) {
                        if (response.isSuccess) {
                            roomSession.audioPkInfo.isRandomPk = false
                            roomSession.audioPkInfo.state = 3
                            LiveDataBus.with("ROOM_AUDIO_CANCEL_RANDOM_PK_SUCCESS").postValue(0)
                        } else {
                            L.info(tag, "cancelRandomPk onResponse errorCode:" + response.code + ", errorMsg: " + response.message)
                            LiveDataBus.with("ROOM_AUDIO_CANCEL_RANDOM_PK_FAIL").postValue(response.message)
                        }
                    }
                })
    }

    /**
     * 非视频房时查询服务器pk信息
     */
    override fun onIMInfo(response: RoomIMInfo?) {
        // The base handling runs first. Then, for non-video rooms, the server PK state is queried,
        // which is how a PK already in progress is resumed after joining.
        super.onIMInfo(response)
        if (!roomSession.getRoomInfo().isVideoRoom) {
            queryPkInfo()
        }
    }

    override fun release() {
        // stopTimer posts the timer stop to the main thread, but the session PK data is reset
        // immediately.
        super.release()
        stopTimer()
        roomSession.resetAudioPkInfo()
    }


    /**
     * 取消PK邀请
     */
    override fun cancelInvitePk() {
        // Cancels the invite using the room and uid that sendPkInvite stored. If none was stored,
        // they are sent as whatever the session holds, such as 0 after a successful cancel.
        L.info(tag, "cancelInvitePk roomId: " + roomIdString());
        val params = ParamUtil.getDefaultParam()
        params!!["sendRoomId"] = roomIdString()
        params["receiveUid"] = roomSession.audioPkInfo.mInviteUid.toString()
        params["receiveRoomId"] = roomSession.audioPkInfo.mInviteRoomId.toString()
        RetrofitManager.getInstance().get(
                NewUrl.getCancelInvitePkUrl(), params,
                object : RetrofitManager.MyCallBack<ServiceResult<String>>() {
                    override fun onError(e: Exception) {
                        L.error(tag, "cancelInvitePk onError: ", e)
                        SC.get(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + NewUrl.getCancelInvitePkUrl(), "class:AudioPkCtrl,fun:cancelInvitePk num:496")
                        LiveDataBus.with("ROOM_AUDIO_CANCEL_INVITE_PK_FAIL").postValue(ServiceConstant.getHint())
                    }

                    override fun onResponse(response: ServiceResult<String>) {
                        if (response.isSuccess) {
                            // A successful cancel clears the invite target and sets state 3, so a
                            // second cancel would send 0 for both ids.
                            roomSession.audioPkInfo.isInvitePk = false
                            roomSession.audioPkInfo.mInviteRoomId = 0L
                            roomSession.audioPkInfo.mInviteUid = 0L
                            roomSession.audioPkInfo.state = 3
                            LiveDataBus.with("ROOM_AUDIO_CANCEL_INVITE_PK_SUCCESS").postValue(0)
                        } else {
                            L.info(tag, "cancelInvitePk onResponse errorCode:" + response.code + ", errorMsg: " + response.message)
                            LiveDataBus.with("ROOM_AUDIO_CANCEL_INVITE_PK_FAIL").postValue(response.message)
                        }
                    }
                })
    }

    /**
     * 邀请Pk 发送邀请PK
     *
     * @param type          邀请类型
     * @param receiveRoomId 邀请的房间id
     * @param receiveUid    邀请的房主uid
     */
    override fun sendPkInvite(type: Int, receiveRoomId: Long, receiveUid: Long) {
        // type, the target room and the target uid are sent as strings. The stored invite target
        // below comes from the response data, not from these arguments.
        val params = ParamUtil.getDefaultParam()
        params!!["type"] = type.toString()
        params["sendRoomId"] = roomIdString()
        params["receiveUid"] = receiveUid.toString()
        params["receiveRoomId"] = receiveRoomId.toString()
        RetrofitManager.getInstance().get(
                NewUrl.getInvitePkUrl(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<AudioInvite>>() {
                    override fun onError(e: Exception) {
                        L.error(tag, "cancelInvitePk onError: ", e)
                        SC.get(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + NewUrl.getInvitePkUrl(), "class:AudioPkCtrl,fun:invitePk num:463")
                        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
                    }

                    override fun onResponse(response: ServiceResult<AudioInvite>) {
                        if (response.isSuccess) {
                            // Only a successful reply marks an invite as pending. A failure shows
                            // the server message or the generic hint and stores nothing.
                            roomSession.audioPkInfo.isInvitePk = true
                            // The invited room and uid are kept so that cancelInvitePk can cancel
                            // this invite later.
                            roomSession.audioPkInfo.mInviteRoomId = response.data.roomId
                            roomSession.audioPkInfo.mInviteUid = response.data.uid
                            roomSession.audioPkInfo.mInviteTitle = response.data.roomTitle
                            roomSession.audioPkInfo.mInviteCover = response.data.roomCover
                            LiveDataBus.with("ROOM_AUDIO_INVITE_PK_SUCCESS").postValue(0)
                        } else {
                            L.info(tag, "cancelInvitePk onResponse errorCode:" + response.code + ", errorMsg: " + response.message)
                            CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                        }
                    }
                })
    }


}
