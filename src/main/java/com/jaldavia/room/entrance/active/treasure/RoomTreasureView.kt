/*
 * Shows a room's gift treasure chest widget, built on the RoomActiveVM view model, and switches it
 * between hidden, countdown, claimable and received looks. Every method reads the current record
 * and the record list from the view model and changes the bound views. EventBus room events,
 * delivered on the main thread, pick which update runs. A tap logs an action for the record's
 * state and asks the view model to claim the record when it can be claimed. Subscription starts in
 * initListener and is removed in both onDestroy and onDestroyView.
 */
package com.jaldavia.room.entrance.active.treasure

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.base.core.utils.DateUtil
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.gift.api.IGiftModuleSvr
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomViewTreasureBinding
import com.jaldavia.room.entrance.active.RoomActiveVM
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogTreasureAction
import com.jaldavia.service.api.gift.bean.GiftFloatData
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.mvvm.MVVMBaseFrameLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.LimitClickUtils
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomTreasureView: MVVMBaseFrameLayout<RoomActiveVM> {
    /**
     * Assigned by initView, which every constructor calls, so the other methods can use it without
     * a null check.
     */
    private lateinit var binding: RoomViewTreasureBinding
    /**
     * Created lazily on the first tap that finds a current record.
     */
    private var limitClickUtils: LimitClickUtils? = null

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }


    /**
     * Hides the container only when the record list is empty. If records remain, the widget keeps
     * its current visibility.
     */
    private fun hideTreasureView() {
        L.info(TAG, "hideTreasureView")
        if (ListUtils.isListEmpty(mViewModel.getGiftTreasureRecords())) {
            binding.treasureContainer.visibility = View.GONE
        }
    }

    /**
     * Inflates the layout and attaches it to this view. It then sets the tap handler, refreshes if
     * the room is already entered, and restores either the received look or the countdown text
     * from the current record.
     */
    private fun initView(context: Context?) {
        binding = RoomViewTreasureBinding.inflate(LayoutInflater.from(context), this, true)
        binding.treasureContainer.setOnClickListener(OnClickListener { view ->
            if (mViewModel.getGiftTreasureRecord() == null) {
                return@OnClickListener
            }

            if (limitClickUtils == null) {
                limitClickUtils = LimitClickUtils()
            }

            // The logged action's second argument depends on state: 3 when the record is received,
            // 2 when timeStage is 2, and 1 otherwise.
            if (mViewModel.getGiftTreasureRecord()!!.isGet) {
                SC.get(IAppSvr::class.java).logCtrl
                    .tryLogEvents("100006", JsonParserUtil.toJson(LogTreasureAction("60", 3)))
            } else if (mViewModel.getGiftTreasureRecord()!!.timeStage == 2) {
                SC.get(IAppSvr::class.java).logCtrl
                    .tryLogEvents("100006", JsonParserUtil.toJson(LogTreasureAction("60", 2)))
            } else {
                SC.get(IAppSvr::class.java).logCtrl
                    .tryLogEvents("100006", JsonParserUtil.toJson(LogTreasureAction("60", 1)))
            }

            L.info(
                TAG, "init mIsGet: " + mViewModel.getGiftTreasureRecord()!!
                    .isGet + ", mTimeStage: " + mViewModel.getGiftTreasureRecord()!!.timeStage
            )
            // This check runs after logging, so a tap that LimitClickUtils reports as limited is
            // still logged but does not claim.
            if (limitClickUtils!!.isLimited(view.id, 1000)) {
                return@OnClickListener
            }

            // A claim is sent only for a record that is not yet received and is in timeStage 2.
            // Taps in any other state only log.
            if (!mViewModel.getGiftTreasureRecord()!!.isGet && mViewModel.getGiftTreasureRecord()!!
                    .timeStage == 2
            ) {
                mViewModel.claimGiftTreasure(mViewModel.getGiftTreasureRecord()!!.id)
            }
        })

        if (SC.get(IRoomService::class.java).roomSession.getRoomEnterInfo().isEnterRoom()) { // 已进入房间，更新宝箱信息
            updateTreasureView()
        }

        // Without records or a current record, the views keep their inflated state.
        if (!ListUtils.isListEmpty(mViewModel.getGiftTreasureRecords()) && mViewModel.getGiftTreasureRecord() != null) {
            if (mViewModel.getGiftTreasureRecord()!!.isGet) {
                updateTreasureGetView()
            } else {
                updateTimeView(mViewModel.getGiftTreasureRecord()!!.time)
            }
        }
    }

    private fun showTreasureDialog(data: GiftFloatData?) {
        L.info(TAG, "showTreasureDialog data: $data")
        if (data != null) {
            SC.get(IGiftModuleSvr::class.java).showGiftTreasureDialog(
                activity.getSupportFragmentManager(), data
            )
        }
    }

    private fun showTreasureView() {
        L.info(TAG, "showTreasureView")
        // The container appears at once in countdown form. The background switches to the normal
        // drawable one second later.
        CoreUtils.runInMainThreadDelay({ binding.treasureImage.setBackgroundResource(R.drawable.room_treasure_bg_normal) }, 1000L)
        binding.treasureContainer.setVisibility(View.VISIBLE)
        binding.receivedMark.setVisibility(View.GONE)
        binding.timeProgress.setVisibility(View.GONE)
        binding.timeText.setVisibility(View.VISIBLE)
    }

    /**
     * Turns the widget into the claimable look: "Go" text, the active background and a visible
     * progress bar. Nothing happens if there is no record or the record is already received.
     */
    private fun startTimeProgress() {
        L.info(TAG, "startTimeProgress")
        if (mViewModel.getGiftTreasureRecord() == null) {
            return
        }

        if (!mViewModel.getGiftTreasureRecord()!!.isGet) {
            // 领取阶段总时长（秒）
            val totalTime = (mViewModel.getGiftTreasureRecord()!!.receiveEndTime -
                    mViewModel.getGiftTreasureRecord()!!.countdownEndTime) / 1000
            binding.timeText.text = "Go"
            binding.treasureImage.setBackgroundResource(R.drawable.room_treasure_bg_active)
            binding.timeProgress.setMax(totalTime.toInt()) //  ProgressBar最大进度
            // Progress is capped at 60. A time of 75 sets 60, and a time of 40 sets 40.
            if (mViewModel.getGiftTreasureRecord()!!.time > 60) {
                binding.timeProgress.setProgress(60)
            } else {
                binding.timeProgress.setProgress(mViewModel.getGiftTreasureRecord()!!.time)
            }
            binding.timeProgress.setVisibility(View.VISIBLE)
        }
    }

    private fun updateTimeView(time: Int) {
        L.info(TAG, "updateTimeView time: $time")
        // In timeStage 2 the widget shows the claim look, so countdown ticks must not overwrite
        // the "Go" text.
        if (mViewModel.getGiftTreasureRecord() != null && mViewModel.getGiftTreasureRecord()!!.timeStage == 2) {
            return
        }

        binding.timeText.setVisibility(View.VISIBLE)
        // The displayed time is capped at 60. A time of 90 is shown as
        // DateUtil.timeConversion(60).
        if (time > 60) {
            val timeStr = DateUtil.timeConversion(60)
            binding.timeText.text = timeStr
        } else {
            val timeStr = DateUtil.timeConversion(time)
            binding.timeText.text = timeStr
        }
        binding.timeProgress.setVisibility(View.GONE)
    }

    private fun updateTreasureCount() {
        val isListEmpty = ListUtils.isListEmpty(mViewModel.getGiftTreasureRecords())
        // The badge counts the records after the current one. Three records show "2", while one
        // record or none hides the badge.
        if (isListEmpty || (mViewModel.getGiftTreasureRecords().size - 1 == 0)) {
            binding.countText.setVisibility(View.GONE)
        } else {
            binding.countText.text = "${mViewModel.getGiftTreasureRecords().size - 1}"
            binding.countText.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Applies the received look only when the current record exists and isGet is true. Otherwise
     * the views are left unchanged.
     */
    private fun updateTreasureGetView() {
        if (mViewModel.getGiftTreasureRecord() != null
            && mViewModel.getGiftTreasureRecord()!!.isGet
        ) {
            L.info(TAG, "updateTreasureGetView")
            binding.treasureImage.setBackgroundResource(R.drawable.room_treasure_bg_normal)
            binding.receivedMark.setVisibility(View.VISIBLE)
            binding.timeText.setVisibility(View.GONE)
            binding.timeProgress.setVisibility(View.GONE)
        }
    }

    /**
     * Shows the widget when the current record is running, or when records exist. It hides the
     * widget when the list is empty. Afterwards it refreshes the badge and, for a received record,
     * switches to the received look.
     */
    private fun updateTreasureView() {
        L.info(TAG, "updateTreasureView size: " + mViewModel.getGiftTreasureRecords().size)
        val record = mViewModel.getGiftTreasureRecord()
        if (record != null
            && record.isRunning
        ) {
            L.info(TAG, "updateTreasureView return")
            showTreasureView()
        } else if (ListUtils.isListEmpty(mViewModel.getGiftTreasureRecords())) {
            L.info(TAG, "updateTreasureView isListEmpty")
            hideTreasureView()
        } else {
            L.info(TAG, "updateTreasureView start")
            showTreasureView()
        }

        updateTreasureCount()
        if (record != null
            && record.isGet
        ) {
            updateTreasureGetView()
        }
    }

    override fun onPreInit() {
    }

    override fun initView2() {

    }

    /**
     * Registration here is paired with the unregister calls in both teardown methods, so events
     * stop arriving whichever one runs.
     */
    override fun initListener() {
        CoreUtils.register(this)
    }

    fun unregisterEventBus(){
        CoreUtils.unregister(this)
    }

    override fun onDestroy() {
        L.info(TAG, "RoomTreasureView onDestroy")
        unregisterEventBus()
        super.onDestroy()


    }

    override fun onDestroyView() {
        L.info(TAG, "RoomTreasureView onDestroyView")
        unregisterEventBus()
        super.onDestroyView()
    }

    /**
     * Handlers run on the main thread, so they touch the views directly. An end event hides the
     * widget only when no records remain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomGiftTreasureEnd(msg: RoomEvent.OnRoomGiftTreasureEnd?) {
        hideTreasureView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomGiftTreasureError(msg: RoomEvent.OnRoomGiftTreasureError) {
        updateTreasureGetView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomGiftTreasureMsg(msg: RoomEvent.OnRoomGiftTreasureMsg?) {
        updateTreasureView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomGiftTreasureNext(msg: RoomEvent.OnRoomGiftTreasureNext) {
        updateTreasureView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomGiftTreasureOpen(msg: RoomEvent.OnRoomGiftTreasureOpen) {
        // The dialog and the received look apply only when the event's roomId matches the current
        // room's roomId.
        L.info(TAG, "init roomId1: " + msg.giftFloatData.roomId)
        L.info(TAG, "init roomId2: " + SC.get(IRoomService::class.java).roomSession.getRoomInfo().roomId)
        if (msg.giftFloatData.roomId == SC.get(IRoomService::class.java).roomSession.getRoomInfo().roomId) {
            showTreasureDialog(msg.giftFloatData)
            updateTreasureGetView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomGiftTreasureStart(msg: RoomEvent.OnRoomGiftTreasureStart?) {
        // A start event moves the widget into the claimable look with its progress bar.
        startTimeProgress()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomGiftTreasureTime(msg: RoomEvent.OnRoomGiftTreasureTime) {
        L.info(TAG, "onRoomGiftTreasureTime time: " + msg.time)
        // Makes the container visible after each tick, even if it was hidden before.
        updateTimeView(msg.time)
        binding.treasureContainer.setVisibility(View.VISIBLE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomGiftTreasureUpdate(msg: RoomEvent.OnRoomGiftTreasureUpdate) {
        // An update event changes only the pending-count badge.
        updateTreasureCount()
    }
}
