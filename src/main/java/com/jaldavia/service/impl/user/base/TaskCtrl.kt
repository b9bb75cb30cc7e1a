/*
 * Runs the user's task features: network calls for task data, task details, the exchange list,
 * signing, coin claims and exchanges, each reporting its result as an event sent through
 * CoreUtils. It also runs a timer for room watch missions. When a qualifying video room is
 * entered, the missions are fetched and queued. A coroutine counts the head mission down once per
 * second, reports it finished, then moves on to the next. The flag, queue, current mission and
 * generation counter are shared between that coroutine, clearRoomMissions and the room event
 * handlers.
 */
package com.jaldavia.service.impl.user.base

import android.text.TextUtils

import com.base.core.ParamUtil
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.user.IUserBaseCtrl
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserUriProvider
import com.jaldavia.service.api.user.bean.RoomMissionData
import com.jaldavia.service.api.user.bean.TaskData
import com.jaldavia.service.api.user.bean.task.ExchangeTool
import com.jaldavia.service.api.user.bean.task.TaskDetailInfo
import com.jaldavia.service.api.user.task.ITaskCtrl
import com.jaldavia.service.api.user.task.TaskEvent
import com.jaldavia.service.impl.R
import com.jaldavia.service.impl.ServiceConstant
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Json
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.TimeUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

class TaskCtrl : ITaskCtrl {

    /**
     * Set while a mission is counting down. It makes further startTaskTimer calls return at once
     * and stops onEnterRoomSuccess from fetching again. It is briefly cleared between missions so
     * the next one can start.
     */
    private var taskTimerRunning = false
    /**
     * Seconds left on the current mission; each tick sends it in an OnRoomTaskTimeChange event.
     */
    private var remainingDuration: Long = 0
    /**
     * Missions waiting to be timed, created on first enqueue. The head is removed to start each
     * timer.
     */
    private var pendingMissions: MutableList<RoomMissionData>? = null
    /**
     * Mission last handed to startTaskTimer; it stays set between chained missions until
     * clearRoomMissions.
     */
    private var currentMission: RoomMissionData? = null
    /**
     * Each timer loop captures this value and runs only while it is unchanged. clearRoomMissions
     * increments it to end every running loop, and it is volatile so a coroutine on another thread
     * sees the increment.
     */
    @Volatile
    private var timerGeneration = 0

    init {
        // Registers this instance with CoreUtils, which the @Subscribe room handlers below depend
        // on.
        CoreUtils.register(this)
    }

    /**
     * The same data object can be added more than once, one entry per missing completion of
     * mission 26.
     */
    private fun enqueueMission(data: RoomMissionData) {
        if (pendingMissions == null) {
            pendingMissions = ArrayList()
        }
        pendingMissions!!.add(data)
    }

    // Mission 26 is queued once per completion still missing (out of 3); mission 27 only while its state is 1.
    private suspend fun queueRoomMissions(missions: List<RoomMissionData>) {
        for (data in missions) {
            when (data.missionId) {
                26 -> {
                    if (data.completeFrequency < 3) {
                        // Example: completeFrequency 1 gives 3 - 1 = 2 copies queued; a value of 3
                        // or more queues none.
                        val i1 = 3 - data.completeFrequency
                        for (i in 0 until i1) {
                            enqueueMission(data)
                        }
                    }
                }
                27 -> {
                    if (data.missionState == 1) {
                        enqueueMission(data)
                    }
                }
            }
        }
        if (!ListUtils.isEmpty(pendingMissions)) {
            // The head is removed before the call. startTaskTimer still returns without timing it
            // if a timer is already running or its duration is not positive.
            startTaskTimer(pendingMissions!!.removeAt(0))
        }
    }

    /**
     * Compares the yyyy-MM-dd strings of the given time and the current time. So 23:59 yesterday
     * and 00:01 today are different days, and an empty formatted date counts as false.
     */
    private fun isSameDay(time: Long): Boolean {
        val today = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
        val dateString = TimeUtils.formatTime(time, "yyyy-MM-dd")
        return !TextUtils.isEmpty(dateString) && dateString == today
    }

