/*
 * Places up to five RecyclerView children at fixed spots with no scrolling: the first is centred
 * at the top, the second and fifth hug opposite side edges lower down, and the third and fourth
 * sit side by side around the centre further down, all mirrored when isRtl is set.
 * onLayoutChildren measures each child in ascending position order. The vertical offsets of later
 * items come from widths measured on earlier ones: item 0 sets twoCenterMargin and item 1 sets
 * threeCenterMargin, so that order must be kept. Any item past index 4 is put at x 0 on the base
 * row.
 */
package com.jaldavia.room.create

import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.ResUtils
import com.jaldavia.room.R

class RoomFiveMicModeLayoutManager @JvmOverloads constructor(
    /**布局是否从右往左 */
    private val isRtl: Boolean,
    /**item第二张位置纵坐标的 margin的比例*/
    private val secondRowTopMarginRatio: Float = 0.5F,
    /**item第三张位置纵坐标的 margin的比例*/
    private val thirdRowTopMarginRatio: Float = 0.5F,
    /**item第二张位置纵坐标的 margin的额外放入值*/
    private val secondRowTopExtraValue: Int = ResUtils.getDimen(R.dimen.P0),
    /**所有 item 额外的纵坐标 margin值*/
    private val extraTopMarginForAll: Int = -ResUtils.getDimen(R.dimen.E)
) : RecyclerView.LayoutManager() {

    /**
     * Children get wrap-content sizes unless their own params say otherwise.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * With auto-measure on, RecyclerView runs this layout while measuring, so a wrap-content
     * parent takes its size from the placed children.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // With no items, every view still attached is recycled so that stale seats do not stay on
        // screen.
        if (state.itemCount == 0) {
            //如果没有item，直接返回
            // Clear all attached items
            removeAndRecycleAllViews(recycler)
            return
        }
        // Pre-layout passes place nothing; only the real pass positions children.
        if (state.isPreLayout) {
            //给预测动画用，布局代码移入非预测布局
            return
        }

        // Clear all attached items
        detachAndScrapAttachedViews(recycler)

        val count = state.itemCount
        val parentTotalWidth = width

        var threeCenterMargin = 0F
        var twoCenterMargin = 0F
        for (i in 0 until count) {
            val child = recycler.getViewForPosition(i)
            addView(child)
            measureChildWithMargins(child, 0, 0)

            //计算宽度
            val childMeasuredWidth = getDecoratedMeasuredWidth(child)
            //计算高度
            val childMeasuredHeight = getDecoratedMeasuredHeight(child)
            var locationX = 0
            // Every row starts from this base offset, which is negative by default, so items shift
            // upward.
            var locationY = extraTopMarginForAll
            //计算每个item的位置
            when (i) {
                0 -> {
                    // Centred horizontally, for example (1080 - 200) / 2 = 440 for a 200 px child
                    // in a 1080 px parent.
                    locationX = (parentTotalWidth - childMeasuredWidth) / 2
                    // This row offset is based on the first item's width, for example 200 * 0.5 +
                    // extra = 100 + extra, and items 1 and 4 reuse it.
                    twoCenterMargin = childMeasuredWidth * secondRowTopMarginRatio + secondRowTopExtraValue
                }
                1 -> {
                    locationX = if (isRtl) {
                        parentTotalWidth - childMeasuredWidth - ResUtils.getDimen(R.dimen.r1)
                    } else {
                        ResUtils.getDimen(R.dimen.r1)
                    }
                    locationY += twoCenterMargin.toInt()
                    // Adds the second item's width share, for example 100 + extra + 200 * 0.5 =
                    // 200 + extra, used by items 2 and 3.
                    threeCenterMargin =
                        twoCenterMargin + childMeasuredWidth * thirdRowTopMarginRatio
                }
                2 -> {
                    // Items 2 and 3 flank the centre with a gap of dimen a: one starts at (W + a)
                    // / 2, and the other starts at (W - 2w - a) / 2, so it ends at (W - a) / 2;
                    // this assumes both have the same width.
                    locationX = if (isRtl) {
                        ((parentTotalWidth + ResUtils.getDimen(R.dimen.a)) / 2)
                    } else {
                        ((parentTotalWidth - childMeasuredWidth * 2
                                - ResUtils.getDimen(R.dimen.a)) / 2)
                    }
                    locationY += threeCenterMargin.toInt()
                }
                3 -> {
                    locationX = if (isRtl) {
                        ((parentTotalWidth - childMeasuredWidth * 2
                                - ResUtils.getDimen(R.dimen.a)) / 2)
                    } else {
                        ((parentTotalWidth + ResUtils.getDimen(R.dimen.a)) / 2)
                    }
                    locationY += threeCenterMargin.toInt()
                }
                4 -> {
                    // Mirrors item 1, so the two side seats sit on opposite edges at the same
                    // height.
                    locationX = if (isRtl) {
                        ResUtils.getDimen(R.dimen.r1)
                    } else {
                        parentTotalWidth - childMeasuredWidth - ResUtils.getDimen(R.dimen.r1)
                    }
                    locationY += twoCenterMargin.toInt()
                }
                else -> {
                    locationX = 0
                }
            }
            //把计算好的信息摆放到item布局中
            layoutDecorated(
                child,
                locationX,
                locationY,
                locationX + childMeasuredWidth,
                locationY + childMeasuredHeight
            )
        }
    }
}
