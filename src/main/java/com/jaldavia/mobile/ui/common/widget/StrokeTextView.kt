/*
 * Draws text as an outline only: each onDraw switches the view's own paint to stroke style at the
 * configured width and sets the stroke color as the text color before normal drawing.
 */
package com.jaldavia.mobile.ui.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.dalvenix.core.log.L

/**
 * A textView with outline(stroke)
 */
class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyle: Int = 0): AppCompatTextView(context, attrs, defStyle) {
    private var strokeColor: Int = 0
    private var strokeWidth: Float = ResUtils.getDimen(R.dimen.h).toFloat()

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.k5)
            array?.run {
                strokeColor = getColor(R.styleable.l5, 0)
                L.p("stroke color: $strokeColor")
                strokeWidth = getDimension(R.styleable.n5, strokeWidth)
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint?.run {
            style = Paint.Style.STROKE

            // The left side is the Paint's strokeWidth; the qualified right side reads the view
            // field.
            strokeWidth = this@StrokeTextView.strokeWidth

            // Resolves to the TextView's setTextColor, not a Paint method, so the view's text
            // color itself becomes the stroke color.
            setTextColor(strokeColor)
        }

        super.onDraw(canvas)
    }
}
