/*
 * Shows a centred dialog that the user cannot cancel by touching outside it or pressing back. The
 * dialog displays the award price from an ExchangeAwardNotice and, while the notice's endTime is
 * still ahead, a countdown that updates once per second. newInstance stores the notice in the
 * fragment arguments, onCreateView inflates the binding and styles the window, and onViewCreated
 * reads the notice back, starts the timer and logs a display event. The timer is the only mutable
 * state, and both dismiss and onDestroyView cancel it and clear it. The exchange button logs a
 * second event, dismisses the dialog and routes onward.
 */
package com.jaldavia.mobile.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.core.utils.ResUtils
import com.base.core.utils.leftSecondTimeTOHMS
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogExchangeAwardNoticeBinding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.fragment.BaseDialogFragment
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.service.api.app.ExchangeAwardNotice
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.dalvenix.core.util.JsonParserUtil
import java.util.Locale

class ExchangeAwardNoticeDialog : BaseDialogFragment() {

    /**
     * Prefix placed before the remaining time; it is read once, when the dialog object is
     * constructed.
     */
    private val tipText = ResUtils.getString(R.string.E3)

    companion object {
        fun newInstance(
            info: ExchangeAwardNotice
        ):ExchangeAwardNoticeDialog {
            val args = Bundle()
            // Stored in the arguments Bundle so the notice is still available when the framework
            // recreates the fragment; onViewCreated reads it back under the same "data" key.
            args.putParcelable("data", info)
            val f = ExchangeAwardNoticeDialog()
            f.arguments = args
            return f
        }
    }

    private var countDownTimer: CountDownTimer? = null

    override fun dismiss() {
        super.dismiss()
        // Cancelling here, as well as in onDestroyView, stops later ticks from writing to the
        // binding after the dialog has gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    private lateinit var mBinding:CommonDialogExchangeAwardNoticeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.let { window ->
            mBinding = CommonDialogExchangeAwardNoticeBinding
                .inflate(
                    LayoutInflater.from(context),
                    window.findViewById(android.R.id.content),
                    false
                )

            // 去掉默认白色背景
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
            window.setDimAmount(0.50f)
            // This leaves the close icon and the exchange button as the only ways to close the
            // dialog.
            isCancelable = false
        }
        return mBinding.root
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.closeIv.onSingleClick {
            onCloseClick(it)
        }
        mBinding.exchangeTv.onSingleClick {
            onExchangeClick(it)
        }

        (arguments?.getParcelable<ExchangeAwardNotice>("data"))?.let {
            mBinding.textView3.text = it.price.toString()

            // The remaining time in milliseconds; if it is zero or negative, no countdown is shown
            // or started.
            val jumpTime = it.endTime - System.currentTimeMillis()
            mBinding.textView.vg(jumpTime > 0L)
            if (jumpTime > 0) {
                // The first frame rounds down: 59,600 ms left gives 59 seconds to
                // leftSecondTimeTOHMS.
                mBinding.textView.text = String.format(Locale.ENGLISH, "$tipText %s", leftSecondTimeTOHMS(jumpTime / 1000))

                countDownTimer = object : CountDownTimer(jumpTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        mBinding.textView.text =
                            String.format(Locale.ENGLISH, "$tipText %s", leftSecondTimeTOHMS((millisUntilFinished + 500) / 1000))

                    }

                    override fun onFinish() {
                        mBinding.textView.vg(false)
                    }
                }
                countDownTimer?.start()


            } else {
                countDownTimer = null
            }
        }

        // Logs event "100006" with action "101" each time the view is created; the exchange click
        // logs action "102" under the same event.
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100006",
            JsonParserUtil.toJson(
                BaseLogAction("101")
            )
        )
    }

    private fun onExchangeClick(view: View) {
        SC.get(IAppSvr::class.java)
            .logCtrl
            .tryLogEvents(
                "100006",
                JsonParserUtil.toJson(
                    BaseLogAction("102")
                )
            )
        // The dialog is dismissed before routing, which also cancels the countdown.
        dismiss()
        RouterManager.instance.routeTo("migo://MGWallet/ExchangeCoin")
    }
}
