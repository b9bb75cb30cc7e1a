/*
 * Text view drawn as a badge. It paints a transparent rounded rectangle with a gradient outline,
 * then draws its text with the same gradient. onDraw rebuilds both shaders from the current size
 * on every frame, so they follow layout changes. super.onDraw then draws the text using the shaded
 * text paint.
 */
package com.base.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.base.core.R
import com.base.core.utils.ResUtils

class GradientBadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private val strokeWidth: Float = ResUtils.getDimen(R.dimen.qb_px_1).toFloat()
    private val cornerRadius: Float = ResUtils.getDimen(R.dimen.qb_px_3).toFloat()

    /**
     * With null positions, LinearGradient spreads these three colors evenly along its line.
     */
    private val gradientColors = intArrayOf(
        Color.parseColor("#37D8FD"),
        Color.parseColor("#7E8AFF"),
        Color.parseColor("#D95CFF")
    )

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@GradientBadgeView.strokeWidth
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // A fully transparent fill, so only the stroke and text are visible.
        color = Color.parseColor("#00000000")
    }

    override fun onDraw(canvas: Canvas) {
        // Insetting by half the stroke width keeps the centered stroke inside the view bounds.
        val rect = RectF(
            strokeWidth / 2,
            strokeWidth / 2,
            width - strokeWidth / 2,
            height - strokeWidth / 2
        )
        // The diagonal runs from the top-left to the bottom-right corner and clamps beyond the
        // ends.
        val gradient = LinearGradient(
            0f, 0f, width.toFloat(), height.toFloat(), gradientColors, null, Shader.TileMode.CLAMP
        )
        strokePaint.shader = gradient
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
        val textGradient = LinearGradient(
            0f, 0f, width.toFloat(), height.toFloat(), gradientColors, null, Shader.TileMode.CLAMP
        )
        // paint is the text paint of the TextView, so setting its shader here tints the text drawn
        // by super.onDraw.
        paint.shader = textGradient
        super.onDraw(canvas)
    }
}
