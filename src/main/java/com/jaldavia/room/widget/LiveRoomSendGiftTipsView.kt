/*
 * Shows an icon at the bottom of the room that advertises a first-send-gift or lucky-gift award,
 * tracks how many seconds of the award remain, and opens countdown, reward or gift dialogs. Once a
 * positive room id is known, postRefreshSendGiftTips posts a RefreshSendGiftTipsEvent. Award
 * results then arrive through the presenter at onFirstSendGiftAwardResult, which either shows a
 * gift-tab entry or stores the award through showSendGiftAwardInfo. The stored
 * firstSendGiftAwardInfo is then read by the left-time, dialog and stats code. A matching
 * first-send result and a finished countdown each post a fresh refresh, so the cycle repeats.
 */
package com.jaldavia.room.widget

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.base.core.utils.CorWrapUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.gift.api.GiftOptions
import com.jaldavia.mobile.gift.api.IGiftModuleSvr
import com.jaldavia.mobile.ui.widget.dialog.RewardDialog
import com.jaldavia.mobile.utils.GiftUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomStatOperationManager
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.metrics.EventHelper
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomFirstSendGiftAwardInfo
import com.jaldavia.service.api.room.bean.RoomGuildTabInfo
import com.jaldavia.ui.mvp.MVPBaseFrameLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config

import java.util.Calendar

import kotlinx.coroutines.Job

