/*
 * Runs a room's gift-treasure countdown and sends the room's other entrance requests: games, play
 * list, boxes, fans notice, common activity, user rank, consumption and live notice. Treasure
 * records come from queryTreasureInfo, which runs 100 ms after onIMInfo, or from a pushed
 * RoomGiftTreasure event. Both paths put the records in the entry info's giftTreasureRecordList,
 * sort them by countdown start and call startGiftTreasure. That method takes the head record,
 * picks its stage from the clock and hands off to startTimer, whose one-second EasyTimer counts
 * down the shared time field, posts RoomEvent updates and, at zero, removes the record and moves
 * to the next. release stops the timer and clears this state.
 */
package com.jaldavia.service.impl.room.basicmgr

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.UriProvider
import com.base.core.base.LiveDataBus
import com.base.core.common.CommonEvent
import com.base.core.redpacket.bean.BannerInfo
import com.base.core.utils.BellToast
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.gift.bean.GiftFloatData
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.RoomUriProvider
import com.jaldavia.service.api.room.bean.AccessCommonActivityInfo
import com.jaldavia.service.api.room.bean.GiftTreasureRecord
import com.jaldavia.service.api.room.bean.RoomBoxDraw
import com.jaldavia.service.api.room.bean.RoomBoxInfo
import com.jaldavia.service.api.room.bean.RoomBoxProgress
import com.jaldavia.service.api.room.bean.RoomBoxRecord
import com.jaldavia.service.api.room.bean.RoomBoxRule
import com.jaldavia.service.api.room.bean.RoomBoxValue
import com.jaldavia.service.api.room.bean.RoomCommonActivityInfo
import com.jaldavia.service.api.room.bean.RoomGiftTreasure
import com.jaldavia.service.api.room.bean.RoomPlayList
import com.jaldavia.service.api.room.bean.RoomUserRank
import com.jaldavia.service.api.room.info.GameBean
import com.jaldavia.service.api.room.info.RoomConsumeInfo
import com.jaldavia.service.api.room.info.RoomIMInfo
import com.jaldavia.service.api.room.manager.IEntranceCtrl
import com.jaldavia.service.impl.R
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.EasyTimer
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe

class EntranceCtrl : BaseCtrl(), IEntranceCtrl {


    init {
        CoreUtils.register(this)
    }

    //礼物开宝箱
    private var giftTreasureRecord: GiftTreasureRecord? = null
    /**
     * Milliseconds left on the current record. In stage 1 it also includes timeOffset. Each timer
     * tick subtracts 1000, and the countdown ends at zero or below.
     */
    private var time = 0L
    /**
     * Non-null while a countdown is active. startGiftTreasure refuses to restart while it runs,
     * and startTimer only builds a new timer when this is null.
     */
    private var timer: EasyTimer? = null
    /**
     * Length of the receive window, receiveEndTime minus countdownEndTime. The countdown shown to
     * the user subtracts it from the remaining time.
     */
    private var timeOffset = 0L