    // Counts the mission down once per second; when it ends, reports it and starts the next queued mission.
    private suspend fun startTaskTimer(roomMission: RoomMissionData) {
        L.info(TAG, "startTaskTimer time: %d", roomMission.duration)
        // A zero or negative duration leaves nothing to count down.
        if (taskTimerRunning || roomMission.duration <= 0) {
            return
        }
        // Set before the first suspension so any overlapping startTaskTimer call is turned away.
        taskTimerRunning = true
        val generation = timerGeneration
        currentMission = roomMission
        remainingDuration = roomMission.duration.toLong()
        // The first event carries the full duration and the true flag; later ticks send false.
        CoreUtils.send(TaskEvent.OnRoomTaskTimeChange(remainingDuration, true))
        if (!taskTimerRunning) return
        // The first decrement happens one second after the start event.
        delay(1000L)
        while (generation == timerGeneration) {
            // Example: duration 3 sends 3 (start), then 2, 1 and 0 a second apart. At 0 the finish
            // is reported.
            remainingDuration--
            CoreUtils.send(TaskEvent.OnRoomTaskTimeChange(remainingDuration, false))
            if (remainingDuration <= 0) {
                // The report is not awaited; its result arrives later as an OnWatchLiveTask event.
                watchLiveTaskFinish(roomMission.missionId)
                if (!ListUtils.isEmpty(pendingMissions)) {
                    // Cleared so the guard in the nested startTaskTimer call lets the next mission
                    // begin.
                    taskTimerRunning = false
                    // Leaves a one-second gap between consecutive missions.
                    delay(1000L)
                    // Checked again because the queue may have been emptied by clearRoomMissions
                    // during the one-second wait. Missions with no duration are passed over.
                    val next = synchronized(this) {
                        var m: RoomMissionData? = null
                        while (generation == timerGeneration && m == null && pendingMissions!!.size > 0) {
                            m = pendingMissions!!.removeAt(0).takeIf { it.duration > 0 }
                        }
                        m
                    }
                    if (next != null) {
                        // Runs in this same coroutine and returns only when that mission's loop
                        // ends. Each chained mission therefore adds one nested call.
                        startTaskTimer(next)
                    } else if (generation == timerGeneration) {
                        CoreUtils.send(TaskEvent.OnRoomTaskTimeStop())
                        clearRoomMissions()
                    }
                } else {
                    // Last mission done: send the stop event and reset. The generation bump also
                    // ends this loop's condition.
                    CoreUtils.send(TaskEvent.OnRoomTaskTimeStop())
                    clearRoomMissions()
                }
            }
            // clearRoomMissions, called on room leave or after the last mission, clears the flag
            // and starts a new generation, so the coroutine returns at its next check.
            if (!taskTimerRunning) return
            delay(1000L)
        }
    }

    private fun clearRoomMissions() {
        // Lowered first so a loop checking the flag after its current delay returns.
        taskTimerRunning = false
        // Holds the same lock as the handoff in startTaskTimer. That block therefore sees either
        // the old generation with the queue intact, or the new generation with an empty queue.
        synchronized(this) {
            timerGeneration++
            if (pendingMissions != null) {
                pendingMissions!!.clear()
            }
        }
        // Afterwards getRoomMissionData returns null. remainingDuration is left at its last value.
        if (currentMission != null) {
            currentMission = null
        }
    }

    /**
     * Sends the mission id. On success, the message shows the mcoin amount passed in by the
     * caller, not a server value, and then task data is refetched so listeners get fresh totals.
     */
    override fun receiveMcoin(missionId: Int, mcoin: Int) {
        val param = ParamUtil.getDefaultParam()
        param.put("missionId", "" + missionId)
        RetrofitManager.getInstance()
            .post(UserUriProvider.getReceiveMcoinUrl(), param, object :
                RetrofitManager.MyCallBack<ServiceResult<*>>() {
                override fun onError(e: Exception) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getErrorMessage()))
                    L.error(TAG, "onError: ", e)
                }