class LiveRoomSendGiftTipsView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : MVPBaseFrameLayout<ILiveRoomSendGiftTipsView, LiveRoomSendGiftTipsPresenter>(
    context,
    attr,
    defStyle
), ILiveRoomSendGiftTipsView {

    private val tag = "LiveRoomSendGiftTipsVie"

    /**
     * 本地记录的新手奖励结束时间
     */
    private val sendGiftRecordTimeNewbieKey = "SEND_GIFT_RECORD_LOCAL_TIME_NEWBIE"

    /**
     * 上次自动弹出倒计时弹窗时间
     */
    private val sendGiftAutoPopTimeNewbieKey = "SEND_GIFT_AUTO_POP_TIME_NEWBIE"

    /**
     * 本地记录的幸运宝箱奖励结束时间
     */
    private val sendGiftRecordTimeLuckyBoxKey = "SEND_GIFT_RECORD_LOCAL_TIME_LUCKY_BOX"

    /**
     * 上次自动弹出倒计时弹窗时间
     */
    private val sendGiftAutoPopTimeLuckyBoxKey = "SEND_GIFT_AUTO_POP_TIME_LUCKY_BOX"

    /**
     * Bottom icon. At first a tap opens the countdown dialog; showGiftTab rebinds it to open the
     * gift panel.
     */
    private var shineImage: ShakeShineImageView ? = null
    /**
     * Latest award info accepted for this room, and null until showSendGiftAwardInfo runs. While
     * it is null, the helpers return 0 or return early. Its leftTime is cached in place on the
     * first calculation.
     */
    private var firstSendGiftAwardInfo: RoomFirstSendGiftAwardInfo ? = null
    /**
     * 0 means unknown; every refresh and every result check requires a positive value.
     */
    private var roomId: Long = 0
    /**
     * Set only for awards with 1 to 1799 seconds left; when it finishes it posts a refresh.
     */
    private var countdownTimer: CountDownTimer ? = null
    private var awardJob: Job? = null
    private var tipsDismissed: Boolean = false


    override fun onCreate() {
        super.onCreate()
        // super.onCreate replays a finished join through refreshRoomInfo, which already loaded
        // the id and posted the refresh.
        if (roomId <= 0) {
            loadRoomId()
            postRefreshSendGiftTips()
        }
        L.info(tag, "onCreate method room id $roomId")
    }

    /**
     * Uses the same guard as onCreate, so a room id that becomes known between create and start
     * still triggers a refresh. Once roomId is positive, later calls post nothing.
     */
    override fun onStart() {
        super.onStart()
        if (roomId <= 0) {
            loadRoomId()
            postRefreshSendGiftTips()
        }
        L.info(tag, "onStart method room id $roomId")
    }

    /**
     * Stops any pending countdown so its onFinish cannot post a refresh after teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelCountdownTimer()
        cancelAwardJob()

    }

    /**
     * Unregisters from the event bus that init registered with, then runs the same timer cleanup
     * as onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CoreUtils.unregister(this)
        onDestroy()
    }

    override fun getContentViewId(): Int {
        return R.layout.s3
    }

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    /**
     * Called by the presenter after a join. It loads the id and posts only while no room id is
     * known, so it does not post again when onCreate or onStart already did.
     */
    override fun refreshRoomInfo() {
        if (roomId <= 0) {
            loadRoomId()
            postRefreshSendGiftTips()
        }
    }

    override fun createPresenter(): LiveRoomSendGiftTipsPresenter {
        return LiveRoomSendGiftTipsPresenter()
    }


    init {
        shineImage = findViewById(R.id.Ka)
        CoreUtils.register(this)
        shineImage?.onSingleClick {
            onSendGiftButtonClicked(it)
        }
    }


    /**
     * Reports the click, then dismisses the tips with the countdown dialog shown.
     */
    private fun onSendGiftButtonClicked(view: View) {
        StatHelper.reportActionClick(
            36,
            "房间底部-幸运草送礼按钮", 2
        )
        dismissTips(true)
    }

    /**
     * When the countdown ends, the view asks for fresh award info rather than hiding the icon
     * itself.
     */
    private fun onCountdownFinished() {
        postRefreshSendGiftTips()
    }

    private fun cancelCountdownTimer() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    private fun cancelAwardJob() {
        awardJob?.cancel()
        awardJob = null
    }

    /**
     * Returns the remaining award seconds. While leftTime is 0, it derives the value in
     * milliseconds from the server endTime and curTime and caches the seconds in leftTime. Once
     * leftTime is set, it subtracts the seconds elapsed since recordTime. Example: endTime
     * 1,000,060,000, curTime 1,000,000,000 and a device clock of 1,000,003,000 lie within 5 s, so
     * curTime is used and leftTime becomes 60; 20 s of elapsedRealtime later the method returns
     * 40.
     */
    private fun getFirstSendGiftAwardLeftTime(): Long {
        if (firstSendGiftAwardInfo == null) {
            return 0
        }
        if (firstSendGiftAwardInfo!!.leftTime == 0L) {
            val currentTime = System.currentTimeMillis()
            val endTime = firstSendGiftAwardInfo?.endTime ?: 0
            val curTime = firstSendGiftAwardInfo?.curTime ?: 0
            // Equal end and server times mean there is no running window, so leftTime stays 0.
            if (endTime != curTime) {
                var timestamp = if (currentTime == 0L) {
                    curTime
                } else {
                    currentTime
                }
                // A device clock within 5 s of server time counts as skew and is replaced by the
                // server time; a larger gap keeps the device clock.
                if (Math.abs(timestamp - curTime) <= 5000) {
                    timestamp = curTime
                }
                // An end time already passed clamps to 0; the division truncates to whole seconds.
                firstSendGiftAwardInfo?.leftTime = if (endTime > timestamp) {
                    (endTime - timestamp) / 1000 // second
                } else {
                    0
                }
            } else {
                firstSendGiftAwardInfo?.leftTime = 0
            }
        } else {
            // elapsedRealtime matches the clock used for recordTime in showSendGiftAwardInfo. The
            // result can go negative once the window has passed.
            val currentTime = SystemClock.elapsedRealtime()
            val deltaTime = (currentTime - (firstSendGiftAwardInfo?.recordTime ?: 0)) / 1000
            var leftTime = firstSendGiftAwardInfo?.leftTime ?: 0
            L.debug(tag, "leftTime: " + leftTime + "deltaTime: " + deltaTime)
            leftTime -= deltaTime
            return leftTime
        }

        return firstSendGiftAwardInfo!!.leftTime

    }

    /**
     * Leaves roomId unchanged when the session has no positive id, so later lifecycle calls try
     * again.
     */
    private fun loadRoomId() {
        val roomService = SC.get(IRoomService::class.java)
        val roomInfo = roomService
            .roomSession
            .getRoomInfo()
        if (roomInfo.roomId > 0) {
            roomId = roomInfo.roomId
        }
    }

    /**
     * Only a successful send shows the reward, using goldNum from the stored award info, or 0 when
     * there is none.
     */
    private fun onSendGiftResult(succeed: Boolean) {
        L.info(tag, "onSendGiftRsp succeed: $succeed")
        if (succeed) {
            showAwardCoinDialog(firstSendGiftAwardInfo?.goldNum ?: 0)
        }
    }

    private fun postRefreshSendGiftTips() {
        if (roomId > 0) {
            L.debug(tag, "refreshSendGiftTipsInfo $this")
            CoreUtils.send(RoomEvent.RefreshSendGiftTipsEvent(roomId))
        }
    }


    /**
     * An amount of zero or less shows nothing. Otherwise both timers are stopped first, so no
     * countdown refresh fires while the reward dialog is up. Two analytics events are logged.
     */
    private fun showAwardCoinDialog(num: Int) {
        L.info(tag, "showAwardCoinDialog num: $num")
        if (num > 0) {
            cancelAwardJob()
            cancelCountdownTimer()
            val service = SC.get(IAppSvr::class.java)
            service.firebaseCollector.logEvent("get_clover_reward")
            EventHelper.logCloverBoundReward()
            RewardDialog(context, num).show()
        }
    }

    /**
     * Serves the icon tap (dialog shown) and a sent clover (info only recorded). Both paths report
     * the same stat before showCountdownDialog.
     */
    private fun dismissTips(showDialog: Boolean) {
        cancelAwardJob()
        tipsDismissed = true
        RoomStatOperationManager.reportGiftReward(
            53,
            firstSendGiftAwardInfo?.type ?: 0
        )

        showCountdownDialog(showDialog)
    }

    /**
     * Accepts only successful results whose data belongs to the current room; results that arrive
     * while roomId is 0 are dropped. A gift tab with a positive giftId takes precedence over the
     * countdown text.
     */
    override fun onFirstSendGiftAwardResult(event: RoomEvent.GetFirstSendGiftAwardResultEvent?) {
        if (event != null && event.isSuccess) {
            // 直接选中某个tab幸运礼物
            var infoRsp = event.data
            if (infoRsp != null) {
                infoRsp = if (roomId > 0 && infoRsp.roomId == roomId) {
                    infoRsp
                } else {
                    null
                }
                if (infoRsp != null) {
                    val tabInfo = infoRsp.giftTab
                    if (tabInfo != null && tabInfo.giftId > 0) {
                        // 显示幸运礼物入口
                        showGiftTab(tabInfo)
                    } else {
                        // 显示倒计时小窗
                        val showInfo = infoRsp.sendGiftAwardText
                        if (showInfo != null) {
                            showSendGiftAwardInfo(showInfo)
                        }
                    }

                }
            }
        }

    }

    /**
     * Returns early when no award info is stored or the Activity is finishing; a context that is
     * not an Activity goes on. It then shows the dialog or only records the info, and reports the
     * stat in both cases.
     */
    private fun showCountdownDialog(showDialog: Boolean) {
        if (firstSendGiftAwardInfo == null) {
            return
        }
        cancelCountdownTimer()
        val activity = context
        if (activity is Activity && activity.isFinishing) {
            return
        }
        if (showDialog) {
            // Left time is computed at this moment, so it includes the time elapsed since the info
            // arrived.
            val countdownDialog = SendGiftCountdownDialog(activity, getFirstSendGiftAwardLeftTime(), firstSendGiftAwardInfo!!)
            countdownDialog?.setOnDismissListener {
                onCountdownDismissed(it)
            }
            countdownDialog?.show()
        } else {
            firstSendGiftAwardInfo?.let { SendGiftCountdownDialog.recordAwardInfo(it) }
        }
        RoomStatOperationManager.reportGiftReward(
            54,
            firstSendGiftAwardInfo?.type ?: 0
        )
    }

    /**
     * Only reports the dismissal stat; the dialog passed in is not used.
     */
    private fun onCountdownDismissed(di: DialogInterface) {
        RoomStatOperationManager.reportGiftReward(
            55,
            firstSendGiftAwardInfo?.type ?: 0
        )

    }

    /**
     * Acts only when a room id is known and event.data equals it. After a match it posts a refresh
     * so the icon reflects the new award state.
     */
    override fun onFirstSendGiftResult(event: RoomEvent.FirstSendGiftResultEvent) {
        L.info(tag, "onSentFirstGiftSucceed mRoomId: $roomId, resultData: ${event.data}")

        if (roomId > 0 && event.data != null && event.data == roomId != false) {
            onSendGiftResult(event.isSuccess)
            postRefreshSendGiftTips()
        }
    }

    /**
     * A clover sent from elsewhere records the award info without opening the countdown dialog.
     */
    override fun onCloverSent() {
        dismissTips(false)
    }

    /**
     * Opens the gift panel with the tab and gift preselected. It does nothing unless the context
     * is a FragmentActivity that is not finishing.
     */
    private fun openGiftDialog(tab: RoomGuildTabInfo) {
        context.let {

            if (it is FragmentActivity) {
                if (!(it as Activity).isFinishing) {
                    val giftModuleSvr = SC.get(IGiftModuleSvr::class.java)
                    val fm = activity.supportFragmentManager
                    val giftOptions = GiftOptions()
                    giftOptions.selectInitTabId = tab.tabId
                    giftOptions.setDefaultGiftId(tab.giftId.toInt())
                    giftModuleSvr.showGiftDialog(fm, giftOptions)
                }
            }
        }

    }


    /**
     * Makes the widget visible and replaces the icon's click handler, so from then on a tap opens
     * the gift panel instead of the countdown dialog.
     */
    private fun showGiftTab(tab: RoomGuildTabInfo) {
        shineImage?.visibility = View.VISIBLE
        visibility = View.VISIBLE
        ImageLoadUtils.loadImageAuto(context, tab.url, shineImage)
        shineImage?.onSingleClick {
            openGiftDialog(tab)
        }
        shineImage?.start()
    }


    /**
     * Stamps recordTime before storing the info, so later left-time calls measure elapsed time
     * from here. Both the icon and the widget show only when the award is enabled and either time
     * remains or firstGift is 0. Example: enable 1 and leftTime 0 show the icon with firstGift 0
     * and hide it with firstGift 1.
     */
    fun showSendGiftAwardInfo(info: RoomFirstSendGiftAwardInfo) {
        info.recordTime = SystemClock.elapsedRealtime()
        firstSendGiftAwardInfo = info

        val leftTime = getFirstSendGiftAwardLeftTime()
        var isShow = info.enable == 1 && (leftTime > 0 || info.firstGift == 0)

        shineImage?.vg(isShow)
        vg(isShow)

        if (isShow) {
            ImageLoadUtils.loadImageAuto(context, firstSendGiftAwardInfo?.bottomIconUrl, shineImage)
        }
        if (isShow) {
            // In a coroutine, compares the stored end time for this award category with the
            // current one.
            CorWrapUtils.coroutineTask(0L) {
                val isOneOrTwo = GiftUtils.isAwardTypeOneOrTwo(firstSendGiftAwardInfo)
                val isThreeOrFour = GiftUtils.isAwardTypeThreeOrFour(firstSendGiftAwardInfo)
                var recordEndTime = firstSendGiftAwardInfo?.endTime ?: 0
                var localRecordTime: Long = 0

                if (isOneOrTwo) {
                    localRecordTime =
                        Config.getInstance(context).getLong(sendGiftRecordTimeNewbieKey, 0)
                } else if (isThreeOrFour) {
                    localRecordTime = Config.getInstance(context).getLong(
                        sendGiftRecordTimeLuckyBoxKey, 0
                    )
                    if (recordEndTime == 0L) {
                        // 幸运宝箱没有endTime时默认取当天23:59:59
                        recordEndTime = Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, 23)
                            set(Calendar.MINUTE, 59)
                            set(Calendar.SECOND, 59)
                            set(Calendar.MILLISECOND, 0)
                        }.timeInMillis
                    }
                }
                // 看当前显示的礼物是否在前面显示过
                // 根据这个去判断是否要重置一次自动弹窗的标记
                if (localRecordTime != 0L && localRecordTime == recordEndTime) {
                    // When the same end time was seen before, the stored values are kept as they
                    // are.
                    if (isOneOrTwo) {
                        Config.getInstance(context).getInt(
                            sendGiftAutoPopTimeNewbieKey, 0
                        )
                    } else if (isThreeOrFour) {
                        Config.getInstance(context).getInt(
                            sendGiftAutoPopTimeLuckyBoxKey, 0
                        )
                    }
                } else {
                    // A new or missing stored end time is overwritten, and that category's
                    // auto-pop count is reset to 0. Award types outside both groups write nothing.
                    if (isOneOrTwo) {
                        Config.getInstance(context).setLong(
                            sendGiftRecordTimeNewbieKey, recordEndTime
                        )
                        Config.getInstance(context).setInt(
                            sendGiftAutoPopTimeNewbieKey, 0
                        )
                    } else if (isThreeOrFour) {
                        Config.getInstance(context).setLong(
                            sendGiftRecordTimeLuckyBoxKey, recordEndTime
                        )
                        Config.getInstance(context).setInt(
                            sendGiftAutoPopTimeLuckyBoxKey, 0
                        )
                    }
                }
            }
        }

        // Any previous timer is cancelled before a new one may start, so at most one countdown
        // runs.
        cancelCountdownTimer()
        // Only remaining times of 1 to 1799 seconds get a timer. For example, 90 s left fires
        // onFinish after 90,000 ms, while 0 or 1800 s and more start none.
        if (leftTime in 1..1799) {
            countdownTimer = object : CountDownTimer(leftTime * 1000, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    L.log("onTick: $millisUntilFinished")
                }

                // Runs only when time runs out; cancelCountdownTimer prevents it.
                override fun onFinish() {
                    onCountdownFinished()
                }
            }.start()
        }

    }
}
