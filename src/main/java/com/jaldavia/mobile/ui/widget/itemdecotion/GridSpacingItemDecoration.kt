/*
 * Computes spacing offsets for each item in a RecyclerView that uses GridLayoutManager or
 * StaggeredGridLayoutManager, using settings fixed through its Builder. getItemOffsets finds the
 * item's span index and span size, and swaps the two spacing values when the orientation is
 * horizontal. It then adds optional edge spacing on the first row, last row, first span and last
 * span, plus one-off extra spacing for up to two configured adapter positions. The column gap is
 * split between neighbouring items by span index, so adjacent offsets sum to the full spacing.
 */
package com.jaldavia.mobile.ui.widget.itemdecotion

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Each field reads its Builder value once at construction, so changing the Builder after build()
 * does not affect this decoration.
 */
class GridSpacingItemDecoration private constructor(builder: Builder) : RecyclerView.ItemDecoration() {

    private val spanCount = builder.spanCount
    private val horizontalSpacing = builder.horizontalSpacing
    private val verticalSpacing = builder.verticalSpacing
    private val includeEdge = builder.includeEdge
    private val includeStart = builder.includeStart
    private val includeEnd = builder.includeEnd
    private val topEdgeSpacing = builder.topEdgeSpacing
    private val bottomEdgeSpacing = builder.bottomEdgeSpacing
    private val leftEdgeSpacing = builder.leftEdgeSpacing
    private val rightEdgeSpacing = builder.rightEdgeSpacing
    private val leftExtraPosition = builder.leftExtraPosition
    private val leftExtraSpacing = builder.leftExtraSpacing
    private val rightExtraPosition = builder.rightExtraPosition
    private val rightExtraSpacing = builder.rightExtraSpacing
    private val orientation = builder.orientation

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so any early return below leaves the item with no offsets.
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no spacing.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val layoutManager = parent.layoutManager
        val isGridLayoutManager = layoutManager is GridLayoutManager
        // Any layout manager other than the two grid types returns here with zero offsets;
        // staggered grids have no span size lookup.
        val spanSizeLookup = when {
            isGridLayoutManager -> layoutManager.spanSizeLookup
            layoutManager is StaggeredGridLayoutManager -> null
            else -> return
        }

