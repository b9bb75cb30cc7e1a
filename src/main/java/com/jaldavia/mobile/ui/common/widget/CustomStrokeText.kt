/*
 * Renders text with a solid outline under a top-to-bottom gradient fill. onSizeChanged rebuilds
 * the gradient for the new height and sets it as the view paint's shader. onDraw calls
 * drawStrokedText, which draws the outline with a reused copy paint and the fill with the view
 * paint, both placed by horizontal gravity, before normal TextView drawing runs.
 */
package com.jaldavia.mobile.ui.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.base.core.utils.ResUtils
import com.jaldavia.app.R

/**
 * Stroke textView with gradient.
 */
class CustomStrokeText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                        defStyle: Int = 0): AppCompatTextView(context, attrs, defStyle) {
    /**
     * Created on the first draw and reused afterwards; its text settings are copied again from the
     * view paint on every draw.
     */
    private var strokePaint: TextPaint? = null
    private var strokeGradient: LinearGradient? = null
    private var strokeColor: Int = 0
    private var strokeWidth: Float = ResUtils.getDimen(R.dimen.h).toFloat()

    init {
        // Attributes are read only when inflated with an AttributeSet; the color falls back to 0,
        // the width keeps its default, and the TypedArray is recycled after reading.
        attrs?.run {
            context.obtainStyledAttributes(this, R.styleable.N0).apply {
                strokeColor = this.getColor(R.styleable.O0, 0)
                strokeWidth = this.getDimension(R.styleable.P0, strokeWidth)
                this.recycle()
            }
        }
    }

    /**
     * Draws the outline with a separate TextPaint copied from the view's paint, then draws the
     * text with the gradient shader at the same gravity-based x as the outline.
     */
    fun drawStrokedText(canvas: Canvas) {
        try {
            if (strokePaint == null) {
                strokePaint = TextPaint()
            }

            val viewPaint = this.paint
            val copyPaint = strokePaint

            if (viewPaint != null && copyPaint != null) {
                copyPaint.run {
                    textSize = viewPaint.textSize
                    typeface = viewPaint.typeface
                    flags = viewPaint.flags
                    alpha = viewPaint.alpha
                    style = Paint.Style.STROKE
                    color = strokeColor
                    // Inside run, the left strokeWidth belongs to the TextPaint; the qualified
                    // right side reads the view's field.
                    strokeWidth = this@CustomStrokeText.strokeWidth
                }

                val text = text.toString()
                // Gravity.LEFT and RIGHT are multi-bit masks, so a masked equality test is used;
                // CENTER_HORIZONTAL matches neither and is centered, e.g. width 200 and text 80
                // wide give x = 60.
                when {
                    this.gravity and Gravity.LEFT == Gravity.LEFT ->
                        canvas.drawText(text, 0F, baseline.toFloat(), copyPaint)
                    this.gravity and Gravity.RIGHT == Gravity.RIGHT ->
                        canvas.drawText(text,
                                this.width - copyPaint.measureText(text),
                                baseline.toFloat(),
                                copyPaint)
                    else ->
                        canvas.drawText(text,
                                (this.width - copyPaint.measureText(text)) / 2,
                                baseline.toFloat(),
                                copyPaint)
                }
            }

            paint.shader = strokeGradient
            val gradientText = this.text.toString()
            canvas.drawText(gradientText, gravityX(gradientText, paint), baseline.toFloat(), paint)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The outline and gradient text are drawn first, so the TextView's own text rendering
        // lands on top of them.
        drawStrokedText(canvas)
        super.onDraw(canvas)
    }

    private fun gravityX(text: String, p: Paint): Float = when {
        this.gravity and Gravity.LEFT == Gravity.LEFT -> 0F
        this.gravity and Gravity.RIGHT == Gravity.RIGHT -> this.width - p.measureText(text)
        else -> (this.width - p.measureText(text)) / 2
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Vertical gradient from y 0 to the new height h between two fixed colors, clamped outside
        // that range.
        strokeGradient = LinearGradient(
                0F,
                0F,
                0F,
                h.toFloat(),
                intArrayOf(-0x0001, -0x2B34),
                floatArrayOf(0F, 1F),
                Shader.TileMode.CLAMP)
        paint.shader = strokeGradient
    }
}