    //拉取礼物开宝箱信息
    private fun queryTreasureInfo() {
        L.debug(tag, "queryTreasureInfo")
        val param = ParamUtil.getDefaultParam()
        // The room id is captured here so that the response can be dropped if the user has
        // switched rooms by the time it arrives.
        val roomId = getRoomId()
        param["roomId"] = roomId.toString()
        L.debug(tag, "queryTreasureInfo roomId2: $roomId, roomId: ${getRoomId()}")
        RetrofitManager.getInstance().post(
            NewUrl.getRoomTreasureUrl(),
            param,
            object :
                RetrofitManager.MyCallBack<ServiceResult<RoomGiftTreasure>>() {
                override fun onError(e: Exception) {
                    L.error(tag, "queryTreasureInfo onError: ", e)
                }

                override fun onResponse(result: ServiceResult<RoomGiftTreasure>) {
                    // Ignores a reply that belongs to a room the user has already left.
                    if (roomId != getRoomId()) return
                    //提供的数据不一定是按时间顺序排列的，需要重新排序
                    if (result.isSuccess && result.data != null) {
                        run {
                            // An empty recordList leaves the stored list and any running countdown
                            // untouched.
                            if (ListUtils.isEmpty(result.data.recordList)) return@run
                            if (!ListUtils.isEmpty(roomSession.getRoomEntryInfo().giftTreasureRecordList)) {
                                // The server list replaces the stored records rather than being
                                // merged with them.
                                roomSession.getRoomEntryInfo().giftTreasureRecordList.clear()
                            }
                            roomSession.getRoomEntryInfo().giftTreasureRecordList
                                .addAll(result.data.recordList.orEmpty())
                            // receiveStatus 1 marks the record at index 0 as already claimed. That
                            // is the server's first entry, because sorting happens afterwards.
                            if (result.data.receiveStatus == 1) run {
                                if (!ListUtils.isEmpty(roomSession.getRoomEntryInfo().giftTreasureRecordList)) {
                                    roomSession.getRoomEntryInfo().giftTreasureRecordList[0].isGet = true
                                }
                            }
                            sortTreasureRecords()
                            // If a countdown is already running, only an update event is sent, so
                            // the running timer is not reset.
                            if (giftTreasureRecord != null) {
                                if (giftTreasureRecord!!.isRunning) {
                                    CoreUtils.send(RoomEvent.OnRoomGiftTreasureUpdate())
                                    return@run
                                }
                            }
                            // Starts the countdown for the head record, or sends the End event if
                            // the list is empty.
                            startGiftTreasure()
                            CoreUtils.send(RoomEvent.OnRoomGiftTreasureMsg())
                        }
                        L.debug(
                            tag,
                            "queryTreasureInfo onResponse size2: " + roomSession.getRoomEntryInfo().giftTreasureRecordList.size
                        )
                    } else {
                        L.warnFormat(tag, "queryTreasureInfo onResponse: %s", result.errorMessage)
                    }
                }
            })
    }

    //按倒计时开始时间排序
    private fun sortTreasureRecords() {
        // Sorts ascending by countdownStartTime. A pair with a null entry compares equal, and the
        // difference is narrowed to Int to serve as the comparator result.
        roomSession.getRoomEntryInfo().giftTreasureRecordList
            .sortWith { record: GiftTreasureRecord?, record1: GiftTreasureRecord? ->
                if (record != null && record1 != null) {
                    return@sortWith (record.countdownStartTime - record1.countdownStartTime).toInt()
                }
                return@sortWith 0
            }
    }

