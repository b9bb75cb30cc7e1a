/*
 * Scrolls the children of a LinearLayout in a loop by moving their laid-out positions directly
 * with View.layout, leaving layout params unchanged. Each move method shifts every child not in
 * moveItems by moveDistance. The listed items move the opposite way by the summed width and
 * horizontal margins of the shifted children, so they wrap to the other end. The positions hold
 * only until the next layout pass.
 */
package com.jaldavia.mobile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * 循环左右移动的layout
 */
class LoopLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 向左滚动：其余控件右移moveDistance，moveItems左移其余控件的总宽度
     */
    fun moveItemsLeft(moveItems: List<View?>, moveDistance: Int) {
        val count = childCount
        var width = 0
        // For children A, B, C each 100 wide without margins, moveItemsLeft([C], 100) moves A to
        // 100..200, B to 200..300 and C left by 200 to 0..100, so the last child wraps to the
        // front.
        for (i in 0..<count) {
            val childView = getChildAt(i)
            if (moveItems.contains(childView)) {
                continue
            }
            // A child whose params are not MarginLayoutParams throws ClassCastException here.
            val lp = childView.layoutParams as MarginLayoutParams
            width += childView.width + lp.leftMargin + lp.rightMargin
            childView.layout(childView.left + moveDistance, childView.top, childView.right + moveDistance, childView.bottom)
        }

        // Null entries are skipped; the shift is the total width gathered above, not moveDistance.
        moveItems.forEach { item ->
            item?.layout(item.left - width, item.top, item.right - width, item.bottom)
        }
    }

    /**
     * 向右滚动：其余控件左移moveDistance，moveItems右移其余控件的总宽度
     */
    fun moveItemsRight(moveItems: List<View?>, moveDistance: Int) {
        val count = childCount
        var width = 0
        for (i in 0..<count) {
            val childView = getChildAt(i)
            if (moveItems.contains(childView)) {
                continue
            }
            val lp = childView.layoutParams as MarginLayoutParams
            width += childView.width + lp.leftMargin + lp.rightMargin
            childView.layout(childView.left - moveDistance, childView.top, childView.right - moveDistance, childView.bottom)
        }
        // Mirrors moveItemsLeft, so a listed first child wraps to the end.
        moveItems.forEach { item ->
            item?.layout(item.left + width, item.top, item.right + width, item.bottom)
        }
    }
}
