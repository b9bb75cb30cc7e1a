/*
 * Places a RecyclerView's children in a fixed pattern instead of a scrolling list. The first three
 * go across the top row, and the next two sit side by side, centred, in the row below. Layout is
 * mirrored when the view direction is right to left. Auto-measure lets the RecyclerView size
 * itself around these children.
 */
package com.jaldavia.room.video.mode

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.ViewDirectionUtils
import com.jaldavia.room.R

class LiveMicModeFivePosLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        // With no items every view is recycled and nothing is laid out.
        if (state == null || state.itemCount == 0) {
            recycler?.let { removeAndRecycleAllViews(it) }
            return
        }
        // Pre-layout passes are skipped, so only the real pass places views.
        if (state.isPreLayout) return
        recycler?.let {

            // 布局到界面之前，先把当前所有的view从父容器移除到缓存中
            detachAndScrapAttachedViews(it)

            val rtl = ViewDirectionUtils.isRtl()

            // 第一行的横向偏移
            var itemLeft = 0
            var itemTop = 0

            val space = ResUtils.getDimen(R.dimen.room_mic_item_space) // 间隔
            val screenWidth = width //宽度
            val itemCount = state.itemCount

            for (i in 0 until itemCount) {
                //获取子view
                val child = recycler.getViewForPosition(i)
                addView(child)
                //测量子view
                measureChildWithMargins(child, 0, 0)
                val childWidth = getDecoratedMeasuredWidth(child)
                val childHeight = getDecoratedMeasuredHeight(child)
                val left: Int
                var top = itemTop
                when (i) {
                    0, 1, 2 -> {
                        // Example with width 400, childWidth 100 and space 10: the lefts are 0,
                        // 110 and 220, or 300, 190 and 80 in RTL; after item 2 the next row starts
                        // below it by its height plus space.
                        left = if (rtl) screenWidth - itemLeft - childWidth else itemLeft

                        itemLeft += childWidth + space
                        if (i == 2) {
                            itemLeft = 0
                            itemTop += childHeight + space
                        }
                    }
                    3 -> {
                        // Item 3 ends half a gap left of centre and item 4 starts half a gap right
                        // of it, swapped in RTL; with width 400, space 10 and childWidth 100, that
                        // gives 95 and 205.
                        left = if (rtl)
                            screenWidth / 2 + space / 2
                        else
                            screenWidth / 2 - space / 2 - childWidth
                    }
                    4 -> {
                        left = if (rtl)
                            screenWidth / 2 - space / 2 - childWidth
                        else
                            screenWidth / 2 + space / 2
                    }
                    else -> {
                        // Any sixth or later child is stacked at the top-left corner.
                        left = 0
                        top = 0
                    }
                }

                val right = left + childWidth
                val bottom = top + childHeight

                //调用该方法通知view在屏幕中的位置（包括外边距），将child布局到指定位置
                layoutDecorated(child, left, top, right, bottom)
            }
        }
    }
}