    /**
     * Picks the head record and sets time and timeStage from the current clock. It starts nothing
     * while a record or timer is already running.
     */
    private fun startGiftTreasure() {
        L.debug(tag, "startGiftTreasure mGiftTreasureRecord: $giftTreasureRecord")
        if (giftTreasureRecord != null) {
            if (giftTreasureRecord!!.isRunning) {
                return
            }
        }
        if (timer != null) {
            if (timer!!.isRunning()) {
                return
            }
        }
        if (ListUtils.isEmpty(roomSession.getRoomEntryInfo().giftTreasureRecordList)) {
            CoreUtils.send(RoomEvent.OnRoomGiftTreasureEnd())
        } else {
            giftTreasureRecord = roomSession.getRoomEntryInfo().giftTreasureRecordList[0]
            giftTreasureRecord?.let {
                L.debug(tag, "startGiftTreasure start mGiftTreasureRecord: $giftTreasureRecord")
                val currentTime = System.currentTimeMillis()
                L.debug(tag, "startGiftTreasure currentTime: $currentTime")
                timeOffset =
                    it.receiveEndTime - it.countdownEndTime
                run {
                    // Countdown already under way. Example: start 0, end 60000, receive end 90000,
                    // now 20000. Then timeOffset is 30000 and time is 60000 − 20000 + 30000 =
                    // 70000. Stage 1 is set and the timer starts at once on the main thread.
                    if (it.countdownStartTime <= currentTime && currentTime < it.countdownEndTime) {
                        L.debug(tag, "startGiftTreasure 1")
                        time =
                            ((it.countdownEndTime - it.countdownStartTime) - (currentTime - it.countdownStartTime) + timeOffset)
                        it.timeStage =
                            1
                        it.time =
                            time.toInt()
                        CoreUtils.runInMainThread(Runnable { startTimer() })
                        return@run
                    }
                    // Countdown not yet begun. time is the full countdown plus the offset, and
                    // startTimer is delayed by the gap between the start time and now.
                    if (it.countdownStartTime >= currentTime) {
                        L.debug(tag, "startGiftTreasure 2")
                        time =
                            (it.countdownEndTime - it.countdownStartTime + timeOffset)
                        it.time = time.toInt()
                        it.timeStage =
                            1
                        CoreUtils.runInMainThreadDelay(
                            { startTimer() },
                            it.countdownStartTime - currentTime
                        )
                        return@run
                    }
                    // Countdown over but the receive window is still open. time is what remains
                    // until receiveEndTime, stage 2 is set, and Start is sent before the timer
                    // runs.
                    if (it.receiveEndTime > currentTime) {
                        time = (it.receiveEndTime - currentTime)
                        L.debug(tag, "startGiftTreasure 3 mTime: $time")
                        it.time = time.toInt()
                        it.timeStage = 2
                        CoreUtils.send(RoomEvent.OnRoomGiftTreasureStart())
                        CoreUtils.runInMainThread(Runnable { startTimer() })
                    } else {
                        // Record fully expired. It is marked stage 3 and removed, then the method
                        // recurses. The recursion ends when the list empties or a record still in
                        // its window is found.
                        giftTreasureRecord?.timeStage = 3
                        L.debug(tag, "startGiftTreasure remove")
                        roomSession.getRoomEntryInfo().giftTreasureRecordList.remove(giftTreasureRecord)
                        giftTreasureRecord = null
                        stopTimer()
                        startGiftTreasure()
                    }
                }
                // Sent once per call, including each recursive level after an expired record is
                // removed.
                CoreUtils.send(RoomEvent.OnRoomGiftTreasureNext())
            }

        }
    }

    /**
     * Runs on the main thread. If the record was cleared before this ran, it falls back to
     * choosing a new one.
     */
    private fun startTimer() {
        if (giftTreasureRecord == null) {
            startGiftTreasure()
            return
        }
        L.debug(
            tag,
            "startTimer currentTime: " + System.currentTimeMillis() + ", mTime: " + time
        )
        // A second scheduled call, for example the delayed one, does nothing while a timer already
        // exists.
        if (timer == null) {
            giftTreasureRecord!!.isRunning = true
            // Example: time 70000 gives 70000 / 990 = 70. The offset is 30000 / 1000 = 30, and 70
            // > 30, so 40 is sent as the countdown seconds. In the receive stage, time1 is sent
            // unchanged.
            val time1 = (time / 990).toInt()
            if (time1 > timeOffset / 1000) {
                CoreUtils.send(RoomEvent.OnRoomGiftTreasureTime(time1 - timeOffset.toInt() / 1000))
            } else {
                CoreUtils.send(RoomEvent.OnRoomGiftTreasureTime(time1))
            }
            timer = EasyTimer().apply {
                setInterval(1000)
                setOnTimerListener(EasyTimer.OnTimerListener {
                    if (giftTreasureRecord != null) {
                        // Each one-second tick removes 1000 ms from the shared field.
                        this@EntranceCtrl.time -= 1000
                        val time = (this@EntranceCtrl.time / 990).toInt()
                        // With time 31000 the seconds are 31, which is above 30, so 1 is sent. On
                        // the next tick 30000 gives 30, so the record switches to stage 2 and
                        // Start is sent on each later tick with the remaining receive seconds.
                        if (time > timeOffset / 1000) {
                            giftTreasureRecord!!.time = time - timeOffset.toInt() / 1000
                            CoreUtils.send(RoomEvent.OnRoomGiftTreasureTime(giftTreasureRecord!!.time))
                        } else {
                            giftTreasureRecord!!.timeStage = 2
                            giftTreasureRecord!!.time = time
                            CoreUtils.send(RoomEvent.OnRoomGiftTreasureStart())
                        }
                        L.debug(
                            tag,
                            "startTimer time: $time, currentTime: ${System.currentTimeMillis()}, countdownEndTime: ${giftTreasureRecord!!.countdownEndTime}"
                        )
                        // At zero the record becomes stage 3 and is removed. The timer is stopped
                        // first, so the next record's startTimer can build a fresh one.
                        if (this@EntranceCtrl.time <= 0) {
                            giftTreasureRecord!!.timeStage =
                                3
                            stopTimer()
                            L.debug(tag, "startTimer remove")
                            roomSession.getRoomEntryInfo().giftTreasureRecordList.remove(giftTreasureRecord)
                            giftTreasureRecord = null
                            if (ListUtils.isEmpty(roomSession.getRoomEntryInfo().giftTreasureRecordList)) {
                                CoreUtils.send(RoomEvent.OnRoomGiftTreasureEnd())
                            } else {
                                startGiftTreasure()
                            }
                        }
                    }
                })
                // The listener only fires after start; setInterval(1000) sets the tick length.
                this.start()
            }
        }
    }

