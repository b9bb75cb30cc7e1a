/*
 * A TextView that draws its text either in one solid color or with a vertical gradient spanning
 * the measured text height. updateTextBounds keeps textTop and textBottom in step with layout and
 * size changes. The two setters post their change to the view's message queue, and onDraw chooses
 * between the stored gradient and the solid color through the useGradient flag.
 */
package com.jaldavia.mobile.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

class CoupleNickText : AppCompatTextView {

    @ColorInt
    private var textColor: Int = Color.BLACK
    private var gradient: LinearGradient? = null
    private var colors: IntArray? = null
    private var useGradient: Boolean = false
    private var textHeight: Float = 0F
    private var textTop: Float = 0F
    private var textBottom: Float = 0F
    private var textBounds: Rect = Rect()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * Built from the bounds current when it runs; a later size or layout change updates the bounds
     * but does not rebuild this gradient.
     */
    private fun createVerticalGradient() {
        gradient = LinearGradient(
            0f, textTop, 0f, textBottom,
            colors ?: intArrayOf(Color.RED, Color.YELLOW, Color.GREEN),
            null,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Empty text keeps the previous bounds. For TOP and default gravity the centre value is the
     * first baseline, and the bounds are centred on it.
     */
    private fun updateTextBounds() {
        val t = text.toString()
        if (t.isEmpty()) return

        paint.getTextBounds(t, 0, t.length, textBounds)
        textHeight = textBounds.height().toFloat()
        val centerY: Float = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> paddingTop - paint.fontMetrics.ascent
            Gravity.CENTER_VERTICAL -> height / 2f
            Gravity.BOTTOM -> height - paddingBottom - paint.fontMetrics.descent
            else -> paddingTop.toFloat() - paint.fontMetrics.ascent
        }

        val halfHeight = textHeight / 2f
        textTop = centerY - halfHeight
        textBottom = centerY + halfHeight
    }



    override fun onDraw(canvas: Canvas) {

        // In solid mode the shader is cleared and the paint color set first, so the shader
        // assigned below is null.
        val shader: Shader? = if (useGradient) {
            gradient
        } else {
            paint.shader = null
            paint.color = textColor
            paint.shader
        }
        paint.shader = shader
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateTextBounds()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateTextBounds()
    }

    fun setSolidColor(@ColorInt color: Int) {
        // Runs later on the view's message queue, so any state seen in the meantime is the old
        // one.
        post {
            textColor = color
            useGradient = false
            gradient = null
            setTextColor(color)
            invalidate()
        }
    }

    fun setVerticalGradient(colors: IntArray) {
        post {
            useGradient = true
            this.colors = colors
            // colors is stored before the build so the new gradient uses it, not the built-in
            // fallback colors.
            createVerticalGradient()
            invalidate()
        }
    }
}
