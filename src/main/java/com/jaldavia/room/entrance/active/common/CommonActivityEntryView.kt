/*
 * Shows a room activity entry with an icon, a title and a countdown. Its data arrives two ways:
 * through RoomActiveVM's room-activity LiveData, or through an event-bus refresh event of type 1.
 * Both paths run updateView. When the info is switched on and counting down toward a future end
 * time, a CountDownTimer ticks each second. Each tick writes mm:ss into the subtitle and sends a
 * gift effect once, when fewer than specialTime seconds remain; when the timer finishes, the view
 * asks for the info again if isGet is set. initListener registers with the event bus, and
 * onDestroyView unregisters and stops the timer.
 */
package com.jaldavia.room.entrance.active.common

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import com.base.core.utils.GiftUtl
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.databinding.RoomViewCommonActivityBinding
import com.jaldavia.room.entrance.active.RoomActiveVM
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.AccessCommonActivityInfo
import com.jaldavia.service.api.room.bean.RoomCommonActivityInfo
import com.jaldavia.ui.mvvm.MVVMBaseFrameLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.LimitClickUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 房间通用活动入口：展示图标、标题与倒计时，点击后关闭。
 */
class CommonActivityEntryView : MVVMBaseFrameLayout<RoomActiveVM> {
    /**
     * Null until initView runs, and updateView returns early while it is null.
     */
    private var binding: RoomViewCommonActivityBinding? = null
    private val logTag = "CommonActivityEntryView"

    private var limitClickUtils: LimitClickUtils? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * The last info given to updateView, which onFinish reads to decide whether to refresh.
     */
    private var activityInfo: RoomCommonActivityInfo? = null
    /**
     * Set to endTimestamp minus the current time just before startCountdown uses it.
     */
    private var remainingMillis = 0L
    /**
     * Held in seconds and compared against milliseconds as specialTime * 1000.
     */
    private var specialTime = 0
    /**
     * Limits the effect to one send per countdown run, and startCountdown resets it.
     */
    private var effectShown = false

    /**
     * Every constructor inflates the layout after super, so binding exists before any data
     * arrives.
     */
    constructor(ctx: Context?) : super(ctx) {
        initView(ctx)
    }

    constructor(ctx: Context?, attrs: AttributeSet?) : super(ctx, attrs) {
        initView(ctx)
    }

    constructor(ctx: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        ctx,
        attrs,
        defStyle
    ) {
        initView(ctx)
    }

    /**
     * Does nothing when the info or its schemeRoute is null.
     */
    private fun openScheme(info: AccessCommonActivityInfo?) {
        info?.schemeRoute?.let { path ->
            RouterManager.instance.routeTo(path)
        }
    }


