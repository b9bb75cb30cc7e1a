/*
 * Shows VIP activation notices one at a time in a banner, each for five seconds, with higher
 * levels shown first. While attached, the view is registered with CoreUtils and receives events on
 * the main thread. Events from other rooms are dropped unless flagged isAll. Each kept event is
 * put into a level-ordered queue, and refreshDisplay then binds the next entry. Timers run in the
 * lifecycle scope taken on attach, so delays and advancing only happen while that scope is set.
 */
package com.jaldavia.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.base.core.bean.VipProActivate
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ktx.getDrawableResId
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.databinding.RoomViewVipProActivateBinding
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.session.RoomTicket
import com.dalvenix.core.CoreUtils
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomVipProActivateView : FrameLayout, DefaultLifecycleObserver {
    private lateinit var binding: RoomViewVipProActivateBinding
    private var currentInfo: VipProActivate? = null
    private var scope: CoroutineScope? = null
    private var displayJob: Job? = null
    /**
     * Highest level sits at the head; equal levels keep arrival order.
     */
    private val queue: SortedVipInfoQueue = SortedVipInfoQueue()

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * 按等级插入队列：高者居前，低者在后（同等级插入在已有项之后）
     */
    private fun enqueueVipInfo(vipInfo: VipProActivate) {
        queue.insert(vipInfo)
    }

    /**
     * Rebinds only when nothing is showing, so repeated calls while a notice is visible leave it
     * in place. A timer starts only if none is active, so each notice keeps its first 5000 ms
     * window. If nothing could be bound but entries remain queued, it tries again after 500 ms.
     */
    private fun refreshDisplay() {
        visibility = GONE
        loadNextVipInfo()
        if (currentInfo != null) {
            visibility = VISIBLE
            if (displayJob?.isActive != true) {
                displayJob = scope?.launch {
                    delay(5000)
                    currentInfo = null
                    visibility = GONE
                    // Inside the running job isActive is still true, so the job is cleared first;
                    // otherwise the recursive call would see an active job and never start the
                    // next notice's timer.
                    displayJob = null
                    refreshDisplay()
                }
            }
        } else if (queue.size() > 0) {
            scope?.launch {
                delay(500)
                refreshDisplay()
            }
        }
    }

    private fun loadNextVipInfo() {
        // Keeps the visible notice until its timer clears currentInfo.
        if (currentInfo != null) {
            return
        }
        queue.poll()?.let(::bindVipInfo)
    }

    private fun bindVipInfo(info: VipProActivate) = binding.run {
        ImageLoadUtils.loadImage(avatar.context, info.userBO?.avatar, avatar, true)
        activateIcon.setImageResource(getActivateIconRes(info.level))
        levelIcon.setImageResource(getLevelIconRes(info.level))
        nickText.text = info.userBO?.nick
        durationText.text = "VIP ${MedalLevelUtil.toRomanLevel(info.level)}*${info.days}D"
        currentInfo = info
        // For example, a level 8 notice from room 123 seen in room 456 shows the renewal button.
        // Level 7 or below, or the viewer's own room, hides it.
        tvRenewal.isVisible = info.level > 7 && info.roomId != getCurrentRoomId()
    }

    private fun getActivateIconRes(level: Int) =
        context.getDrawableResId("ic_vip_pro_activate_lv_$level")

    private fun getLevelIconRes(level: Int) = context.getDrawableResId("ic_vip_pro_lv_$level")

    private fun initView(context: Context) {
        binding = RoomViewVipProActivateBinding.inflate(LayoutInflater.from(context), this, true)
        // Opens the notice's room. A roomType equal to RoomConstants.startLevel enters it as a
        // live room; any other type enters it as an audio room.
        binding.tvRenewal.onSingleClick {
            currentInfo?.let { vipProActivate ->
                RoomTicket().let {
                    it.roomId = vipProActivate.roomId
                    when (vipProActivate.roomType) {
                        RoomConstants.startLevel -> {
                            SC.getService(IRoomModulesSvr::class.java)
                                .enterLiveRoom(binding.root.context, it)
                        }

                        else -> {
                            SC.getService(IRoomModulesSvr::class.java)
                                .enterAudioRoom(binding.root.context, it)
                        }
                    }
                }
            }
        }
    }

    private fun getCurrentRoomId(): Long {
        // Returns 0 when the service, session or room info is absent.
        return SC.getService(IRoomService::class.java)?.roomSession?.roomInfo?.roomId ?: 0L
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        CoreUtils.register(this)
        // Null when no lifecycle owner is found, and every launch is then skipped.
        scope = this.findViewTreeLifecycleOwner()?.lifecycleScope
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // New delays and timers stop being launched once the scope is cleared.
        scope = null
        CoreUtils.unregister(this)
    }

    /**
     * 内部：排序队列（高等级在前，低等级在后，断层可插入）
     */
    private class SortedVipInfoQueue {
        private val items = LinkedList<VipProActivate>()

        fun poll(): VipProActivate? = if (items.isNotEmpty()) {
            items.poll()
        } else {
            null
        }

        fun insert(vipInfo: VipProActivate) {
            // 从前往后找第一个比它小的位置 → 插在它前面
            val index = items.indexOfFirst { vipInfo.level > it.level }
            if (index >= 0) {
                items.add(index, vipInfo)
            } else {
                items.add(vipInfo) // 没找到小的 → 放最后
            }
        }

        fun size(): Int = items.size
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipProActivate(event: RoomEvent.OnVipProActaveEvent) {
        // Room-wide notices are kept only when they match the current room id.
        if (!event.vipProActivate.isAll) {
            if (event.vipProActivate.roomId != getCurrentRoomId()) {
                return
            }
        }
        enqueueVipInfo(event.vipProActivate)
        refreshDisplay()
    }
}