    /**
     * Clearing the reference is what allows startTimer to create a new timer and lets
     * startGiftTreasure pass its guard.
     */
    private fun stopTimer() {
        L.debug(tag, "stopTimer")
        timer?.stop()
        timer = null
    }


    /**
     * Clears the countdown state, but the record list in the entry info is left as it is.
     */
    override fun release() {
        super.release()
        stopTimer()
        time = 0
        giftTreasureRecord = null
    }

    /**
     * A pushed treasure is appended and the list is re-sorted. startGiftTreasure runs even when no
     * record is attached, and does nothing if a countdown is active. A null event is ignored.
     */
    @Subscribe
    fun onRoomGiftTreasureMsg(treasure: RoomGiftTreasure?) {
        L.info(
            tag,
            "onRoomGiftTreasureMsg giftTreasureRecordList: " + roomSession.getRoomEntryInfo().giftTreasureRecordList + ", size: " + roomSession.getRoomEntryInfo().giftTreasureRecordList.size
        )
        if (treasure != null) {
            if (treasure.record != null) {
                roomSession.getRoomEntryInfo().giftTreasureRecordList.add(treasure.record)
                sortTreasureRecords()
            }
            startGiftTreasure()
            CoreUtils.send(RoomEvent.OnRoomGiftTreasureMsg())
        }
        L.info(
            tag,
            "onRoomGiftTreasureMsg size: " + roomSession.getRoomEntryInfo().giftTreasureRecordList.size
        )
    }

    /**
     * The treasure query is posted 100 ms later on the worker handler, after the base class has
     * handled the IM info.
     */
    override fun onIMInfo(response: RoomIMInfo) {
        super.onIMInfo(response)
        getWorkerHandler().postDelayed({
            queryTreasureInfo()
        }, 100)
    }