                override fun onResponse(response: ServiceResult<*>) {
                    L.debug(TAG, "onResponse: %s", response)
                    if (response.isSuccess) {
                        CoreUtils.send(BellsCommonEvent.CommonMessage("Micoin +$mcoin"))
                        requestTaskData()
                    } else {
                        CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
                    }
                }
            })
    }

    /**
     * On success the exchange list is refetched before the success message is sent. A failed
     * response shows the server's error message.
     */
    override fun exchange(itemId: Int, itemType: Int) {
        val param = ParamUtil.getDefaultParam()
        param.put("itemId", "" + itemId)
        param.put("itemType", "" + itemType)
        RetrofitManager.getInstance()
            .post(UserUriProvider.getExchangeUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<Json>>() {
                override fun onError(error: Exception) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getErrorMessage()))
                    L.error(TAG, "onError: ", error)
                }

                override fun onResponse(response: ServiceResult<Json>) {
                    L.debug(TAG, "onResponse: %s", response)
                    if (response.isSuccess) {
                        requestExchangeList()
                        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getString2(R.string.exchange_success)))
                    } else {
                        CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
                    }
                }
            })
    }

    /**
     * A failure or network error is only logged, so no event reaches listeners in those cases.
     */
    override fun requestTaskData() {
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().get(UserUriProvider.getTaskDataUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<TaskData>>() {
            override fun onError(e: Exception) {
                L.error(TAG, "onError: ", e)
            }

            override fun onResponse(response: ServiceResult<TaskData>) {
                L.debug(TAG, "onResponse: %s", response)
                if (response.isSuccess) {
                    val data = response.data
                    val weeklyMissions = data?.weeklyMissions
                    // An OnGetTaskSuccess event is sent only when both the data and its
                    // weeklyMissions list are present.
                    if (data != null && weeklyMissions != null) {
                        val size = weeklyMissions.size
                        var i = 0
                        while (i < size) {
                            // isDaySign is set to true when any weekly mission was completed
                            // today. The scan stops at the first match, and the flag is never set
                            // false here.
                            if (isSameDay(weeklyMissions[i].completeDate)) {
                                data.isDaySign = true
                                break
                            }
                            i++
                        }
                        CoreUtils.send(TaskEvent.OnGetTaskSuccess(response.data))
                    }
                } else {
                    L.warn(TAG, "onResponse errorMsg: %s", response.errorMessage)
                }
            }
        })
    }

    /**
     * Fetches the room mission list; an empty or failed result leaves the timer untouched.
     */
    fun getRoomMission() {
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().get(UserUriProvider.getRoomMissionUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<List<RoomMissionData>>>() {
            override fun onError(error: Exception) {
                L.error(TAG, "onError: ", error)
            }

            override fun onResponse(response: ServiceResult<List<RoomMissionData>>) {
                L.debug(TAG, "onResponse: %s", response)
                if (response.isSuccess) {
                    val data = response.data
                    if (!ListUtils.isEmpty(data)) {
                        // GlobalScope is not tied to any lifecycle. The resulting coroutine ends
                        // only through the generation counter or the running flag.
                        GlobalScope.launch { queueRoomMissions(data) }
                    }
                } else {
                    L.warn(TAG, "onResponse errorMsg: %s", response.errorMessage)
                }
            }
        })
    }

    /**
     * Called by the timer when a countdown reaches zero. A network error and a failed response
     * both send OnWatchLiveTaskFailed.
     */
    fun watchLiveTaskFinish(missionId: Int) {
        L.info(TAG, "watchLiveTaskFinish missionId: %d", missionId)
        val param = ParamUtil.getDefaultParam()
        param.put("missionId", missionId.toString())
        RetrofitManager.getInstance().post(UserUriProvider.getWatchLiveTaskFinishUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<Json>>() {
            override fun onError(e: Exception) {
                CoreUtils.send(TaskEvent.OnWatchLiveTaskFailed())
                L.error(TAG, "onError: ", e)
            }

            override fun onResponse(response: ServiceResult<Json>) {
                L.debug(TAG, "onResponse: %s", response)
                if (response.isSuccess) {
                    CoreUtils.send(TaskEvent.OnWatchLiveTaskSuccess())
                } else {
                    CoreUtils.send(TaskEvent.OnWatchLiveTaskFailed())
                }
            }
        })
    }

    /**
     * Only success sends an event; failed responses and errors are just logged.
     */
    override fun requestExchangeList() {
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(UserUriProvider.getExchangeListUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<ExchangeTool>>() {
            override fun onError(e: Exception) {
                L.error(TAG, "onError: ", e)
            }

            override fun onResponse(response: ServiceResult<ExchangeTool>) {
                L.debug(TAG, "onResponse: %s", response)
                if (response.isSuccess) {
                    CoreUtils.send(TaskEvent.OnGetExchangeDataSuccess(response.data))
                }
            }
        })
    }

    /**
     * Returns null once clearRoomMissions has run, for example after leaving the room.
     */
    override fun getRoomMissionData(): RoomMissionData? {
        return currentMission
    }

    @Subscribe
    fun onEnterRoomSuccess(success: RoomEvent.OnEnterRoomSuccess?) {
        // Fetches missions only in a video room, for a user whose defUer and accountType are not 7
        // and whose uid is non-zero, and only when no timer is running.
        if (SC.get(IRoomService::class.java).getRoomSession().getRoomInfo().isVideoRoom &&
            SC.get(IUserService::class.java).getProfile().getUserInfo().defUer != 7 &&
            SC.get(IUserService::class.java).getProfile().getUserInfo().accountType != 7 &&
            SC.get(IUserService::class.java).getProfile().getUserInfo().uid != 0L &&
            !taskTimerRunning
        ) {
            getRoomMission()
        }
    }

    @Subscribe
    fun onRoomLeave(leave: RoomEvent.OnRoomLeave?) {
        // Empties the queue and bumps the generation, so any countdown stops at its next check.
        clearRoomMissions()
    }

    companion object {
        /**
         * Shares the user base controller's log tag.
         */
        private const val TAG = IUserBaseCtrl.TAG
    }

    /**
     * startTime and endTime are passed to the server unchanged. Every call ends in exactly one
     * success or failed event.
     */
    override fun getTaskDetail(startTime: String, endTime: String) {
        L.verbose(TAG, "getTaskDetail: ")
        val param = ParamUtil.getDefaultParam()
        param.put("startTime", startTime)
        param.put("endTime", endTime)
        RetrofitManager.getInstance()
            .post(UserUriProvider.getTaskDetailUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<MutableList<TaskDetailInfo>>>() {
                override fun onError(e: Exception) {
                    L.exception(TAG, "onError: ", e)
                    CoreUtils.send(TaskEvent.OnGetTaskDetailFailed())
                }

                override fun onResponse(response: ServiceResult<MutableList<TaskDetailInfo>>) {
                    if (response.isSuccess) {
                        CoreUtils.send(TaskEvent.OnGetTaskDetailSuccess(response.data))
                    } else {
                        L.info(TAG, "onResponse errorMsg: %s", response.errorMessage)
                        CoreUtils.send(TaskEvent.OnGetTaskDetailFailed())
                    }
                }
            })
    }

    /**
     * On success the award event is sent first, then task data is refetched, which recomputes
     * isDaySign.
     */
    override fun doSign(missionId: Int) {
        L.debug(TAG, "doSign missionId: %d", missionId)
        val param = ParamUtil.getDefaultParam()
        param.put("missionId", "" + missionId)
        RetrofitManager.getInstance().post(UserUriProvider.getSignUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<Json>>() {
            override fun onError(e: Exception) {
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getErrorMessage()))
                L.error(TAG, "onError: ", e)
            }

            override fun onResponse(response: ServiceResult<Json>) {
                L.debug(TAG, "onResponse: %s", response)
                if (response.isSuccess) {
                    CoreUtils.send(TaskEvent.OnGetAwardSuccess())
                    requestTaskData()
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
                }
            }
        })
    }
}
