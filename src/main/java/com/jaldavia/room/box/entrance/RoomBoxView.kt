/*
 * Shows the room's box entrance as a clickable frame with a level label and a progress bar, both
 * driven by box value events. Box data is requested from the view model at most once per view,
 * either when the data observer starts while the room session already reports entry, or when the
 * enter-room event arrives later. The view subscribes to events in initListener and unsubscribes
 * in onDestroyView, so the Subscribe handlers only run between those two calls.
 */
package com.jaldavia.room.box.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomViewBoxBinding
import com.jaldavia.service.api.prize.TurnTableEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.mvvm.MVVMBaseFrameLayout
import com.jaldavia.room.box.RoomBoxVM
import com.dalvenix.core.CoreUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 房间宝箱入口 */
class RoomBoxView : MVVMBaseFrameLayout<RoomBoxVM> {
    private lateinit var binding: RoomViewBoxBinding
    /**
     * Set on the first requestBoxData call so the initial check and the enter-room event cannot
     * both trigger a refresh.
     */
    private var dataRequested: Boolean = false

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    private fun initView(context: Context?) {
        binding = RoomViewBoxBinding.inflate(LayoutInflater.from(context), this, true)
        // A tap only posts an event asking for the box view to be shown; this class does not open
        // it.
        binding.relativeContent.setOnClickListener { onBoxClicked(it) }
    }

    private fun onBoxClicked(view: View) {
        CoreUtils.send(RoomAction.OnShowBoxView())
    }

    /**
     * Both the observer setup and onEnterRoomSuccess route here, so a second call does nothing.
     */
    private fun requestBoxData() {
        if (!dataRequested) {
            dataRequested = true
            mViewModel.refreshBoxData()
        }
    }

    override fun onPreInit() {
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Covers the view being attached after entry already happened; otherwise the load waits
        // for onEnterRoomSuccess.
        if(SC.getService(IRoomService::class.java).getRoomSession().getRoomEnterInfo().isEnterRoom()){
            requestBoxData()
        }
    }

    override fun initView2() {
    }

    override fun initListener() {
        // Must be paired with the unregister in onDestroyView, or the handlers below keep
        // receiving events.
        CoreUtils.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBoxVauleChange(change: RoomEvent.OnBoxVauleChange) {
        this.vg((change.boxValue?.boxLevel ?: 0) > 0)
        // The max is set before the progress so the new progress is not clamped against the
        // previous max; a null boxValue gives 0 of 0.
        binding.progressBar.max = change.boxValue?.totalBoxGoldNum ?: 0
        binding.progressBar.progress = change.boxValue?.boxGoldNum ?: 0

        // The label is capped at level 3: level 5 shows "Lv3", level 2 shows "Lv2", and a null
        // value shows "Lv0".
        if ((change.boxValue?.boxLevel ?: 0) >= 3) {
            binding.textView.text = "Lv3"
        } else {
            binding.textView.text = "Lv" + (change.boxValue?.boxLevel ?: 0)
        }

        // Posted on every box value change with the same fixed arguments, whatever the new level
        // is.
        CoreUtils.send(
            TurnTableEvent.ShowUserJoinedTurntableGameHintEvent(
                3,
                -42,
                -42
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CoreUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomSuccess(change: RoomEvent.OnEnterRoomSuccess) {
        // Reaching this after the check in initDataObserver already requested the data is
        // harmless, because requestBoxData runs only once.
        requestBoxData()
    }
}