    // 领取礼物开宝箱
    override fun openTreasureInfo(id: String) {
        // Claims the treasure with this id. On failure it sends OnRoomGiftTreasureError and shows
        // a toast; on success it sends OnRoomGiftTreasureOpen.
        val param = ParamUtil.getDefaultParam()
        val roomId = getRoomId()
        param["roomId"] = roomId.toString()
        param["id"] = id
        RetrofitManager.getInstance().get(
            NewUrl.getRoomTreasureAwardUrl(),
            param,
            object :
                RetrofitManager.MyCallBack<ServiceResult<GiftFloatData>>() {
                override fun onError(e: Exception) {
                    L.error(tag, "queryTreasureInfo onError: ", e)
                    CoreUtils.send(RoomEvent.OnRoomGiftTreasureError())
                    BellToast.showToast(ServiceConstant.getTitle())
                }

                override fun onResponse(result: ServiceResult<GiftFloatData>) {
                    L.debug(
                        tag,
                        "openTreasureInfo roomId: " + getRoomId() + ", roomId2: " + roomId
                    )
                    // Replies for a room the user has left are dropped before any state changes.
                    if (roomId != getRoomId()) return
                    // The current record is flagged as claimed whether or not the server reports
                    // success.
                    if (giftTreasureRecord != null) {
                        giftTreasureRecord!!.isGet = true
                    }
                    if (result.isSuccess && result.data != null) {
                        // Stamps the requesting room onto the result so that listeners can match
                        // the open event to a room.
                        result.data.roomId = roomId
                        CoreUtils.send(RoomEvent.OnRoomGiftTreasureOpen(result.data))
                    } else {
                        BellToast.showToast(result.message)
                        CoreUtils.send(RoomEvent.OnRoomGiftTreasureError())
                        L.warnFormat(tag, "queryTreasureInfo onResponse: %s", result.errorMessage)
                    }
                }
            })
    }

    /**
     * Null when no record is selected, for example after release or once every record has expired.
     */
    override fun getGiftTreasureRecord(): GiftTreasureRecord? {
        return giftTreasureRecord
    }


    //拉取房间游戏列表
    override fun queryRoomGames() {
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().get(
            RoomUriProvider.getRoomGamesUri(),
            param,
            object : RetrofitManager.MyCallBack<ServiceResult<MutableList<GameBean>>>() {
                override fun onError(e: Exception) {
                    L.error(tag, "requestBiglistData onError: ", e)
                }
                override fun onResponse(result: ServiceResult<MutableList<GameBean>>) {
                    // The game beans are replaced with the returned data, which is not checked for
                    // null.
                    if (result.isSuccess) {
                        roomSession.getRoomEnterInfo().setGameBeans(result.data)
                        CoreUtils.send(RoomEvent.OnGetRoomGameSuccess())
                    }
                  }
            })
    }

    //关闭游戏
    override fun closeGame(gameId: String) {
        var params = ParamUtil.getDefaultParam()
        params["gameId"] = gameId
        // The room owner's uid is read from the room info at call time. The response is ignored.
        params["roomUid"] = "" + roomSession.getRoomInfo().getUid()
        RetrofitManager.getInstance().get(RoomUriProvider.getCloseGameUri(), params, object : RetrofitManager.MyCallBack<ServiceResult<*>>(){
            override fun onError(e: Exception) {
                L.error(tag, "closeGame onError: ", e);
            }

            override fun onResponse(response: ServiceResult<*>) {
            }

        })
    }

    //打开游戏
    override fun openGame(gameId: String) {
        var params = ParamUtil.getDefaultParam()
        params["gameId"] = gameId
        RetrofitManager.getInstance().get(RoomUriProvider.getOpenGameUri(), params, object : RetrofitManager.MyCallBack<ServiceResult<*>>(){
            override fun onError(e: Exception) {
                L.error(tag, "openGame onError: ", e);
                // OnDismissProcess is sent on both error and response, so any waiting UI is closed
                // whatever the result.
                CoreUtils.send(RoomEvent.OnDismissProcess())
            }

            override fun onResponse(response: ServiceResult<*>) {
                CoreUtils.send(RoomEvent.OnDismissProcess())
            }

        })
    }

