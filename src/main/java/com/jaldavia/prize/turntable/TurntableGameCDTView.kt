/*
 * Shows a seconds label inside an orange ring that shrinks as a countdown runs. startCountdown
 * cancels any earlier timer and starts a one-second CountDownTimer. Each tick updates leftTime,
 * the label and arcStartAngle, and onDraw draws the ring from that angle to 270 degrees. After
 * finishing, the timer schedules hideCountdown through CorWrapUtils, which runs finishCallback,
 * drops the timer and hides the view.
 */
package com.jaldavia.prize.turntable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.base.core.utils.CorWrapUtils
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.prize.R

class TurntableGameCDTView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var viewWidth = 0
    private var viewHeight = 0
    private var centerX = 0
    private var centerY = 0
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val arcSize = ResUtils.getDimen(R.dimen.i)

    // -90 is the top of the circle. onDraw sweeps from here to 270, so -90 draws a full ring and
    // 270 draws none.
    private var arcStartAngle = -90f

    private var timer: CountDownTimer? = null

    private var leftTime = 0

    // Clears the will-not-draw flag so onDraw runs for the ring.
    init {
        setWillNotDraw(false)
        arcPaint.color = Color.parseColor("#FF7200")
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeWidth = ResUtils.getDimen(R.dimen.d).toFloat()
    }

    private var finishCallback: (() -> Unit)? = null

    // Runs the callback before cancelling and hiding.
    private fun hideCountdown(){
        finishCallback?.invoke()
        timer?.cancel()
        timer = null
        vg(false)
    }

    // Stops the countdown and drops the callback without changing visibility.
    fun reset(){
        finishCallback = null
        timer?.cancel()
        timer = null
    }

    // The view is shown only for a positive countdown. With zero or negative input it returns
    // before reset, leaving any running timer in place.
    fun startCountdown(totalRound: Int, countdown: Int) {
        vg(countdown > 0)
        if (countdown < 1 || totalRound < 1) return
        reset()
        leftTime = countdown
        text = leftTime.toString() + " s"
        // Uses integer degrees per second. For example, totalRound 10 and countdown 6 give 36 * 4
        // - 90 = 54, so the ring starts already 40% used.
        arcStartAngle = 360 / totalRound * (totalRound - leftTime) - 90f
        invalidate()
        if (timer == null) timer = object : CountDownTimer(countdown * 1000L, 1000L) {
            override fun onFinish() {
                leftTime = 0
                // Forces an empty ring.
                arcStartAngle = 270f
                text = leftTime.toString() + " s"
                invalidate()
                if (leftTime <= 0) {
                    val task: () -> MutableMap<String, Any> = {
                        mutableMapOf()
                    }
                    val finishedTimer = this
                    // The hide runs only if the timer is null or is still this one, so a newer
                    // countdown started meanwhile keeps showing.
                    CorWrapUtils.workerBackMain(task, {
                        if (timer == null || timer === finishedTimer) hideCountdown()
                    }, 0L, 300L)

                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Rounds to the nearest second. For example, 6499 ms gives 6 and 6500 ms gives 7.
                leftTime = ((millisUntilFinished + 500L) / 1000L).toInt()
                arcStartAngle = 360 / totalRound * (totalRound - leftTime) - 90f
                if (leftTime < 0) {
                    leftTime = 0
                    arcStartAngle = 270f
                }
                text = leftTime.toString() + " s"
                invalidate()
            }
        }
        timer?.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        (if (width > 0 && height > 0) canvas else null)?.let {
            val rect = RectF(
                (centerX - (arcSize / 2)).toFloat(),
                (centerY - (arcSize / 2)).toFloat(),
                (centerX + (arcSize / 2)).toFloat(),
                (centerY + (arcSize / 2)).toFloat()
            )
            // The sweep is whatever remains up to 270. For example, a start of 54 sweeps 216
            // degrees.
            it.drawArc(rect, arcStartAngle, 270f - arcStartAngle, false, arcPaint)
        }
    }

    // Records the centre used to position the ring's square bounds.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        centerX = w / 2
        centerY = h / 2
    }
}
