/*
 * Shows a winner's avatar, nickname, ID and win amount in a centered, fixed-size dialog, then
 * closes itself after a five-second countdown or when the close icon is tapped. newInstance stores
 * the winner info under "OBJ", and setView reads it back, fills the views and starts a
 * CountDownTimer that rewrites a seconds label on each tick. When the timer finishes, dismissal is
 * handed to CorWrapUtils.workerBackMain. onDismiss runs the caller's callback, posts two turntable
 * events, and then cancels and clears the timer.
 */
package com.jaldavia.prize.turntable

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import com.base.core.utils.CorWrapUtils
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SpanUtils
import com.jaldavia.prize.R
import com.jaldavia.prize.databinding.PrizeTurntableDialogGameResultBinding
import com.jaldavia.service.api.prize.TurnTableEvent
import com.jaldavia.service.api.prize.bean.TurntableWinnerInfo
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils

class TurntableGameResultDialog :
    MVVMBaseDialogFragment<TurntableGameVM>(){
    private lateinit var mBinding: PrizeTurntableDialogGameResultBinding
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Created in setView and cancelled and set to null in onDismiss, so the timer does not keep
     * ticking after the dialog is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun dismissDialog(view: View) {
        dismissAllowingStateLoss()
    }

    override fun getContentView(): View {
        mBinding = PrizeTurntableDialogGameResultBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getWidth(): Int {
        return ResUtils.getDimen(R.dimen.prize_turntable_result_width)
    }

    override fun getHeight(): Int {
        return ResUtils.getDimen(R.dimen.prize_turntable_result_height)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun setListener() {
        super.setListener()
        mBinding.closeIv.onSingleClick { dismissDialog(it) }
    }

    override fun setView() {
        super.setView()
        // Back presses and outside taps do not close the dialog; it closes through the close icon
        // or the countdown.
        setCancelable(false)
        // If newInstance got null info, nothing is stored under "OBJ", so no views are filled and
        // no timer starts; the dialog then stays open until the close icon is tapped.
        arguments?.getParcelable<TurntableWinnerInfo>("OBJ")?.also { info ->
            ImageLoadUtils.loadDefaultImage(context, info.userAvatar, mBinding.avatarIv)
            mBinding.nickTv.text = info.userNick.orEmpty()
            mBinding.userIdTv.text = "ID:${info.userNo}"
            // Builds the label as "+ ", then the win icon, then the number, so a winNum of 30
            // reads "+ [icon]30".
            val spb = SpannableStringBuilder()
            spb.append("+ ")
            SpanUtils.appendImage(spb, R.drawable.prize_turntable_win_icon)
            spb.append(info.winNum.toString())
            mBinding.winNumTv.text = spb
            // Matches the first onTick value, which CountDownTimer delivers right after start with
            // about 5000 ms left.
            mBinding.countdownTv.text = "(5s)"
            if (countDownTimer == null) {
                countDownTimer = object : CountDownTimer(5000, 1000) {

                    // For example, 3980 ms left gives (3980 + 500) / 1000 = 4, so the label shows
                    // "(4s)" rather than the truncated 3.
                    override fun onTick(millisUntilFinished: Long) {
                        // Round to the nearest whole second
                        mBinding.countdownTv.text = "(${((millisUntilFinished + 500) / 1000)}s)"
                    }

                    override fun onFinish() {
                        CorWrapUtils.workerBackMain({ mutableMapOf<String, Any?>() }, {
                            dismissAllowingStateLoss()
                        }, 0, 300)
                    }
                }
            }
            countDownTimer?.start()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback and both events fire before the timer is cancelled, so listeners hear of
        // the dismissal whether it came from the countdown or the close icon.
        dismissCallback?.invoke()
        CoreUtils.send(TurnTableEvent.UpdateTurntableGameContentContainerViewEvent())
        CoreUtils.send(TurnTableEvent.GameResultDisplayFinishedEvent())
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDismiss(dialog)
    }

    fun setDismissCallback(l: (() -> Unit)?) {
        this.dismissCallback = l
    }

    companion object {
        fun newInstance(info: TurntableWinnerInfo?): TurntableGameResultDialog {
            val bundle = Bundle()
            // With null info the bundle stays empty, which setView treats as nothing to show.
            info?.also { bundle.putParcelable("OBJ", it) }
            return TurntableGameResultDialog().also {
                it.arguments = bundle
            }
        }
    }
}