    //拉取房间玩法列表
    override fun queryRoomPlayList(roomType: Int) {
        L.debug(tag, "requestRoomPlayListData roomType: $roomType")
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = getRoomId().toString()
        param["type"] = "" + roomType
        RetrofitManager.getInstance()
            .post(NewUrl.getRoomPlayList(), param, object :
                RetrofitManager.MyCallBack<ServiceResult<List<RoomPlayList>>>() {
                override fun onError(e: Exception) {
                    L.error(tag, "getRoomPlayList onError: ", e)
                    // On error the play list is still marked as initialised, so anything waiting
                    // on the flag is not left blocked.
                    roomSession.getRoomEntryInfo().isVideoPlayListInited = true
                }

                override fun onResponse(response: ServiceResult<List<RoomPlayList>>) {
                    // A successful but empty reply changes neither the stored list nor the
                    // initialised flag.
                    if (response.isSuccess && !ListUtils.isEmpty(response.data)) {
                        roomSession.getRoomPlayList().clear()
                        roomSession.getRoomEntryInfo().isVideoPlayListInited = true
                        roomSession.getRoomPlayList().addAll(response.data)
                        CoreUtils.send(RoomEvent.OnGetRoomPlayList(response.data))
                    } else {
                        L.warn(
                            tag,
                            "requestRoomPlayListData onResponse error: " + response.errorMessage
                        )
                    }
                }
            })

    }


    //开宝箱请求
    override fun openBox(boxLevel: Int) {
        var param = ParamUtil.getDefaultParam()
        param["roomId"] = "" + getRoomId()
        param["boxLevel"] = "" + boxLevel

        // On success the returned schemeRoute is sent as a common route event. On failure the
        // server message is shown in a tip dialog.
        RetrofitManager.getInstance().post(NewUrl.getRoomBoxDrawInfoUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<RoomBoxDraw>>(){
            override fun onError(e: java.lang.Exception?) {
                L.error(tag, "queryBoxDraw onError: ", e)
            }
            override fun onResponse(result: ServiceResult<RoomBoxDraw>) {
                if(result.isSuccess && result.data != null) {
                    var data = result.data
                    var path = data.schemeRoute
                    CoreUtils.send(CommonEvent.OnShowCommonRoute(path))
                } else {
                    L.warnFormat(tag, "queryBoxDraw onResponse: %s", result.errorMessage)
                    var msg = result.message
                    CoreUtils.send(CommonEvent.OnShowTipDialog(msg))
                }
            }
        })

    }


    //查询宝箱数值
    override fun queryBoxValue() {
        var param = ParamUtil.getDefaultParam()
        param["roomId"] = "" + getRoomId()

         // Only a successful reply with data sends OnBoxVauleChange. Failures are only logged.
         RetrofitManager.getInstance().post(NewUrl.getRoomBoxProgressUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<RoomBoxValue?>>(){
            override fun onError(e: java.lang.Exception?) {
                L.error(tag, "queryBoxDraw onError: ", e)
            }

            override fun onResponse(result: ServiceResult<RoomBoxValue?>) {
                if(result.isSuccess && result.data != null) {
                    CoreUtils.send(RoomEvent.OnBoxVauleChange(result.data))
                } else {
                    L.warnFormat(tag, "queryBoxDraw onResponse: %s", result.errorMessage)
                }
            }
        })
    }

    //通知粉丝
    override fun noticeFans() {
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = "" + getRoomId()
        // Shows the success string or the server's failure message as a toast.
        RetrofitManager.getInstance().post(NewUrl.getNoticeFanUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<*>>(){
            override fun onError(e: Exception?) {
                L.error(tag, "closeGame onError: ", e);
            }

            override fun onResponse(response: ServiceResult<*>) {
                if(response.isSuccess) {
                    BellToast.showToast(ServiceConstant.getString2(R.string.notice_fan_success))
                }else {
                    BellToast.showToast(response.message)
                }

            }

        })
    }



    //查询宝箱进度
    override fun observeBoxProgress(liveData: MutableLiveData<RoomBoxProgress?>) {
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = "" + getRoomId()
        RetrofitManager.getInstance().post(
            NewUrl.getRoomBoxBeforeUrl(),
            param,
            object :
                RetrofitManager.MyCallBack<ServiceResult<RoomBoxProgress?>>() {
                override fun onError(e: Exception) {
                    L.error(tag, "queryBoxBefore onError: ", e)
                }

                override fun onResponse(result: ServiceResult<RoomBoxProgress?>) {
                    if (result.isSuccess && result.data != null) {
                        // postValue is used so the LiveData can be updated from whatever thread
                        // runs the callback.
                        liveData.postValue(result.data)
                    } else {
                        L.warnFormat(tag, "queryBoxBefore onResponse: %s", result.errorMessage)
                    }
                }
            })
    }

