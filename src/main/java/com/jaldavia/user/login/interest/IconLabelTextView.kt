/*
 * TextView that draws an optional icon after the end of its last text line. The icon and three
 * pixel offsets come from XML in initAttributes or from setIconLabel. onDraw draws the text first
 * and then checks only the last line. If that line is at least as wide as the content width minus
 * 30dp, it trims characters until the text, the ellipsis, the icon and the start gap fit. If
 * trimming happened, it replaces the text with the kept prefix plus "..." and returns without
 * drawing the icon. Otherwise it draws the icon beside the line.
 */
package com.jaldavia.user.login.interest

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.base.core.BaseApp
import com.jaldavia.mobile.utils.DisplayUtil
import com.jaldavia.user.R

class IconLabelTextView: AppCompatTextView {
    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initAttributes(attrs)
    }

    /**
     * When null, nothing is drawn after the text.
     */
    private var icon: Drawable? = null
    /**
     * Gap between the end of the text and the icon; inside this class the name hides View's own
     * paddingStart.
     */
    private var paddingStart = 0
    /**
     * Applies only to the icon: paddingTop shifts it down and paddingBottom shifts it up.
     */
    private var paddingTop = 0
    private var paddingBottom = 0


    private fun initAttributes(attrs: AttributeSet?) {
        // With null attrs every lookup returns its default, which means no icon and zero offsets.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.IconLabelTextView)
        icon = attributes.getDrawable(R.styleable.IconLabelTextView_labelIcon)
        paddingStart = attributes.getDimensionPixelSize(R.styleable.IconLabelTextView_labelIconPaddingStart, 0)
        paddingTop = attributes.getDimensionPixelSize(R.styleable.IconLabelTextView_labelIconPaddingTop, 0)
        paddingBottom = attributes.getDimensionPixelSize(R.styleable.IconLabelTextView_labelIconPaddingBottom, 0)
        attributes.recycle()
    }


    /**
     * Offsets are in pixels; invalidate() forces the icon to be redrawn with the new values.
     */
    fun setIconLabel(icon: Drawable?, paddingStart: Int, paddingTop: Int, paddingBottom: Int) {
        this.icon = icon
        this.paddingStart = paddingStart
        this.paddingTop = paddingTop
        this.paddingBottom = paddingBottom
        invalidate()
    }


    override fun onDraw(can: Canvas) {
        super.onDraw(can)
        val paint = this.paint
        // Line height comes from font metrics, for example ascent -20 and descent 6 give 26. The
        // icon's row is placed at lineIndex times this height rather than at the layout's own line
        // top.
        val lineHeight = paint.descent() - paint.ascent()
        val lineCount = layout.lineCount
        // 控件自身的上内边距
        val top = getPaddingTop().toFloat()
        val availableWidth = width - this.paddingLeft - this.paddingRight
        val maxLineWidth =
            availableWidth - DisplayUtil.dpToPxPreferResource(BaseApp.gContext, 30) // 预留空间给图标
        layout?.let {
            for (lineIndex in 0 until lineCount) {
                val lineStart = it.getLineStart(lineIndex)
                val lineEnd = it.getLineEnd(lineIndex)
                val lineText = text.subSequence(lineStart, lineEnd).toString()

                // 检查是否是最后一行并且超出最大宽度
                if (lineIndex == lineCount -1 && it.getLineWidth(lineIndex) >= maxLineWidth) {
                    var lineWidthF = paint.measureText(lineText)

                    // A null icon counts as 0 width.
                    val iconWidth = icon?.intrinsicWidth ?: 0
                    // 截断文本，并加上省略号
                    val ellipsis = "..."

                    var fittedText = lineText
                    // Drops one character at a time until text, ellipsis, icon and offset fit.
                    // Example: maxLineWidth 300, icon 40, paddingStart 8 means the text plus the
                    // ellipsis must measure at most 252.
                    while (fittedText.isNotEmpty() && lineWidthF + paint.measureText(ellipsis) + iconWidth +paddingStart > maxLineWidth) {
                        fittedText =
                            fittedText.substring(0, fittedText.length - 1)
                        lineWidthF = paint.measureText(fittedText)
                    }

                    // For example, lineStart 40 and 12 kept characters give index 52, so the text
                    // becomes its first 52 characters plus "...".
                    if (fittedText.isNotBlank() && fittedText != lineText) {
                        val index = lineStart + fittedText.length
                        text?.let {
                            var lineText = it.subSequence(0, index).toString()
                            if (lineText != null) {
                                setText(lineText + ellipsis)
                            }
                        }
                        // The icon is skipped in this pass; it is drawn on a later draw, once the
                        // shortened text is in place.
                        return
                    } else if (fittedText.length > 0){
                        // Layout width returns the maxLineWidth passed here, not the text width.
                        // So iconX becomes paddingLeft + maxLineWidth + paddingStart, for example
                        // 16 + 300 + 8 = 324.
                        val staticLayout = StaticLayout(
                            fittedText,
                            paint,
                            maxLineWidth,
                            Layout.Alignment.ALIGN_NORMAL,
                            1f,
                            0f,
                            false
                        )

                        // Centres the icon within its line, then applies the offsets. For example,
                        // index 2, height 26, top 10, icon 20, paddingTop 4 and paddingBottom 0
                        // give 52 + 10 + 3 + 4 = 69.
                        val iconY = lineIndex * lineHeight + top + (lineHeight - (icon?.intrinsicHeight ?: 0)) / 2 + paddingTop - paddingBottom
                        val iconX = paddingLeft + staticLayout.width + paddingStart // 文字宽度加上内边距
                        icon?.setBounds(iconX, iconY.toInt(), iconX + iconWidth, (iconY + (icon?.intrinsicHeight ?: 0)).toInt())
                        icon?.draw(can)
                    }




                } else if (lineIndex == lineCount - 1 && lineEnd <= text.length) {
                    icon?.let {
                        // 绘制图标
                        val iconY = lineIndex * lineHeight + top + (lineHeight - it.intrinsicHeight) / 2 + paddingTop - paddingBottom
                        val iconX = paddingLeft + paint.measureText(lineText) + paddingStart // 文字宽度加上内边距
                        it.setBounds(iconX.toInt(), iconY.toInt(), (iconX + it.intrinsicWidth).toInt(), (iconY + it.intrinsicHeight).toInt())
                        it.draw(can)
                    }
                }



            }
        }


    }
}
