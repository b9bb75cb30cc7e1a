// Stand-in for DslTabLayout (com.angcyo.tablayout): the indicator drawn behind the selected tab (the library's default background drawing).
package com.angcyo.tablayout

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

class DslTabIndicator {
    private var indicatorDrawable: Drawable? = null
    private var indicatorWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var indicatorHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var indicatorWidthOffset: Int = 0
    private var indicatorHeightOffset: Int = 0
    private var indicatorYOffset: Int = 0
    private var indicatorStyle: Int = 2

    fun setIndicatorDrawable(drawable: Drawable?) {
        indicatorDrawable = drawable
    }

    /** Pixels, or ViewGroup.LayoutParams.WRAP_CONTENT for the tab's width. */
    fun setIndicatorWidth(width: Int) {
        indicatorWidth = width
    }

    /** Pixels, or ViewGroup.LayoutParams.WRAP_CONTENT for the drawable's height. */
    fun setIndicatorHeight(height: Int) {
        indicatorHeight = height
    }

    /** Added to the width worked out above. */
    fun setIndicatorWidthOffset(offset: Int) {
        indicatorWidthOffset = offset
    }

    /** Added to the height worked out above. */
    fun setIndicatorHeightOffset(offset: Int) {
        indicatorHeightOffset = offset
    }

    /** Pixels the indicator sits above the bottom. */
    fun setIndicatorYOffset(offset: Int) {
        indicatorYOffset = offset
    }

    /** 0: none; 4 (the library's centre style): across the tab's middle; anything else: at its bottom. */
    fun setIndicatorStyle(style: Int) {
        indicatorStyle = style
    }

    internal fun draw(canvas: Canvas, tab: View?, layoutHeight: Int) {
        val drawable = indicatorDrawable ?: return
        if (tab == null || indicatorStyle == 0) return
        val width = (if (indicatorWidth == ViewGroup.LayoutParams.WRAP_CONTENT) tab.width
        else indicatorWidth) + indicatorWidthOffset
        val height = (if (indicatorHeight == ViewGroup.LayoutParams.WRAP_CONTENT) drawable.intrinsicHeight.coerceAtLeast(0)
        else indicatorHeight) + indicatorHeightOffset
        if (width <= 0 || height <= 0) return
        val left = tab.left + (tab.width - width) / 2
        val bottom = if (indicatorStyle and 0x4 != 0) (layoutHeight + height) / 2 else layoutHeight - indicatorYOffset
        drawable.setBounds(left, bottom - height, left + width, bottom)
        drawable.draw(canvas)
    }
}
