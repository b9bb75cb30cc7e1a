// Stand-in for DslTabLayout (com.angcyo.tablayout): the indicator drawn under the selected tab.
package com.angcyo.tablayout

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

class DslTabIndicator {
    var indicatorDrawable: Drawable? = null

    /** Pixels, or ViewGroup.LayoutParams.WRAP_CONTENT for the tab's width (height: the drawable's). */
    var indicatorWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var indicatorHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** Added to the width and height worked out above. */
    var indicatorWidthOffset: Int = 0
    var indicatorHeightOffset: Int = 0

    /** Pixels the indicator sits above the bottom. */
    var indicatorYOffset: Int = 0

    /** 0: none; anything else: under the tab. */
    var indicatorStyle: Int = 2

    internal fun draw(canvas: Canvas, tab: View?, layoutHeight: Int) {
        val drawable = indicatorDrawable ?: return
        if (tab == null || indicatorStyle == 0) return
        val width = (if (indicatorWidth == ViewGroup.LayoutParams.WRAP_CONTENT) tab.width
        else indicatorWidth) + indicatorWidthOffset
        val height = (if (indicatorHeight == ViewGroup.LayoutParams.WRAP_CONTENT) drawable.intrinsicHeight.coerceAtLeast(0)
        else indicatorHeight) + indicatorHeightOffset
        if (width <= 0 || height <= 0) return
        val left = tab.left + (tab.width - width) / 2
        val bottom = layoutHeight - indicatorYOffset
        drawable.setBounds(left, bottom - height, left + width, bottom)
        drawable.draw(canvas)
    }
}
