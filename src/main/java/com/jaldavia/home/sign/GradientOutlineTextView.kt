/*
 * Draws a text view's text twice, first as a white 1dp outline and then filled with a vertical
 * purple-to-pink gradient. onSizeChanged rebuilds the gradient to span the current height. onDraw
 * copies the view's paint into both paints on each frame and does not call super, so these two
 * drawText calls are the only text drawn.
 */
package com.jaldavia.home.sign

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * 描述文件作用: 描边渐变字体实现
 */
class GradientOutlineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private val strokePaint = Paint()
    private val fillPaint = Paint()
    /**
     * One dp converted to pixels with the display density; for example, density 3 gives a 3px
     * stroke.
     */
    private val strokeWidth =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
    /**
     * Null until the first onSizeChanged; a draw before that fills with the copied paint's plain
     * color.
     */
    private var gradient: Shader? = null
    private var drawnText: String = ""

    override fun onDraw(canvas: Canvas) {
        drawnText = text.toString()
        strokePaint.set(paint)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = Color.WHITE
        strokePaint.shader = null
        strokePaint.isAntiAlias = true

        fillPaint.set(paint)
        fillPaint.style = Paint.Style.FILL
        fillPaint.shader = gradient
        fillPaint.isAntiAlias = true

        // Centres the text using the stroke paint's measure of the whole string; for example,
        // width 300 and text width 100 give x = 100.
        val x = (width - strokePaint.measureText(drawnText)) / 2
        val y = baseline.toFloat()

        // The stroke is drawn first, so the fill drawn over it covers the inner half of the
        // outline.
        canvas.drawText(drawnText, x, y, strokePaint)
        canvas.drawText(drawnText, x, y, fillPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        gradient = LinearGradient(
            0f, 0f, 0f,
            height.toFloat(),
            intArrayOf(
                Color.parseColor("#6143FF"),
                Color.parseColor("#EF9DFF")
            ),
            null,
            Shader.TileMode.CLAMP
        )
    }
}
