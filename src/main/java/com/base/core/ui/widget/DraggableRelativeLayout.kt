/*
 * Lets the user drag this layout around the screen with a finger while its children still get
 * touches. dispatchTouchEvent records the raw finger and view positions on down. On move it
 * offsets x/y by the finger delta, but only after the touch slop is passed. The new position is
 * clamped to the screen bounds, then to a top and bottom band. Up or cancel hands interception
 * back to the parent.
 */
package com.base.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import kotlin.math.abs

class DraggableRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    RelativeLayout(context, attrs, defStyle) {

    private val touchSlop: Int
    /**
     * Pixel limits: y never goes above TOP_LIMIT or below screenH minus BOTTOM_LIMIT.
     */
    private val TOP_LIMIT = 300f
    private val BOTTOM_LIMIT = 600f

    private var isDragging = false
    private var downRawX = 0f
    private var downRawY = 0f
    private var downViewX = 0f
    private var downViewY = 0f

    private var screenW = 0
    private var screenH = 0

    init {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
        isClickable = true
    }

    /**
     * Never intercepting lets children keep their own clicks; dragging is driven from
     * dispatchTouchEvent instead.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops scrolling parents from stealing the gesture while a drag may be in
                // progress.
                parent.requestDisallowInterceptTouchEvent(true)

                // Screen size is read lazily on the first touch and cached; zero means not yet
                // read.
                if (screenW == 0 || screenH == 0) {
                    val p = getScreenBoundsCompat(context)
                    screenW = p.x
                    screenH = p.y
                }

                downRawX = ev.rawX; downRawY = ev.rawY
                // x and y include translation, so the drag continues from wherever the view
                // currently sits.
                downViewX = x; downViewY = y
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.rawX - downRawX
                val dy = ev.rawY - downRawY
                // Small jitters under the slop never move the view. Once dragging starts, it stays
                // on until the next down.
                if (!isDragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    isDragging = true
                }
                if (isDragging) {
                    val targetX = downViewX + dx
                    val targetY = downViewY + dy

                    val minX = 0f
                    val maxX = (screenW - width).toFloat()
                    val minY = 0f
                    val maxY = (screenH - height).toFloat()

                    val clampedX = targetX.coerceIn(minX, maxX)
                    var clampedY = targetY.coerceIn(minY, maxY)
                    // Example with screenH 2000 and height 200: the bounds give 0..1800, then the
                    // band gives 300..1400. A targetY of 1600 ends at 1400, and 100 ends at 300.
                    if (clampedY < TOP_LIMIT) {
                        clampedY = TOP_LIMIT
                    }
                    x = clampedX
                    y = if (clampedY > screenH - BOTTOM_LIMIT) {
                        screenH - BOTTOM_LIMIT
                    } else {
                        clampedY
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Every event still reaches super, so children and this clickable layout receive it too.
        return super.dispatchTouchEvent(ev)
    }
}
