/*
 * Draws a downward-pointing triangle, centred horizontally along the top edge of its bounds: a
 * stroked outline with a filled triangle on top. Both paths are rebuilt from the current bounds on
 * every draw, outline first and fill second. Alpha and colour filter changes go to both paints, so
 * fill and outline always change together.
 */
package com.jaldavia.user.info

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * 自定义箭头形状 Drawable
 * @param arrowWidth 水平宽度（默认 20px）
 * @param arrowHeight 垂直高度（默认 10px）
 * @param arrowColor 箭头颜色（默认黑色）
 * @param borderColor 描边颜色（默认黑色）
 * @param borderWidth 描边宽度（默认 2px）
 */
class BubbleArrowDrawable(
    private val arrowWidth: Float = 20f,
    private val arrowHeight: Float = 10f,
    private val arrowColor: Int = Color.BLACK,
    private val borderColor: Int = Color.BLACK,
    private val borderWidth: Float = 2f
) : Drawable() {
    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = arrowColor
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = borderColor
        strokeWidth = borderWidth
    }

    /** 箭头路径 */
    private val arrowPath = Path()

    /**
     * The two paths are kept as fields and reset on each draw, so drawing creates no new Path
     * objects.
     */
    private val borderPath = Path()

    override fun draw(canvas: Canvas) {
        // Example with bounds left 0, right 100, top 0 and the defaults: centerX 50, left 40,
        // right 60, bottom 10.
        val bounds = bounds
        val centerX = bounds.centerX().toFloat()
        val left = centerX - arrowWidth / 2f
        val right = centerX + arrowWidth / 2f
        val top = bounds.top.toFloat()
        val bottom = bounds.top + arrowHeight

        borderPath.reset()
        // The outline's top corners move outward and down by half the stroke width, and its tip
        // moves up by the same amount. With the defaults it runs from (39,1) to (50,9) to (61,1).
        borderPath.moveTo(left - borderWidth / 2f, top + borderWidth / 2f)
        borderPath.lineTo(centerX, bottom - borderWidth / 2f)
        borderPath.lineTo(right + borderWidth / 2f, top + borderWidth / 2f)
        borderPath.close()
        canvas.drawPath(borderPath, borderPaint)

        arrowPath.reset()
        // 三角形实体部分
        arrowPath.moveTo(left, top)
        arrowPath.lineTo(centerX, bottom)
        arrowPath.lineTo(right, top)
        arrowPath.close()
        // The fill is drawn after the outline, so it covers the part of the stroke that falls
        // inside the triangle.
        canvas.drawPath(arrowPath, arrowPaint)
    }

    override fun setAlpha(alpha: Int) {
        arrowPaint.alpha = alpha
        borderPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        arrowPaint.colorFilter = colorFilter
        borderPaint.colorFilter = colorFilter
    }

    /**
     * Always reports translucent, whatever alpha is set.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
