/*
 * Runs a live-room PK match. PK data comes either from a server query, adjusted for the seconds
 * already elapsed, or unchanged from an agree message. A main-thread timer then ticks down three
 * phases in order, a start countdown, PK time and punishment time, and posts time-change events
 * with phase codes 1, 2 and 3. EventBus subscribers handle result, end, gift and remote-host
 * messages and write into roomSession.videoPkInfo. The timer task and those subscribers share the
 * counters and pkFinished. When every phase reaches zero, or an end message arrives, stopPk2 stops
 * the media relay, schedules the timer stop and resets the session's PK info.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.base.core.ParamUtil
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.live.LiveEvent
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.RoomUriProvider
import com.jaldavia.service.api.room.bean.LivePkData
import com.jaldavia.service.api.room.bean.LivePkSeatUser
import com.jaldavia.service.api.room.manager.IPkCtrl
import com.jaldavia.service.impl.ServiceConstant
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.EasyTimer
import com.dalvenix.core.util.Json
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe

class PkCtrl : BaseCtrl(), IPkCtrl {
    companion object {
        private const val TAG = "PkCtrl"
    }

    /**
     * Seconds left in each phase. startPk copies them from LivePkData, the timer task decrements
     * them, and scheduleStopTimer sets them back to zero.
     */
    private var pkCountdown: Int = 0
    private var pkTimeLeft: Int = 0
    private var pkPunishTime: Int = 0

    private var timer: EasyTimer? = null
    /**
     * Makes sure OnLivePkResult is sent once per PK, whether the timer reaches zero first or
     * onLivePkFinishMsg arrives first; scheduleStopTimer clears it.
     */
    private var pkFinished: Boolean = false

    /**获取PK数据*/
    private fun queryPkData(isRefresh: Boolean) {
        val params = ParamUtil.getDefaultParam()
        params.put("roomId", roomSession.roomInfo.roomId.toString())

        // Errors are only logged. A response that is not successful, has no data or has an
        // acceptRoomId of 0 or less is ignored.
        RetrofitManager.getInstance().get(
            RoomUriProvider.getPkInfoUri(), params, object : RetrofitManager.MyCallBack<ServiceResult<LivePkData>>() {

                override fun onError(e: Exception) {
                    L.error(TAG, "queryPkInfo exception: ", e)
                }

                override fun onResponse(response: ServiceResult<LivePkData>) {
                    L.info(TAG, "queryPkInfo isRefresh: $isRefresh, response.isSuccess: ${response.isSuccess}")
                    if (response.isSuccess) {
                        val data = response.data
                        if (null != data && data.acceptRoomId > 0) {
                            L.info(
                                TAG,
                                "queryPkInfo acceptTotal: ${data.acceptTotal}," +
                                    " originateTotal: ${data.originateTotal}," +
                                    " acceptRoomId: ${data.acceptRoomId}," +
                                    " originateRoomId: ${data.originateRoomId}," +
                                    " pkStartTime: ${data.pkStartTime}"
                            )
                            // A refresh only republishes the data for the UI and marks videoPkInfo
                            // as refreshed, which stops gift updates from being forwarded; the
                            // timer is not restarted.
                            if (isRefresh) {
                                roomSession.videoPkInfo.isRefresh = true
                                CoreUtils.send(RoomEvent.OnGetLivePkDataSuccess(data))
                            } else {
                                // The server timestamp minus pkStartTime gives the elapsed
                                // seconds, which are taken from the countdown first, then from PK
                                // time, then from punishment. Example: countdown 5, pkTime 300,
                                // passed 100 gives countdown 0 and pkTime 205.
                                if (data.timestamp > 0) {
                                    val passedSeconds =
                                        ((data.timestamp - data.pkStartTime) / 1000).toInt()
                                    if ((data.pkStartCountdown) > passedSeconds) {
                                        data.pkStartCountdown = (data.pkStartCountdown) - passedSeconds
                                    } else if ((data.pkTime + data.pkStartCountdown) > passedSeconds) {
                                        data.pkTime = (data.pkTime + data.pkStartCountdown) - passedSeconds
                                        data.pkStartCountdown = 0
                                    } else {
                                        // Example: countdown 5, pkTime 300, punish 60, passed 330
                                        // gives punish 35. If the elapsed seconds exceed all three
                                        // phases, punishment becomes zero or negative, so startPk
                                        // does nothing.
                                        data.pkPunishTime = (data.pkPunishTime + data.pkTime + data.pkStartCountdown) -
                                            passedSeconds
                                        data.pkTime = 0
                                        data.pkStartCountdown = 0
                                    }
                                    startPk(data, false)
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**开始PK*/
    private fun startPk(data: LivePkData, localMsg: Boolean) {
        L.infoFormat(
            TAG,
            "startPk pkStartCountdown: %d, pkTime: %d, pkPunishTime: %d",
            data.pkStartCountdown,
            data.pkTime,
            data.pkPunishTime
        )
        // A PK starts only when PK time or punishment time is left; a countdown on its own is not
        // enough.
        if (data.pkTime > 0 || data.pkPunishTime > 0) {
            roomSession.videoPkInfo.setPkRunning(true)
            roomSession.videoPkInfo.setLivePkData(data)
            pkCountdown = data.pkStartCountdown
            pkTimeLeft = data.pkTime
            pkPunishTime = data.pkPunishTime

            startTimer()
            CoreUtils.send(RoomEvent.OnLivePkStartMsg(localMsg))
        }
    }

    /**开启计时*/
    private fun startTimer() {
        L.info(TAG, "startTimer")
        // Any running timer is stopped and replaced, so starting again never leaves two timers
        // ticking.
        CoreUtils.runInMainThread(Runnable {
            if (null != timer && timer!!.isRunning()) {
                timer?.stop()
                timer = null
            }
            if (null == timer) {
                timer = EasyTimer()
                timer?.setInterval(1000)

                // 刷新PK倒计时区域
                CoreUtils.send(RoomEvent.OnLivePkTimeChange(pkCountdown, 1))
                timer?.setTask {
                    // Each tick drains one phase only, the countdown first, then PK time, then
                    // punishment; once all three are zero the PK is stopped.
                    if (pkCountdown > 0) {
                        pkCountdown--
                        CoreUtils.send(RoomEvent.OnLivePkTimeChange(pkCountdown, 1))
                    } else if (pkTimeLeft > 0) {
                        // During PK time cancelPkPunishCount is raised to at least 10, and each
                        // punishment second then lowers it by one until it reaches 0.
                        if (roomSession.videoPkInfo.cancelPkPunishCount < 10) {
                            roomSession.videoPkInfo.cancelPkPunishCount = 10
                        }
                        --pkTimeLeft
                        CoreUtils.send(RoomEvent.OnLivePkTimeChange(pkTimeLeft, 2))
                        if (pkTimeLeft == 0 && !pkFinished) {
                            // PK结束
                            if (null != roomSession.videoPkInfo.pkFinishData) {
                                CoreUtils.send(RoomEvent.OnLivePkResult())
                                pkFinished = true
                            }
                        }
                    } else if (pkPunishTime > 0) {
                        if (roomSession.videoPkInfo.cancelPkPunishCount > 0) {
                            --roomSession.videoPkInfo.cancelPkPunishCount
                        }
                        --pkPunishTime
                        CoreUtils.send(RoomEvent.OnLivePkTimeChange(pkPunishTime, 3))
                    } else {
                        L.info(TAG, "startTimer stopPk")
                        stopPk2()
                    }
                }
            }
            timer?.start()
        })
    }

    /**结束PK*/
    private fun stopPk2() {
        L.info(TAG, "stopPk")

        // 停止连麦
        SC.get(ILiveService::class.java)!!.stopChannelMediaRelay()
        SC.get(ILiveService::class.java)!!.resetRemote()

        // 停止计时
        scheduleStopTimer()

        roomSession.resetVideoPkInfo()
        CoreUtils.send(RoomEvent.OnLivePkFinish())
    }

    /**结束计时*/
    private fun scheduleStopTimer() {
        // pkFinished is cleared at once, while the timer and counters are cleared later on the
        // main thread.
        pkFinished = false
        CoreUtils.runInMainThread(Runnable {
            L.debug(TAG, "stopTimer")
            timer?.stop()
            timer = null
            pkCountdown = 0
            pkTimeLeft = 0
            pkPunishTime = 0
        })
    }

    /**
     * Releasing the controller also stops any running PK timer.
     */
    override fun release() {
        super.release()
        scheduleStopTimer()
    }

    override fun stopPk() {
        val params = ParamUtil.getDefaultParam()
        params.put("roomId", roomSession.roomInfo.roomId.toString())

        // Asks the server to end the punishment. A network error or an unsuccessful response posts
        // a common message; success changes nothing locally.
        RetrofitManager.getInstance().post(RoomUriProvider.getPkEndPunishmentUri(), params, object : RetrofitManager.MyCallBack<ServiceResult<Json>>() {
            override fun onError(e: Exception) {
                L.error(TAG, "queryPkInfo exception: ", e)
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getErrorMessage()))
            }

            override fun onResponse(response: ServiceResult<Json>) {
                if (!response.isSuccess) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        })
    }

    /**
     * Starts through the server query, not local data, so the time already elapsed is taken off
     * the phases.
     */
    override fun startPk() {
        queryPkData(false)
    }

    /**
     * 同意PK
     */
    @Subscribe
    fun onLivePkAgreeMsg(msg: ConnectEvent.OnLivePkAgreeMsg) {
        L.info(TAG, "onLivePkAgreeMsg")
        // Data from the agree message is used as it is, with no elapsed-time adjustment, and is
        // flagged as a local start.
        roomSession.videoPkInfo.isInvited = false
        startPk(msg.livePkData, true)
    }

    /**
     * PK结束
     */
    @Subscribe
    fun onLivePkEndMsg(join: ConnectEvent.OnLivePkEndMsg) {
        L.info(TAG, "onLivePkEndMsg")
        stopPk2()

    }

    /**
     * PK结果
     */
    @Subscribe
    fun onLivePkFinishMsg(msg: ConnectEvent.OnLivePkFinishMsg) {
        L.info(TAG, "onLivePkFinishMsg")
        roomSession.videoPkInfo.pkFinishData = msg.livePkFinishData
        // Zeroing PK time makes the next tick move straight into punishment.
        pkTimeLeft = 0
        // 刷新PK数据
        queryPkData(true)
        if (!pkFinished &&
            null != roomSession.videoPkInfo.pkFinishData) {
            // PK结束
            pkFinished = true
            // 结算PK
            CoreUtils.send(RoomEvent.OnLivePkResult())
        }
    }

    /**
     * PK送礼
     */
    @Subscribe
    fun onLivePkGiftMsg(msg: ConnectEvent.OnLivePkGiftMsg) {
        L.info(
            TAG, "onLivePkGiftMsg blue: ${msg.livePkGiftData.blueTotal}, " +
                "red: ${msg.livePkGiftData.redTotal}, blueRoomId: ${msg.livePkGiftData.blueRoomId}, redRoomId: ${msg.livePkGiftData.redRoomId}"
        )
        roomSession.videoPkInfo.livePkGiftData = msg.livePkGiftData
        // 判断首杀
        if (!roomSession.videoPkInfo.isFirstBlood && msg.livePkGiftData != null) {
            if (msg.livePkGiftData.blueRoomId == roomSession.roomInfo.roomId) {
                handleFirstBlood(msg.livePkGiftData.blueUsersList)
            } else {
                handleFirstBlood(msg.livePkGiftData.redUsersList)
            }
        }

        // Once a refresh has happened, gift updates are stored but no longer forwarded.
        if (!roomSession.videoPkInfo.isRefresh) {
            CoreUtils.send(RoomEvent.OnLivePkGiftUpdate(msg.livePkGiftData))
        }
    }

    /**
     * 远端PK主播进入
     */
    @Subscribe
    fun onUserJoined(join: LiveEvent.OnUserJoined) {
        L.debug(TAG, "onUserJoined uid: ${join.uid}, roomUid: ${roomSession.roomInfo.uid}")

        // Any joining uid other than the room owner's is recorded as the remote PK host.
        if (join.uid != roomSession.roomInfo.uid.toInt()) {
            roomSession.videoPkInfo.pkUid = join.uid.toLong()
            CoreUtils.send(RoomEvent.OnLivePkUserJoined())
        }
    }

    /**判断首杀*/
    private fun handleFirstBlood(list: List<LivePkSeatUser>?) {
        // The first user with firstKillTime > 0 triggers the event with 6000L and sets the flag;
        // the remaining users are not checked.
        if (!ListUtils.isEmpty(list)) {
            for (user in list.orEmpty()) {
                if (user.firstKillTime > 0) {
                    CoreUtils.send(RoomEvent.OnLivePkFirstBlood(user, 6000L))
                    roomSession.videoPkInfo.isFirstBlood = true
                    return
                }
            }
        }
    }
}