    private fun initView(ctx: Context?) {
        binding = RoomViewCommonActivityBinding.inflate(LayoutInflater.from(ctx), this, true).also { binding ->
            binding.iconImage.setOnClickListener {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(BaseLogAction("66")))
                // Only the session's info is flagged. updateView checks isSwitch, not isClose, so
                // a later refresh or event can still show the entry.
                mViewModel.markActivityClosed()
                binding.container.vg(false)
            }
        }
    }

    private fun updateView(info: RoomCommonActivityInfo?) {
        val binding = binding ?: return
        activityInfo = info
        // The entry shows only for non-null info with isSwitch true. Otherwise the timer is
        // cancelled in the else branch below.
        val show = info != null && info.isSwitch
        binding.container.vg(show)
        if (show) {
            info?.let { activityInfo ->
                val endTimestamp = activityInfo.endTimestamp
                val currentTimeMillis = System.currentTimeMillis()
                val countdown = activityInfo.isCountdown

                val url = activityInfo.url
                specialTime = activityInfo.specialTime
                ImageLoadUtils.loadImageAuto(context, url, binding.closeImage)
                binding.wrapper.vg(countdown)
                binding.title.vg(activityInfo?.showLanguage != null)

                val showLanguage = activityInfo?.showLanguage
                showLanguage?.let {
                    binding.title.text = GiftUtl.getGiftName("", it)
                }

                // Exceptions from parsing either color are caught and logged, so a bad color value
                // does not stop the countdown setup that follows.
                try {
                    val layout = binding.wrapper
                    layout.setLayoutBackground(Color.parseColor(activityInfo.backgroundColor))
                    layout.setStrokeColor(Color.parseColor(activityInfo.frameColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                    L.error(logTag, "parse color error: " + e.message)
                }
                if (countdown) {
                    // 已支持倒计时，则需要判断是否过期
                    if (endTimestamp < currentTimeMillis) {
                        cancelCountdown()
                    } else {
                        L.info(
                            logTag,
                            "currentTime: " + currentTimeMillis + " , endTime: " + activityInfo.endTimestamp
                        )
                        // In this branch the end time is not before now, so the else below runs
                        // only when the two are equal. Example: end 10,000 and now 4,000 give
                        // remainingMillis 6,000. In the equal case, an info with isGet set is
                        // refreshed 500 ms later.
                        if (currentTimeMillis < endTimestamp) {
                            remainingMillis = endTimestamp - currentTimeMillis
                            startCountdown()
                        } else {
                            cancelCountdown()
                            if (activityInfo.isGet) {
                                handler.postDelayed({ refreshActivity() }, 500)
                            }
                        }
                    }
                } else {
                    cancelCountdown()
                }
            }
        } else {
            cancelCountdown()
        }
    }

    private fun startCountdown() {
        // Stops any earlier timer so that only one ever updates the subtitle.
        cancelCountdown()
        effectShown = false
        countDownTimer = object : CountDownTimer(remainingMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: with specialTime 10, the first tick with under 10,000 ms left sends the
                // effect.
                if (!effectShown && (millisUntilFinished < specialTime * 1000)) {
                    effectShown = true
                    // 播放特效
                    CoreUtils.send(
                        GiftEvent.OnShowGiftEffect(
                            SC.get(
                                IRoomService::class.java
                            ).roomSession.roomEnterInfo.commonActivityInfo.specialUrl, 1
                        )
                    )
                }
                // Integer division floors the value, so 5,999 ms shows as 5 seconds.
                val seconds = (millisUntilFinished / 1000).toInt()
                val timeStr = formatTime(seconds)
                binding?.subtitle?.setText(timeStr)
            }

            // Ends the countdown display and, when the last info had isGet set, asks for fresh
            // info.
            override fun onFinish() {
                binding?.let {
                    it.wrapper.vg(false)
                    it.title.vg(false)
                }
                if (activityInfo != null && activityInfo!!.isGet) {
                    refreshActivity()
                }
            }
        }
        countDownTimer?.start()
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Returns total minutes and seconds, with minutes capped at 99. The hour split is added back
     * into minutes, so 3725 gives 62:05, 3600 gives 60:00 and 65 gives 01:05. 7000 would be 116
     * minutes, so it shows 99:40, keeping its seconds.
     */
    private fun formatTime(time: Int): String {
        val hours: Int
        val minutes: Int
        val seconds: Int
        var tempTime = time
        if (tempTime > 3600) {
            hours = tempTime / 3600
            tempTime %= 3600
            minutes = if (tempTime >= 60) {
                tempTime / 60
            } else {
                0
            }
            tempTime %= 60
            seconds = tempTime
        } else {
            hours = 0
            minutes = tempTime / 60
            seconds = tempTime % 60
        }
        val totalMinutes = minutes + if (hours > 0) hours * 60 else 0
        return if (totalMinutes > 99) {
            val sec = if (seconds < 10) "0$seconds" else seconds.toString()
            "99:$sec"
        } else {
            val min = if (totalMinutes < 10) "0$totalMinutes" else totalMinutes.toString()
            val sec = if (seconds < 10) "0$seconds" else seconds.toString()
            "$min:$sec"
        }
    }


    override fun onPreInit() {
    }

    override fun initDataObserver() {
        super.initDataObserver()

        // Requested before the observers attach. The result still reaches updateView because
        // LiveData hands its latest value to a new active observer.
        refreshActivity()

        // Both observers are tied to the host activity's lifecycle.
        mViewModel.getRoomActivityLiveData().observe(activity) { info ->
            updateView(info)
        }
        mViewModel.getAccessActivityLiveData().observe(activity) { info ->
            openScheme(info)
        }
    }

    override fun initView2() {
    }

    override fun initListener() {
        CoreUtils.register(this)
    }

    fun startLoad() {
        if (limitClickUtils == null) {
            limitClickUtils = LimitClickUtils()
        }
        // The result comes back through the access LiveData and is routed by openScheme.
        mViewModel.loadAccessActivityInfo()
    }

    fun refreshActivity() {
        mViewModel.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CoreUtils.unregister(this)
        // Cancelled here so that no ticks or refreshes run after the view is destroyed.
        cancelCountdown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomCommonActivityRefreshEvent(event: RoomEvent.OnRoomCommonActivityRefreshEvent) {
        val activityInfo = event.activityInfo
        // Events with a null info or any type other than 1 are ignored.
        if (activityInfo?.type == 1) {
            updateView(activityInfo)
        }
    }


}
