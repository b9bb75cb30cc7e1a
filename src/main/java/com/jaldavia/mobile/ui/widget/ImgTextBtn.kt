/*
 * RadioButton that draws its own content: an icon centred horizontally, its label below it, and an
 * optional badge near the icon's top-right. Sizes, colours and offsets come from two
 * styled-attribute groups read once in init, with dimension resources as defaults. onDraw works
 * top to bottom, carrying iconBottom from the icon step into the text step. A non-empty tip text
 * draws a circle or bubble badge; only when it is empty does hasTip draw a plain dot.
 */
package com.jaldavia.mobile.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RadioButton
import com.base.core.utils.ResUtils
import com.base.core.utils.ViewUtils
import com.jaldavia.app.R

/**
 * 包含图标和文字的RadioButton
 *
 */
class ImgTextBtn(context: Context, attributeSet: AttributeSet) : RadioButton(context, attributeSet) {

    private val bubbleRect = RectF()

    private var iconDrawable: Drawable? = null
    /**
     * Zero in either field means use the drawable's intrinsic size in that dimension.
     */
    private var drawableWidth = 0
    private var drawableHeight = 0

    private var tipText: String? = null
    private var hasTip = false
    private var tipColor = 0
    private var tipTextColor = 0
    private var tipTextSize = 0
    private var tipMargin = 0
    private var tipRadius = 0
    private var textTopMargin = 0
    private var tipOffsetY = 0
    private var tipOffsetX = 0
    private var dotOffsetY = 0
    private var dotOffsetX = 0
    private var tipPadding = 0

    /**
     * Both paints are set up once in init: tipPaint fills the badge and dot, tipTextPaint draws
     * the badge text.
     */
    private val tipPaint = Paint()
    private val tipTextPaint = TextPaint()

    init {
        var typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.B0, 0, 0)
        iconDrawable = typedArray.getDrawable(R.styleable.A1)
        drawableWidth = typedArray.getDimensionPixelSize(R.styleable.C1, 0)
        drawableHeight = typedArray.getDimensionPixelSize(R.styleable.B1, 0)
        typedArray.recycle()

        typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.D1, 0, 0)
        tipColor = typedArray.getColor(R.styleable.H1, -964279)
        tipTextColor = typedArray.getColor(R.styleable.L1, -0x1)
        tipTextSize =
            typedArray.getDimensionPixelSize(R.styleable.O1, getDimen(R.dimen.p0))
        tipMargin = typedArray.getDimensionPixelSize(R.styleable.I1, getDimen(R.dimen.S))
        tipRadius = typedArray.getDimensionPixelSize(R.styleable.G1, getDimen(R.dimen.l0))
        textTopMargin = typedArray.getDimensionPixelSize(R.styleable.F1, getDimen(R.dimen.h))
        tipOffsetY = typedArray.getDimensionPixelSize(R.styleable.N1, getDimen(R.dimen.X))
        tipOffsetX = typedArray.getDimensionPixelSize(R.styleable.M1, getDimen(R.dimen.X))
        dotOffsetY = typedArray.getDimensionPixelSize(R.styleable.K1, getDimen(R.dimen.l0))
        dotOffsetX = typedArray.getDimensionPixelSize(R.styleable.J1, getDimen(R.dimen.l0))
        tipPadding = typedArray.getDimensionPixelSize(R.styleable.E1, getDimen(R.dimen.y))
        typedArray.recycle()

        setButtonDrawable(R.drawable.b)

        tipPaint.color = tipColor
        tipPaint.isAntiAlias = true

        tipTextPaint.color = tipTextColor
        tipTextPaint.textSize = tipTextSize.toFloat()
        tipTextPaint.isAntiAlias = true
    }

    private fun getDimen(dimenRes: Int): Int {
        return ResUtils.getDimen(dimenRes)
    }

    /**
     * super.onDraw is not called, so the icon, label and badge drawn here are all that appears.
     */
    override fun onDraw(canvas: Canvas) {
        val width = width
        val height = height
        val text = text
        val textPaint = paint
        var textHeight: Float
        var iconBottom = 0
        val isStrEmpty = text == null || text.isEmpty()
        val drawableState = drawableState
        var sTmp: String?

        val iconDrawable = iconDrawable
        iconDrawable?.apply {
            iconDrawable.state = drawableState

            // Only CENTER_VERTICAL and BOTTOM move the icon; any other vertical gravity leaves
            // iconBottom at 0, with the icon at the top. Until the icon is drawn, iconBottom holds
            // its top edge.
            val gravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
            val drawableHeight =
                if (this@ImgTextBtn.drawableHeight == 0) iconDrawable.intrinsicHeight else this@ImgTextBtn.drawableHeight
            val maxTextHeight = ViewUtils.calculateTextPaintHeight(textPaint)
            // Example with height 100, icon 40, text height 20 and textTopMargin 10: centred gives
            // (100 - 40 - 20 - 10) / 2 = 15, so the icon spans 15 to 55 and icon, gap and text are
            // centred as a block; BOTTOM gives 30.
            when (gravity) {
                // 垂直居中时图标与文字整体居中
                Gravity.CENTER_VERTICAL -> iconBottom =
                    if (isStrEmpty) {
                        (height - drawableHeight) / 2
                    } else {
                        ((height - drawableHeight - maxTextHeight - textTopMargin) / 2f).toInt()
                    }
                Gravity.BOTTOM -> iconBottom =
                    if (isStrEmpty) {
                        height - drawableHeight
                    } else {
                        (height - drawableHeight - maxTextHeight - textTopMargin).toInt()
                    }
            }
            val drawableWidth =
                if (this@ImgTextBtn.drawableWidth == 0) iconDrawable.intrinsicWidth else this@ImgTextBtn.drawableWidth
            val iconLeft = (width - drawableWidth) / 2

            setBounds(iconLeft, iconBottom, iconLeft + drawableWidth, iconBottom + drawableHeight)
            draw(canvas)
            // From here iconBottom is the icon's lower edge, where the text step starts; without
            // an icon it stays 0.
            iconBottom += drawableHeight
        }

        //画字
        if (!isStrEmpty) {
            // Picks the colour for the current state, so checked and unchecked can use different
            // text colours.
            val colorStateList = textColors
            textPaint.color = colorStateList.getColorForState(
                drawableState,
                colorStateList.defaultColor
            )

            val strWidth = ViewUtils.calculateStringWidth(textPaint, text.toString())
            // fontMetrics.top is negative, so subtracting it puts the text's top textTopMargin
            // below the icon: with iconBottom 55, margin 10 and top -18 the baseline is 83.
            textHeight = (iconBottom + textTopMargin - textPaint.fontMetrics.top).toInt().toFloat()
            sTmp = text.toString()
            canvas.drawText(sTmp, ((width - strWidth) / 2).toFloat(), textHeight, textPaint)
        }

        val tipText = tipText
        if (!tipText.isNullOrEmpty()) {

            val tipTextWidth = tipTextPaint.measureText(tipText)
            val tipLeft = tipOffsetX
            val tipTop = tipOffsetY
            val tipHeight = (tipRadius * 2).toFloat()
            // drawableWidth here is the field, not the fallback computed inside apply, so with a
            // zero field the badge starts at the view's horizontal centre plus tipOffsetX.
            val startX = ((width + drawableWidth) * 0.5).toFloat() + tipLeft
            val startY = (tipTop + tipRadius).toFloat()
            // Baseline that centres the text's height inside the badge, which spans tipTop to
            // tipTop + tipHeight.
            val tipTextStartY =
                (tipTop + 0.5 * (tipHeight - (tipTextPaint.fontMetricsInt.bottom - tipTextPaint.fontMetricsInt.top)) - tipTextPaint.fontMetricsInt.top).toInt()
                    .toFloat()
            // With tipRadius 8 the diameter is 16, so text 7 px wide gets a circle and text 20 px
            // wide gets a bubble 20 + 2 × tipPadding wide.
            if (tipTextWidth < tipHeight) {
                //绘制圆形角标
                canvas.drawCircle(startX + tipMargin, startY, tipRadius.toFloat(), tipPaint)
                canvas.drawText(
                    tipText,
                    startX + tipMargin - 0.5f * tipTextWidth,
                    tipTextStartY,
                    tipTextPaint
                )
            } else {
                //绘制气泡角标
                val tipWidth = (tipTextWidth + tipPadding * 2).toInt()
                bubbleRect.run {
                    left = (0.5 * (width + tipTextWidth)).toFloat() + tipLeft
                    right = left + tipWidth
                    top = tipTop.toFloat()
                    bottom = top + tipHeight
                    canvas.drawRoundRect(
                        this,
                        tipRadius.toFloat(),
                        tipRadius.toFloat(),
                        tipPaint
                    )
                }
                canvas.drawText(
                    tipText,
                    bubbleRect.left + 0.5f * (tipWidth - tipTextWidth),
                    tipTextStartY,
                    tipTextPaint
                )
            }

        } else {
            //绘制右上角新消息角标
            if (hasTip) {
                // The dot has radius tipMargin and its centre is moved by that much again, so its
                // left and top edges sit exactly at the dot offsets.
                val circleStartX = ((width + drawableWidth) * 0.5).toFloat() + dotOffsetX + tipMargin
                val circleStartY = (dotOffsetY + tipMargin).toFloat()
                canvas.drawCircle(circleStartX, circleStartY, tipMargin.toFloat(), tipPaint!!)
            }
        }
    }

    /**
     * Neither size setter invalidates; a new size shows at the next draw.
     */
    fun setDrawableHeight(drawableHeight: Int) {
        this.drawableHeight = drawableHeight
    }

    fun setDrawableWidth(drawableWidth: Int) {
        this.drawableWidth = drawableWidth
    }

    fun setHasTip(hasTip: Boolean) {
        if (this.hasTip == hasTip) {
            return
        }
        this.hasTip = hasTip
        invalidate()
    }

    fun setIconDrawable(drawbleId: Int) {
        iconDrawable = resources.getDrawable(drawbleId)
        invalidate()
    }

    fun setTipText(tipText: String) {
        // Redraws only on a change; an empty string removes the text badge and leaves hasTip to
        // decide whether the dot shows.
        if (this.tipText != tipText) {
            this.tipText = tipText
            invalidate()
        }
    }

}
