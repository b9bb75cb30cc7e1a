/*
 * Custom switch drawn on a canvas: a rounded track centered in the view, with a circular thumb at
 * its left end when off and its right end when on. Sizes and colors come from resources at
 * construction, and the view's size arrives in onSizeChanged. Every drawing position is derived
 * from that size. A tap goes through a GestureDetector, which flips the state, redraws and
 * notifies the listener. Setting status from code redraws without notifying.
 */
package com.jaldavia.mobile.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.dalvenix.core.util.LimitClickUtils

class ToggleView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var viewWidth = 0
    private var viewHeight = 0
    private var gestureDetector: GestureDetector? = null
    private var isOn = false
    var toggleViewClickListener: OnToggleViewClickListener? = null
    private var trackPaint: Paint = Paint()
    private var thumbPaint: Paint = Paint()
    private val thumbRadius = getDimen(R.dimen.n0).toFloat()
    private val thumbWidth = getDimen(R.dimen.Q).toFloat()
    private val trackHeight = getDimen(R.dimen.B).toFloat()
    private val horizontalPadding = getDimen(R.dimen.y)
    private val verticalPadding = getDimen(R.dimen.y)
    private val trackColorOn = getColor(R.color.J)
    private val trackColorOff = getColor(R.color.K)
    private val thumbColorOn = getColor(R.color.T)
    private val thumbColorOff = getColor(R.color.T)
    private val clickLimiter = LimitClickUtils()

    /**
     * Property initializers and init blocks run in declaration order, so the resource-backed
     * colors above are ready when initPaints reads them.
     */
    init {
        init(context, attrs, 0, 0)
    }

    private fun getColor(colorR: Int): Int {
        return ResUtils.getColor(colorR)
    }

    var status: Boolean
        get() = isOn
        set(status1) {
            isOn = status1
            invalidate()
        }

    /**
     * The track spans thumbWidth across and trackHeight down, centered: a rectangle of width
     * thumbWidth minus trackHeight, plus a half disc at each end. For width 100, thumbWidth 40 and
     * trackHeight 20, the rectangle covers x 40..60, the left disc box 30..50 and the right disc
     * box 50..70, so the track runs from 30 to 70.
     */
    private fun drawTrack(canvas: Canvas) {
        trackPaint.color = if (isOn) trackColorOn else trackColorOff
        val gap = thumbWidth - trackHeight
        canvas.drawRect(
            RectF(
                (viewWidth - gap) / 2,
                (viewHeight - trackHeight) / 2,
                (viewWidth + gap) / 2,
                (viewHeight + trackHeight) / 2
            ),
            trackPaint
        )
        // Sweeping 180 degrees from 90, which is the bottom, through 180 draws the left half.
        canvas.drawArc(
            RectF(
                (viewWidth - thumbWidth) / 2,
                (viewHeight - trackHeight) / 2,
                (viewWidth - thumbWidth) / 2 + trackHeight,
                (viewHeight + trackHeight) / 2
            ), 90f, 180f, true, trackPaint
        )
        // Sweeping -180 degrees from 90 passes through 0, which draws the right half.
        canvas.drawArc(
            RectF(
                (viewWidth - thumbWidth) / 2 + thumbWidth - trackHeight,
                (viewHeight - trackHeight) / 2,
                (viewWidth - thumbWidth) / 2 + thumbWidth,
                (viewHeight + trackHeight) / 2
            ), 90f, -180f, true, trackPaint
        )
    }

    /**
     * The center sits horizontalPadding plus the radius in from the track's left edge. With the
     * numbers above, padding 2 and radius 8 give x 2 + 30 + 8 = 40.
     */
    private fun drawOffThumb(canvas: Canvas) {
        thumbPaint.color = thumbColorOff
        canvas.drawCircle(
            horizontalPadding + (viewWidth - thumbWidth) / 2 + thumbRadius,
            (viewHeight - trackHeight) / 2 + verticalPadding + thumbRadius,
            thumbRadius, thumbPaint
        )
    }

    /**
     * Mirrors the off thumb from the track's right edge: 70 - 2 - 8 gives x 60.
     */
    private fun drawOnThumb(canvas: Canvas) {
        thumbPaint.color = thumbColorOn
        canvas.drawCircle(
            (viewWidth - thumbWidth) / 2 + thumbWidth - horizontalPadding - thumbRadius,
            (viewHeight - trackHeight) / 2 + verticalPadding + thumbRadius,
            thumbRadius, thumbPaint
        )
    }

    private fun init(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        initPaints()
        gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    when {
                        // When clickLimiter.isFastClick returns true for this view with 1000, the
                        // tap is dropped and the listener is not called.
                        clickLimiter.isFastClick(this@ToggleView, 1000) -> {
                            // do noting
                        }
                        else -> {
                            toggle()
                            // The listener receives the state after the flip.
                            toggleViewClickListener?.onToggle(this@ToggleView.isOn)
                        }
                    }
                    return super.onSingleTapUp(e)
                }
            })
        // A clickable View returns true from onTouchEvent for the down event, so the rest of the
        // gesture keeps arriving and the detector can see the tap.
        isClickable = true
    }

    private fun initPaints() {
        trackPaint.isAntiAlias = true
        trackPaint.color = trackColorOff
        thumbPaint.isAntiAlias = true
        thumbPaint.color = thumbColorOff
    }

    private fun getDimen(dimenRes: Int): Int {
        return ResUtils.getDimen(dimenRes)
    }

    /**
     * Does not call the listener; only the tap path does.
     */
    fun toggle() {
        isOn = !isOn
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawTrack(canvas)
        if (isOn) {
            drawOnThumb(canvas)
        } else {
            drawOffThumb(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            // Every event goes to the detector first, and the result of super decides whether the
            // view keeps receiving the gesture.
            gestureDetector!!.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    interface OnToggleViewClickListener {
        fun onToggle(isOn: Boolean)
    }
}
