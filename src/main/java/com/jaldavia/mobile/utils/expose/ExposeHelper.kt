/*
 * Decides which items of a RecyclerView are on screen enough to count as exposed, and feeds the
 * result to the registered ExposeHandlers. Scroll callbacks or a manual call run checkExposure. It
 * takes the visible position range from the layout manager, measures each item view's on-screen
 * rectangle against visiblePercent, and calls updateExposure on every handler that does not skip
 * the view. It then asks every handler to dispatch. The scroll listener is attached in init, and
 * release detaches it and drops the handlers, which also happens when the given lifecycle is
 * destroyed.
 */
package com.jaldavia.mobile.utils.expose

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.qiniu.android.utils.LogUtil

class ExposeHelper(
    lifecycle: Lifecycle? = null,
    private var recyclerView: RecyclerView? = null,
    private var visiblePercent: Float = 0.65f, // 条目可见百分比，依此来决定是否需要算进曝光
    private val headerViewCount: Int = 0, // 要排除掉的 header 数量
    private var allOrientation: Boolean = false // 如果为真，则水平和垂直方向的都参与判断
) : RecyclerView.OnScrollListener() {

    /**
     * addHandler keeps each handler at most once, and every handler receives the same visibility
     * result for a given item.
     */
    private val mHandlers = mutableListOf<ExposeHandler>()

    /**
     * Reduces per-span positions to one range made of the smallest start and the largest end. For
     * example, starts [4, 3] and ends [9, 10] give [3, 10]. Index 0 of both arrays is read, so
     * neither may be empty.
     */
    private fun mergeRange(
        startPositions: IntArray,
        endPositions: IntArray
    ): IntArray {
        var start = startPositions[0]
        var end = endPositions[0]

        for (index in 1 until startPositions.size) {
            if (start > startPositions[index]) {
                start = startPositions[index]
            }
        }

        for (index in 1 until endPositions.size) {
            if (end < endPositions[index]) {
                end = endPositions[index]
            }
        }

        return intArrayOf(start, end)
    }

    private fun getGridRange(layoutManager: GridLayoutManager): IntArray {
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        return intArrayOf(start, end)
    }

    private fun getLinearRange(layoutManager: LinearLayoutManager): IntArray {
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        return intArrayOf(start, end)
    }

    /**
     * A staggered grid reports a first and a last position for each span, so arrays sized by
     * spanCount are filled and then merged into one range.
     */
    private fun getStaggeredRange(layoutManager: StaggeredGridLayoutManager): IntArray {
        val startPositions = IntArray(layoutManager.spanCount)
        val endPositions = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(startPositions)
        layoutManager.findLastVisibleItemPositions(endPositions)
        return mergeRange(startPositions, endPositions)
    }

    /**
     * Positions below headerViewCount are ignored; with headerViewCount 2, positions 0 and 1 never
     * reach a handler. A view that is not visible, not shown, or has no global visible rectangle
     * returns before any handler is updated, so its previous state is kept.
     */
    private fun exposeIfVisible(
        view: View?,
        position: Int,
        orientation: Int,
        checkLastTime: Boolean
    ) {
        if (view == null) {
            return
        }

        if (position <= headerViewCount - 1) {
            return
        }

        val rect = Rect()
        val result = view.getGlobalVisibleRect(rect)

        if (view.visibility != View.VISIBLE || !view.isShown || !result) {
            return
        }

        val isVertical = orientation == RecyclerView.VERTICAL
        val isHorizontal = orientation == RecyclerView.HORIZONTAL

        // The +1 allows a one-pixel shortfall. For example, a measured height of 200 at 0.65 needs
        // 130, so a visible height of 129 still passes.
        val heightMeetCondition =
            (rect.height() + 1) >= (view.measuredHeight * visiblePercent)
        val widthMeetCondition =
            (rect.width() + 1) >= (view.measuredWidth * visiblePercent)

        // Normally only the axis that matches the layout orientation is tested, while
        // allOrientation requires both width and height to pass.
        val visibleCondition: Boolean = if (allOrientation) {
            heightMeetCondition && widthMeetCondition
        } else {
            (isVertical && heightMeetCondition) || (isHorizontal && widthMeetCondition)
        }

        // 在屏幕可视区域内
        if (result && visibleCondition) {
            mHandlers.forEach {
                if (!it.shouldSkip(view)) {
                    it.updateExposure(position, true, checkLastTime)
                }
            }
        } else {
            // An item below the threshold is reported as hidden. This drops it from each handler's
            // pending list and lets it count again once it reappears.
            mHandlers.forEach {
                if (!it.shouldSkip(view)) {
                    it.updateExposure(position, false, checkLastTime)
                }
            }
        }
    }

    fun addHandler(exposeHandler: ExposeHandler) {
        if (!mHandlers.contains(exposeHandler)) {
            mHandlers.add(exposeHandler)
        }
    }

    /**
     * With the list reference nulled, later checkExposure calls return at once.
     */
    fun release() {
        recyclerView?.removeOnScrollListener(this)
        recyclerView = null
        mHandlers.clear()
    }

    /**
     * checkLastTime defaults to true, so scroll-driven checks record only newly shown items. If
     * the list itself is not on screen, nothing is checked.
     */
    fun checkExposure(checkLastTime: Boolean = true) {
        val recyclerView = this.recyclerView ?: return

        val visible = recyclerView.visibility == View.VISIBLE
                && recyclerView.isShown
                && recyclerView.getGlobalVisibleRect(Rect())

        if (!visible) {
            return
        }
        val layoutManager = recyclerView.layoutManager
        val range: IntArray
        val orientation: Int
        // Any exception from the range lookup, the per-item checks or the dispatch is logged and
        // swallowed, so scroll callbacks never throw it.
        try {
            when (layoutManager) {
                is LinearLayoutManager -> {
                    range = getLinearRange(layoutManager)
                    orientation = layoutManager.orientation
                }
                is GridLayoutManager -> {
                    range = getGridRange(layoutManager)
                    orientation = layoutManager.orientation
                }
                is StaggeredGridLayoutManager -> {
                    range = getStaggeredRange(layoutManager)
                    orientation = layoutManager.orientation
                }
                else -> return
            }

            if (range.size < 2) {
                return
            }

            LogUtil.i("ExposeHelper   --- 屏幕内可见条目的起始位置：${range[0]}---${range[1]}")

            // A position whose view is not laid out gets null from findViewByPosition and is
            // skipped in exposeIfVisible.
            for (index in range[0]..range[1]) {
                val view = layoutManager.findViewByPosition(index)
                exposeIfVisible(view, index, orientation, checkLastTime)
            }

            // Dispatch runs once per check, after every position in the range has been evaluated,
            // so each handler gets the whole pass together.
            for (handler in mHandlers) {
                println("123123213 handlers foes ")
                handler.dispatchExpose()
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            LogUtil.e("ExposeHelper   ---   error ${ex.message}")
        }
    }

    /**
     * 重置曝光状态
     *
     * @param reCheckItemVisible 重置后是否重新检测一遍条目可见
     */
    fun resetExposure(reCheckItemVisible: Boolean = true) {
        // Visibility memory is cleared first and the check then runs with checkLastTime false, so
        // every item currently on screen is counted again.
        mHandlers.forEach {
            it.reset()
        }

        // 重置后，再手动检测一遍
        if (reCheckItemVisible) {
            checkExposure(false)
        }
    }

    /**
     * Handlers learn the new state before the check runs. Every state triggers a check, and the
     * visibility memory keeps an item that stays visible from being recorded twice.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        mHandlers.forEach {
            it.onStateChanged(newState)
        }

        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> checkExposure()
            RecyclerView.SCROLL_STATE_DRAGGING -> checkExposure()
            RecyclerView.SCROLL_STATE_SETTLING -> checkExposure()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Runs on every scroll frame, so its cost grows with the number of visible items.
        checkExposure()
    }

    /**
     * Without a lifecycle, release has to be called manually to detach the listener and drop the
     * handlers.
     */
    init {
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                release()
            }
        })

        recyclerView?.addOnScrollListener(this)
    }
}