    //拉取宝箱记录
    override fun observeBoxRecords(liveData: MutableLiveData<MutableList<RoomBoxRecord>>) {
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = "" + getRoomId()
        RetrofitManager.getInstance().post(NewUrl.getRoomBoxRecordUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<MutableList<RoomBoxRecord>>>(){
            override fun onError(e: Exception?) {
                L.error(tag, "closeGame onError: ", e);
            }

            override fun onResponse(result: ServiceResult<MutableList<RoomBoxRecord>>) {
                if(result.isSuccess && result.data != null) {
                    // Failures leave the LiveData unchanged and are not logged.
                    liveData.postValue(result.data)
                }
            }

        })
    }

    //拉取宝箱规则
    override fun observeBoxRule(liveData: MutableLiveData<RoomBoxRule?>) {
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = "" + getRoomId()
        RetrofitManager.getInstance().post(
            NewUrl.getRoomBoxRuleUrl(),
            param,
            object :
                RetrofitManager.MyCallBack<ServiceResult<RoomBoxRule?>>() {
                override fun onError(e: Exception) {
                    L.error(tag, "queryBoxRule onError: ", e)
                }

                override fun onResponse(result: ServiceResult<RoomBoxRule?>) {
                    if (result.isSuccess && result.data != null) {
                        // A rule is posted only when the reply succeeds and has data.
                        liveData.postValue(result.data)
                    } else {
                        L.warnFormat(tag, "queryBoxRule onResponse: %s", result.errorMessage)
                    }
                }
            })
    }



    //打开房间通用活动
    override fun openCommonActivity(liveData: MutableLiveData<AccessCommonActivityInfo>) {
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = "" + getRoomId()
        RetrofitManager.getInstance().get(
            NewUrl.getOpenRoomCommmonActivityUrl(),
            param,
            object :
                RetrofitManager.MyCallBack<ServiceResult<AccessCommonActivityInfo?>>() {
                override fun onError(e: Exception) {
                    L.error(tag, "openCommonActivityInfo onError: ", e)
                }

                override fun onResponse(result: ServiceResult<AccessCommonActivityInfo?>) {
                    if (result.isSuccess) {
                        // Any success is posted, even when data is null. Failures show the server
                        // message as a toast.
                        liveData.postValue(result.data)
                    } else {
                        BellToast.showToast(result.message)
                    }
                }
            })

    }


    //拉取房间通用活动
    override fun queryCommonActivityInfo(liveData: MutableLiveData<RoomCommonActivityInfo>) {
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = "" + getRoomId()
        // The callback reads this controller's tag and roomSession, so it is given the controller
        // itself.
        RetrofitManager.getInstance().get(NewUrl.getRoomCommonActivityUrl(), param, QueryCommonActivityInfoCallback(this, liveData))
    }

    //拉取房间用户排行
    override fun queryRoomUserRank(rankType: Int, dataType: Int, dateTime: String?, score: Int) {
        val param = ParamUtil.getDefaultParam()

        param["rankType"] = "${rankType}"
        param["roomId"] = "" + getRoomId()
        param["dataType"] = "${dataType}"
        // dateTime may be null and is stored in the parameter map as it is.
        param["dateTime"] = dateTime

        RetrofitManager.getInstance()
            .post(NewUrl.getRoomUserRank(), param, object :
                RetrofitManager.MyCallBack<ServiceResult<RoomUserRank?>>() {
                override fun onError(e: Exception) {
                    L.error(tag, "getRoomUserRank onError: ", e)
                    // Every outcome sends OnRoomRankEvent with the same dataType, rankType and
                    // score, and a null rank on error or failure, so the listener always gets a
                    // reply.
                    CoreUtils.send(RoomEvent.OnRoomRankEvent(null, dataType, rankType, score))
                }

                override fun onResponse(response: ServiceResult<RoomUserRank?>) {
                    if (response.isSuccess) {
                        CoreUtils.send(
                            RoomEvent.OnRoomRankEvent(
                                if (response.data == null) null else response.data
                            , dataType, rankType, score))
                    } else {
                        L.warn(tag, "getRoomUserRank onResponse error: " + response.errorMessage)
                        CoreUtils.send(RoomEvent.OnRoomRankEvent(null, dataType, rankType, score))
                    }
                }
            })

    }

