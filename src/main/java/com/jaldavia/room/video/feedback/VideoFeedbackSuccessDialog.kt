/*
 * Success notice whose button counts down from 3 and closes the dialog either on tap or when the
 * count runs out. A timer calls onCountdownTick every 1000 ms once the view is created, and it is
 * stopped on tap, on timeout and in onDestroyView.
 */
package com.jaldavia.room.video.feedback

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFragmentFeedbackSuccessBinding
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.util.EasyTimer

class VideoFeedbackSuccessDialog : BaseDialogFragment() {
    private lateinit var binding: RoomDialogFragmentFeedbackSuccessBinding
    private var countdown: Int = 3
    private val timer: EasyTimer = EasyTimer()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.text =
            "${ResUtils.getText(R.string.A2)}(${countdown}s)"


        timer.setInterval(1000)
        timer.setTask {
            onCountdownTick()
        }
        timer.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping here keeps a pending tick from writing to binding after the view is gone.
        timer.stop()
    }

    override fun getContentView(): View {
        binding = RoomDialogFragmentFeedbackSuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getWidth(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.t0).toInt()
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.w).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun setListener() {
        super.setListener()
        binding.button.setOnClickListener {
            timer.stop()
            dismissAllowingStateLoss()
        }
    }

    // 倒计时每秒回调
    private fun onCountdownTick() {
        // For example, the button first shows 3, the next three ticks show 2, 1 and 0, and the
        // fourth tick takes the count to -1 and closes the dialog, about four seconds after start.
        countdown--
        if (countdown < 0) {
            timer.stop()
            dismissAllowingStateLoss()
        } else {
            binding.button.text = "${ResUtils.getText(R.string.A2)}(${countdown}s)"
        }

    }
}
