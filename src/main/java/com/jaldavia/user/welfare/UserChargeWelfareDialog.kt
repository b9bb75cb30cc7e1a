/*
 * Shows a recharge welfare popup built from a RechargeWelfare argument, loading its image and
 * counting down the seconds until its endTime in the description text. The count is held in
 * remainingSeconds and lowered once per second by an EasyTimer callback. startCountdown creates
 * the timer, stopCountdown stops and drops it, and onDestroyView calls stopCountdown so that no
 * tick writes to the binding after the view is gone. binding is assigned only in getContentView
 * and is read by every other member, so that method has to run before onViewCreated and
 * setListener. Tapping the title starts the charge flow through the user module service, and
 * tapping the icon closes the dialog.
 */
package com.jaldavia.user.welfare

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.bean.RechargeWelfare
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.jaldavia.user.R
import com.jaldavia.user.UserVM
import com.jaldavia.user.databinding.UserDialogFragmentChargeWelfareBinding
import com.dalvenix.core.util.EasyTimer

class UserChargeWelfareDialog : MVVMBaseDialogFragment<UserVM>() {

    private lateinit var binding : UserDialogFragmentChargeWelfareBinding
    private var countdownTimer: EasyTimer? = null
    /**
     * Whole seconds left until endTime; it is never negative when set, and each timer tick lowers
     * it by one.
     */
    private var remainingSeconds: Long = 0
    private var h5Url = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An outside tap does not close the dialog, so the close icon is the way out.
        dialog?.setCanceledOnTouchOutside(false)
        // Without this argument no image loads and no countdown starts.
        val welfare = arguments?.getParcelable<RechargeWelfare>("RechargeWelfare")
        welfare?.let {
            h5Url = it.h5Url
            ImageLoadUtils.loadImageAuto(context, it.image, binding.avatarImage)
            val currentTimeMillis = System.currentTimeMillis()
            // Integer division truncates, so an endTime 90,500 ms ahead gives 90 seconds, and an
            // endTime already past gives 0.
            remainingSeconds = ((it.endTime-currentTimeMillis)/1000).coerceAtLeast(0L)
            startCountdown()
        }


    }

    override fun getWidth(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.r).toInt()
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.E).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun setListener() {
        super.setListener()
        binding.titleText.setOnClickListener {
            onChargeClick(it)
        }
        binding.iconImage.setOnClickListener {
            onCloseClick(it)
        }
    }
    private fun onChargeClick(view: View) {
        val uiing = SC.get(IUserModuleSvr::class.java)
		uiing.startCharge(context)
    }
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }
    private fun startCountdown() {
        // The timer is reused if one exists, and the running check below stops a second call from
        // registering another callback or restarting it.
        if(countdownTimer==null){
            countdownTimer= EasyTimer()
        }
		if (countdownTimer?.isRunning() == true) {
            return
		}
        countdownTimer?.setInterval(1000)
		// The starting value is written right away, so the text is filled before any tick runs.
		binding.descriptionText.text = ResUtils.getText(R.string.g0) + " " + formatTime(remainingSeconds.toInt())
        countdownTimer?.setCallback {
            // Starting from 2, the first tick shows 00:00:01 and the second reaches 0, shows
            // 00:00:00 and stops. Starting from 0, the first tick drops to -1, which also takes
            // the stop branch.
            remainingSeconds--
            if (remainingSeconds <= 0) {
                binding.descriptionText.text = ResUtils.getText(R.string.g0) + " " + "00:00:00"
                stopCountdown()
            } else {
                binding.descriptionText.text = ResUtils.getText(R.string.g0) + " " + formatTime(remainingSeconds.toInt())
            }
        }
        countdownTimer?.start()
    }
    private fun stopCountdown() {
        countdownTimer?.let {
           it.stop()
            // Clearing the field lets a later startCountdown build a fresh timer.
            countdownTimer=null
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        stopCountdown()
    }
    override fun getContentView(): View {
        binding = UserDialogFragmentChargeWelfareBinding.inflate(layoutInflater)
        return binding.root
    }

    // Formats a number of seconds as HH:mm:ss
    private fun formatTime(time: Int): String {
        // Trace for 3725: second = 125, hour = 1, minute = 2, second = 5, giving "01:02:05". For
        // 59 the else branch gives "00:00:59". Hours do not wrap at 24, so 90000 gives "25:00:00".
        var second = time % 3600
        var hour = 0
        val minute: Int
        if (time >= 3600) {
            hour = time / 3600
            if (second != 0) {
                if (second >= 60) {
                    minute = second / 60
                    second %= 60
                    if (second == 0) {
                        second = 0
                    }
                } else {
                    minute = 0
                }
            } else {
                second = 0
                minute = 0
            }
        } else {
            minute = time / 60
            second = time % 60
            if (second == 0) {
                second = 0
            }
        }
        // Each field gets a leading zero only when it is below 10, so an hour count of 100 or more
        // prints three digits.
        return "${if (hour < 10) "0$hour" else hour}:${if (minute < 10) "0$minute" else minute}:${if (second < 10) "0$second" else second}"
    }
}