    override fun queryRoomBox(boxLevel: Int) {
        // Without a valid room id no request is sent.
        if (getRoomId() <= 0) {
            return
        }
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = "" + getRoomId()
        // selectBoxLevel is sent only for a positive level, so 0 asks for the server's default
        // box.
        if (boxLevel > 0) param["selectBoxLevel"] = "$boxLevel"
        RetrofitManager.getInstance().post(
            NewUrl.getRoomBoxUrl(),
            param,
            object :
                RetrofitManager.MyCallBack<ServiceResult<RoomBoxInfo>>() {
                override fun onError(e: Exception) {
                    L.error(tag, "closeGame onError: ", e)
                }

                override fun onResponse(result: ServiceResult<RoomBoxInfo>) {
                    if (result.isSuccess && result.data != null) {
                        // The level is overwritten with the requested boxLevel, which is 0 or
                        // below when none was chosen.
                        result.data.level = boxLevel
                        // Published on the shared LiveDataBus key, so any observer of that key
                        // receives it.
                        LiveDataBus.with("ROOM_BOX_INFO").postValue(result.data)
                    }
                }
            })
    }

    override fun queryRoomConsume(dataType: Int, rankType: Int) {
        val param = ParamUtil.getDefaultParam()
        val roomId = getRoomId()
        param["roomId"] = roomId.toString()
        param["dataType"] = dataType.toString()
        param["rankType"] = rankType.toString()
        RetrofitManager.getInstance().get(
            UriProvider.bigListData(),
            param,
            object :
                RetrofitManager.MyCallBack<ServiceResult<MutableList<RoomConsumeInfo>>>() {
                override fun onError(e: Exception) {
                    L.error(tag, "requestBiglistData onError: ", e)
                    CoreUtils.send(RoomEvent.OnGetRoomConsumeFailed())
                }

                override fun onResponse(result: ServiceResult<MutableList<RoomConsumeInfo>>) {
                    // On success the data is sent together with the rankType and dataType that
                    // were requested. Both failure paths send OnGetRoomConsumeFailed.
                    if (result.isSuccess) {
                        CoreUtils.send(
                            RoomEvent.OnGetRoomConsumeSuccess(
                                result.data,
                                rankType,
                                dataType
                            )
                        )
                    } else {
                        CoreUtils.send(RoomEvent.OnGetRoomConsumeFailed())
                    }
                }
            })
    }

    override fun sendBroadcastNotice(roomId: Long) {
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = "" + roomId
        RetrofitManager.getInstance().get(
            NewUrl.liveNotice(), param,
            object : RetrofitManager.MyCallBack<ServiceResult<List<BannerInfo>>>() {
                override fun onError(e: Exception) {
                    L.error(tag, "liveNotice onError: ", e)
                }

                override fun onResponse(data: ServiceResult<List<BannerInfo>>) {
                    L.info(tag, "liveNotice onResponse: " + data.code)
                    // The result type is 0 on success and 1 for code 300049. Any other failure
                    // gives type 2 and carries the server message.
                    var type = 0
                    var msg = ""
                    if (data.isSuccess) {
                        type = 0
                    } else if (data.code == 300049) {
                        type = 1
                    } else if (data.code != 300049) {
                        type = 2
                        msg = data.message
                    }

                    CoreUtils.send(RoomEvent.OnLiveNoticeSuccess(type, msg))
                }
            })
    }

}
