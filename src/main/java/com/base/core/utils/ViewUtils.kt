/*
 * Measures text through Paint metrics and plays 260 ms paired scale animations between 1 and 1.289
 * in steps of 0.0578, growing about the bottom centre or shrinking back.
 */
package com.base.core.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Paint
import android.view.View
import kotlin.math.ceil

object ViewUtils {

    /**
     * 计算一段文本的高度
     */
    fun calculateFontHeight(fontSize: Float): Int {
        val paint = Paint()
        paint.textSize = fontSize
        val fm = paint.fontMetrics
        // The line height is rounded up, then scaled by 0.8 and truncated: 46.3 becomes 47, then
        // 37.6, then 37.
        return (ceil((fm.descent - fm.ascent).toDouble()) * 0.8f).toInt()
    }


    /**
     * 计算一段文本的宽度
     */
    fun calculateStringWidth(paint: Paint, s: String?): Int {
        var width = 0
        if (s != null && s.isNotEmpty()) {
            val len = s.length
            val widths = FloatArray(len)
            paint.getTextWidths(s, widths)
            for (j in 0 until len) {
                // Each glyph width is rounded up before summing, so two glyphs of 10.2 give 22
                // rather than 20.4.
                width += ceil(widths[j].toDouble()).toInt()
            }
        }
        return width
    }

    /**
     * 通过paint 计算文字高度
     *
     * @param textPaint paint
     * @return  文字高度
     */
    fun calculateTextPaintHeight(textPaint: Paint): Float {
        val fontmetrics: Paint.FontMetrics = textPaint.fontMetrics
        // Bottom minus top spans the font's full extent, at least the descent-minus-ascent height
        // used above.
        return fontmetrics.bottom - fontmetrics.top
    }


    /**
     * 以底部中心为轴心放大
     */
    fun scaleUpHallBig(view: View) {
        val scaleXAnimator = ObjectAnimator.ofFloat(
            view, "scaleX", 1f, 1.0578f, 1.1156f, 1.1734f, 1.2312f, 1.289f
        )
        val scaleYAnimator = ObjectAnimator.ofFloat(
            view, "scaleY", 1f, 1.0578f, 1.1156f, 1.1734f, 1.2312f, 1.289f
        )
        // A pivot at the bottom centre keeps the bottom edge fixed while the view grows.
        view.pivotX = (view.width / 2).toFloat()
        view.pivotY = view.height.toFloat()
        val set = AnimatorSet()
        set.play(scaleXAnimator).with(scaleYAnimator)
        set.duration = 260
        set.start()
    }


    /**
     * 缩小还原
     */
    fun scaleUpHallSmall(view: View?) {
        val scaleXAnimator = ObjectAnimator.ofFloat(
            view, "scaleX", 1.289f, 1.2312f, 1.1734f, 1.1156f, 1.0578f, 1f
        )
        val scaleYAnimator = ObjectAnimator.ofFloat(
            view, "scaleY", 1.289f, 1.2312f, 1.1734f, 1.1156f, 1.0578f, 1f
        )
        // No pivot is set here, so the view shrinks about whatever pivot it already has, such as
        // the one left by scaleUpHallBig.
        val set = AnimatorSet()
        set.play(scaleXAnimator).with(scaleYAnimator)
        set.duration = 260
        set.start()
    }
}
