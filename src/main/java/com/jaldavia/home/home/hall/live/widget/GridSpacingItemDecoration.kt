/*
 * Computes per-item spacing for a RecyclerView laid out by a GridLayoutManager, splitting the left
 * and right spacing across columns so every gutter comes out the same width. getItemOffsets finds
 * the item's adapter position and sends full-span items to applyEdgeOffsets. For other items it
 * finds the column from the span sizes, swaps left and right spacing when the Arabic flag is set,
 * and applies the vertical-orientation offsets. Horizontal orientation leaves outRect unchanged.
 * The RTL flag is read lazily once and then kept for the life of the decoration.
 */
package com.jaldavia.home.home.hall.live.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.language.LanguageHelper

/**
 * 自定义 RecyclerView 网格间距装饰器 for GridLayoutManager.
 *
 * @param spacing 四周的间距 Rect(left, top, right, bottom)
 * @param includeEdge 是否包含边缘间距
 */
class GridSpacingItemDecoration(
    private val spacing: Rect,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    // 支持传入四个数值的便捷构造函数
    constructor(
        left: Int,
        right: Int,
        top: Int,
        bottom: Int,
        includeEdge: Boolean = true
    ) : this(Rect(left, top, right, bottom), includeEdge)

    /**
     * LanguageHelper.isAr is read on first use only, so a language switch afterwards does not
     * reach an existing decoration.
     */
    private val rtlLazy = lazy { isArabic() }

    /**
     * Sums the span sizes of all items before pos, modulo spanCount. A full-width item starts the
     * count again at column 0. Cost grows with pos on every call. Example: spanCount 3
     * with two size-1 items before gives column 2, or 0 in RTL.
     */
    private fun getSpanColumn(pos: Int, spanCount: Int, lookup: GridLayoutManager.SpanSizeLookup, isRtl: Boolean): Int {
        var column = 0
        for (i in 0 until pos) {
            val size = lookup.getSpanSize(i)
            if (size < spanCount) {
                column = (column + size) % spanCount
            } else {
                column = 0
            }
        }
        return if (isRtl) spanCount - 1 - column else column
    }

    /**
     * Full-span items ignore the column math: no horizontal spacing, always the bottom spacing,
     * and top spacing only for position 0 when includeEdge is set.
     */
    private fun applyEdgeOffsets(outRect: Rect, pos: Int, parent: RecyclerView) {
        val lm = parent.layoutManager as GridLayoutManager
        if (pos == 0 && includeEdge) {
            outRect.top = spacing.top
        }
        outRect.left = 0
        outRect.right = 0
        outRect.bottom = spacing.bottom
    }

    private fun applyHorizontalOffsets(outRect: Rect, column: Int, spanCount: Int, top: Int, bottom: Int, horizStart: Int, horizEnd: Int) {
        // 横向布局当前不做处理
    }

    private fun applyVerticalOffsets(outRect: Rect, pos: Int, column: Int, spanCount: Int, horizStart: Int, horizEnd: Int, top: Int, bottom: Int) {
        if (includeEdge) {
            // Edges get full spacing and each gutter sums to the spacing: spanCount 3 with 12px on
            // both sides gives column 0 left 12 and right 4, column 1 left 8 and right 8, column 2
            // left 4 and right 12.
            outRect.left = (horizStart * (1 - column / spanCount.toFloat())).toInt()
            outRect.right = (horizEnd * ((column + 1) / spanCount.toFloat())).toInt()
            if (isFirstRow(pos, spanCount)) {
                outRect.top = top
            }
            outRect.bottom = bottom
        } else {
            // Outer edges get nothing and gutters still sum to the spacing, using integer
            // division: spanCount 3 with 12px gives column 0 left 0 and right 8, column 1 left 4
            // and right 4, column 2 left 8 and right 0.
            outRect.left = horizStart * column / spanCount
            outRect.right = horizEnd - (column + 1) * horizEnd / spanCount
            if (isFirstRow(pos, spanCount)) {
                outRect.top = top
            } else {
                // Rows after the first get half the top and half the bottom spacing, so the gap
                // between two rows is top/2 + bottom/2.
                outRect.top = top / 2
            }
            outRect.bottom = bottom / 2
        }
    }

    private val isRtl by rtlLazy

    private fun isArabic(): Boolean {
        return LanguageHelper.isAr
    }

    /**
     * Counts adapter positions rather than span sizes, so the first spanCount items are treated as
     * the first row.
     */
    private fun isFirstRow(pos: Int, spanCount: Int) = pos < spanCount

    /**
     * 为每个 Item 设置间距偏移
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        // A view with no known adapter position, such as one being removed, keeps the zero offsets
        // RecyclerView passes in.
        if (pos == RecyclerView.NO_POSITION) return

        // With any other layout manager, no offsets are applied.
        val lm = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = lm.spanCount
        val lookup = lm.spanSizeLookup
        val span = lookup.getSpanSize(pos)

        // 满跨度的项直接处理边缘
        if (span == spanCount) {
            applyEdgeOffsets(outRect, pos, parent)
            return
        }

        // 普通网格项
        val column = getSpanColumn(pos, spanCount, lookup, isRtl)
        // 根据方向和是否为阿语处理水平左右
        val (horizStart, horizEnd) = if (isRtl) {
            // getSpanColumn has already mirrored the column in RTL, so swapping the sides here
            // keeps the outer edge spacing on the outer edge.
            spacing.right to spacing.left
        } else {
            spacing.left to spacing.right
        }
        when (lm.orientation) {
            RecyclerView.HORIZONTAL -> {
                applyHorizontalOffsets(outRect, column, spanCount, spacing.top, spacing.bottom, horizStart, horizEnd)
            }
            RecyclerView.VERTICAL -> {
                applyVerticalOffsets(outRect, pos, column, spanCount, horizStart, horizEnd, spacing.top, spacing.bottom)
            }
        }
    }
}