        // 获取当前item的spanIndex
        val spanIndex = when {
            // Uses the Builder's spanCount rather than the layout manager's, so edge and
            // proportional results line up only when the two match.
            isGridLayoutManager -> spanSizeLookup!!.getSpanIndex(position, spanCount)
            // For staggered grids the span index comes from the view's layout params, and it is 0
            // if the params are of another type; each staggered item is treated as one span wide.
            layoutManager is StaggeredGridLayoutManager -> {
                (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: 0
            }
            else -> 0
        }

        // 获取当前item的spanSize
        val spanSize = if (isGridLayoutManager) spanSizeLookup!!.getSpanSize(position) else 1

        // 判断布局方向
        val isHorizontal = (orientation == GridLayoutManager.HORIZONTAL)

        // 根据布局方向调整间距
        val spacingColumn = if (isHorizontal) verticalSpacing else horizontalSpacing
        // In horizontal layouts spans stack vertically, so the column gap becomes verticalSpacing
        // and the row gap becomes horizontalSpacing.
        val spacingRow = if (isHorizontal) horizontalSpacing else verticalSpacing

        // 计算顶部间距
        var top = when {
            // The first spanCount adapter positions are treated as the first row.
            position < spanCount && (includeEdge || includeStart) -> topEdgeSpacing
            else -> 0
        }

        // 计算底部间距
        var bottom = when {
            // The last spanCount positions are treated as the last row; with no adapter, itemCount
            // counts as 0, so every position qualifies.
            position >= (parent.adapter?.itemCount ?: 0) - spanCount && (includeEdge || includeEnd) -> bottomEdgeSpacing
            else -> 0
        }

        // 计算左边的间距
        val left = when {
            spanIndex == 0 && (includeEdge || includeStart) -> leftEdgeSpacing
            else -> 0
        }

        // 计算右边的间距
        val right = when {
            // An item reaching the last span gets rightEdgeSpacing, e.g. spanIndex 2 with spanSize
            // 1 in 3 spans.
            spanIndex + spanSize == spanCount && (includeEdge || includeEnd) -> rightEdgeSpacing
            else -> 0
        }

        // 添加左侧额外间距（纵向布局时加在顶部）
        var extraLeft = 0
        // Only the item whose adapter position equals leftExtraPosition is affected; null disables
        // this.
        leftExtraPosition?.let {
            if (it == position) {
                if (isHorizontal) extraLeft = leftExtraSpacing else top += leftExtraSpacing
            }
        }

        // 添加右侧额外间距（纵向布局时加在底部）
        var extraRight = 0
        rightExtraPosition?.let {
            if (it == position) {
                if (isHorizontal) extraRight = rightExtraSpacing else bottom += rightExtraSpacing
            }
        }

        // 根据布局方向设置间距
        if (includeEdge) {
            if (isHorizontal) {
                // With 3 spans and a 30 px column gap, spanIndex 0 gets top 30 and bottom 10, and
                // spanIndex 2 gets top 10 and bottom 30.
                outRect.left = left + extraLeft + if (position < spanCount) spacingRow else 0
                outRect.right = right + extraRight + spacingRow
                outRect.top = top + (spanCount - spanIndex) * spacingColumn / spanCount
                outRect.bottom = bottom + (spanIndex + spanSize) * spacingColumn / spanCount
            } else {
                // 纵向布局的间距设置
                outRect.left = left + extraLeft + spanIndex * spacingColumn / spanCount
                // The left and right shares sum to the gap between neighbours: with 3 spans and 30
                // px, spanIndex 0 gets 0 and 20, 1 gets 10 and 10, and 2 gets 20 and 0; integer
                // division truncates when spacing isn't a multiple of spanCount.
                outRect.right = right + extraRight + (spanCount - spanIndex - spanSize) * spacingColumn / spanCount
                // Only the first row gets the row gap on top, while every row gets it below.
                outRect.top = top + if (position < spanCount) spacingRow else 0
                outRect.bottom = bottom + spacingRow
            }
        } else {
            if (isHorizontal) {
                // With 3 spans and 30 px, spanIndex 0 gets left 20 and right 10.
                outRect.left = left + extraLeft + (spanCount - spanIndex - 1) * spacingColumn / spanCount
                outRect.right = right + extraRight + (spanIndex + spanSize) * spacingColumn / spanCount
                outRect.top = top
                outRect.bottom = bottom + spacingRow
            } else {
                outRect.left = left + extraLeft + spanIndex * spacingColumn / spanCount
                outRect.right = right + extraRight + (spanCount - spanIndex - spanSize) * spacingColumn / spanCount
                // The row gap sits above every row except the first, so nothing is added before
                // the first row or after the last.
                outRect.top = top + if (position >= spanCount) spacingRow else 0
                outRect.bottom = bottom
            }
        }
    }
    /**
     * includeEdge, includeStart and includeEnd default to true, but all edge spacings default to
     * 0, so edge offsets stay zero until set; orientation must match the layout manager's for the
     * spacing swap to hold.
     */
    class Builder(
        val spanCount: Int,           // 列数
        @Px val horizontalSpacing: Int,  // 横向间距
        @Px val verticalSpacing: Int     // 纵向间距
    ) {
        // 是否包含屏幕边缘间距
        var includeEdge: Boolean = true
        // 是否包含开始间距
        var includeStart: Boolean = true
        // 是否包含结束间距
        var includeEnd: Boolean = true
        // 顶部边缘间距
        var topEdgeSpacing: Int = 0
        // 底部边缘间距
        var bottomEdgeSpacing: Int = 0
        // 左侧边缘间距
        var leftEdgeSpacing: Int = 0
        // 右侧边缘间距
        var rightEdgeSpacing: Int = 0
        // 左额外位置
        var leftExtraPosition: Int? = null
        // 左额外间距
        var leftExtraSpacing: Int = 0
        // 右额外位置
        var rightExtraPosition: Int? = null
        // 右额外间距
        var rightExtraSpacing: Int = 0
        // 布局方向
        var orientation: Int = GridLayoutManager.VERTICAL


        fun build() = GridSpacingItemDecoration(this)
    }
}
