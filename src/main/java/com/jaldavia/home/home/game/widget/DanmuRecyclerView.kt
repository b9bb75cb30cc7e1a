/*
 * Scrolls a three-row horizontal staggered grid continuously, driven by a never-ending
 * ValueAnimator whose update callback turns elapsed wall-clock time into whole-pixel scrollBy
 * steps. Auto-scroll starts only once the view has been laid out, is visible and has items;
 * otherwise startAutoScroll sets pendingStart, and onLayout retries it. In forward mode the list
 * jumps back to the first item at the right edge. In reversed mode it scrolls left, and at the
 * left edge it jumps to the last item and runs a 300 ms catch-up scroll that pauses auto-scroll
 * and then resumes it. A global layout listener and an adapter observer scroll to the end in
 * reversed mode after the first layout and after inserts, while touch interception hands
 * horizontal drags to RecyclerView's own scrolling.
 */
package com.jaldavia.home.home.game.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.abs

/**
 * 弹幕RecyclerView
 * 1. 使用StaggeredGridLayoutManager实现多行横向滚动
 * 2. 自动循环滚动
 * 3. 支持正序/反序显示
 */
class DanmuRecyclerView : RecyclerView {
    /**
     * All three constructors run the same setup, and touchSlop comes from the platform
     * ViewConfiguration so that onInterceptTouchEvent uses the system drag threshold.
     */
    constructor(context: Context) : super(context) {
        setupLayoutManager()
        setupRecycling()
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupLayoutManager()
        setupRecycling()
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupLayoutManager()
        setupRecycling()
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    // 滚动速度（dp/秒）
    private var scrollSpeedDpPerSecond = 100

    // 是否反序显示
    private var reversedDirection = false

    // 触摸相关
    private var downX = 0f
    private var downY = 0f
    private var touchSlop = 0
    private var dragging = false

    // 滚动状态
    private var animating = false
    private var pendingStart = false  // 是否需要在布局完成后启动动画
    private var laidOut = false       // 是否已完成首次布局
    /**
     * Carries the fractional pixels that a frame could not scroll into the next frame, so slow
     * speeds still move on average instead of truncating to zero every frame.
     */
    private var subPixelRemainder = 0f // 滚动剩余的小数部分
    private var lastFrameTime = 0L    // 上次帧时间戳
    /**
     * Refreshed after every scroll and preferred over a fresh computation when positive;
     * reversed-mode repositioning reads it inside posted callbacks.
     */
    private var cachedScrollRange = 0  // 缓存的滚动范围
    private var adapterChanged = false // 适配器或数据是否已更改
    private var pendingScroll = false
    private var smoothScrollAnimator: ValueAnimator? = null
    /**
     * Holds the previous value of the catch-up animator, so each update scrolls only the
     * difference from the last frame.
     */
    private var smoothScrollLastValue = 0

    // 动画器
    private val autoScrollAnimator: ValueAnimator = ValueAnimator.ofInt(0, Int.MAX_VALUE).apply {
        // The animated value is never read; the animator only serves as a per-frame tick, and the
        // maximal duration with infinite repeat keeps it ticking until cancel is called.
        duration = Long.MAX_VALUE
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { advanceAutoScroll(it) }
    }

    // 布局监听器
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Fires on every layout pass but acts only in reversed mode while the initial scroll is
        // pending; it removes itself first so the jump to the end happens once, and the post runs
        // it after the current layout finishes.
        override fun onGlobalLayout() {
            // 如果是反向滚动且初始滚动尚未执行，则滚动到最后一项
            if (reversedDirection && initialScrollPending) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                post {
                    scrollToLastItem(true)
                    initialScrollPending = false
                }
            }
        }
    }

    // 初始滚动是否挂起
    private var initialScrollPending = true

    // 数据观察者
    private val dataObserver = object : AdapterDataObserver() {
        // Only reversed mode reacts to a full data change, by flagging it and requesting a new
        // layout.
        override fun onChanged() {
            if (reversedDirection) {
                adapterChanged = true
                requestLayout()
            }
        }

        // The post lets the adapter finish applying the insert before scrolling; passing false
        // makes the scroll animated and restarts auto-scroll only if it was running.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (reversedDirection) {
                // 添加项目后滚动到末尾
                post {
                    scrollToLastItem(false)
                }
            }
        }
    }

    /**
     * 设置布局管理器
     */
    private fun setupLayoutManager() {
        // Three rows stacked vertically that scroll horizontally; GAP_HANDLING_NONE stops the
        // layout manager from moving items around to fill gaps.
        layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL).apply {
            reverseLayout = reversedDirection
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        // Gives every item an 8 dp gap on its right edge.
        addItemDecoration(SpaceItemDecoration(8.dpToPx()))
    }

    /**
     * 设置回收策略
     */
    private fun setupRecycling() {
        // Keeps up to 20 recycled views of view type 0 and 20 detached views in the cache; fixed
        // size tells RecyclerView that adapter changes do not resize the view itself.
        recycledViewPool.setMaxRecycledViews(0, 20)
        setItemViewCacheSize(20)
        setHasFixedSize(true)
    }

    /**
     * The visibility belongs to changedView, which may be an ancestor; startAutoScroll still
     * checks this view's own visibility and defers with pendingStart when it is not visible.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Clearing before re-adding leaves exactly one update listener, because detaching removes
        // them all and the initializer had already added one.
        autoScrollAnimator.removeAllUpdateListeners()
        autoScrollAnimator.addUpdateListener { advanceAutoScroll(it) }
        startAutoScroll()
    }

    /**
     * The catch-up animator's listeners are removed before cancel, because cancel triggers
     * onAnimationEnd, which would otherwise call startAutoScroll on a detached view.
     */
    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        smoothScrollAnimator?.removeAllListeners()
        smoothScrollAnimator?.cancel()
        stopAutoScroll()
        autoScrollAnimator.removeAllUpdateListeners()
        super.onDetachedFromWindow()
    }

    /**
     * A move is claimed as a drag when horizontal travel beats both the slop and the vertical
     * travel. For example, with a slop of 8, dx 20 and dy 5 intercept, while dx 20 and dy 30 do
     * not.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - downX)
                val dy = abs(e.y - downY)
                // 水平滑动大于垂直滑动且超过阈值，认为是拖动
                if (dx > touchSlop && dx > dy) {
                    dragging = true
                    // 禁止父容器拦截，以便用户可以滚动
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                dragging = false
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Once a horizontal drag is intercepted, its events reach RecyclerView's own scrolling and
        // the drag ends on up or cancel.
        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            dragging = false
        }
        return super.onTouchEvent(e)
    }

    /**
     * 布局完成后的处理
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // laidOut is never reset, so after the first layout only visibility and item count can
        // defer a start.
        laidOut = true
        // 如果需要在布局完成后启动动画
        if (pendingStart) {
            startAutoScroll()
            pendingStart = false
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Both scroll callbacks refresh the cached range so that posted reversed-mode code sees
        // the latest value.
        cachedScrollRange = computeHorizontalScrollRange()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        cachedScrollRange = computeHorizontalScrollRange()
    }

    /**
     * 设置是否反序显示
     */
    fun setReversedDirection(reversed: Boolean) {
        reversedDirection = reversed
    }

    /**
     * 获取是否反序显示
     */
    fun isReversedDirection(): Boolean {
        return reversedDirection
    }

    /**
     * 设置适配器
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        // Moves the data observer from the old adapter to the new one, so only the current
        // adapter's changes trigger scrolling.
        val oldAdapter = getAdapter()
        oldAdapter?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(dataObserver)

        // 只有反序模式才设置这些标志
        if (reversedDirection) {
            adapterChanged = true
            pendingScroll = true
        }
    }

    /**
     * 启动自动滚动
     */
    fun startAutoScroll() {
        // Repeated calls are ignored while running. Resetting lastFrameTime to now means the first
        // tick measures time from this start rather than from an old frame.
        if (animating) return
        if (!laidOut || visibility != VISIBLE || (adapter?.itemCount ?: 0) <= 0) {
            pendingStart = true
            return
        }

        lastFrameTime = System.currentTimeMillis()
        autoScrollAnimator.start()
        animating = true
    }

    /**
     * 停止自动滚动
     */
    fun stopAutoScroll() {
        // Clearing the remainder keeps a leftover fraction from an earlier run out of the next
        // one.
        if (!animating) return
        autoScrollAnimator.cancel()
        animating = false
        lastFrameTime = 0
        subPixelRemainder = 0f
    }

    /**
     * 设置滚动速度
     */
    fun setScrollSpeedDpPerSecond(speed: Int) {
        scrollSpeedDpPerSecond = speed
    }

    /**
     * 获取滚动速度（像素/秒）
     */
    private fun getScrollSpeedPxPerSecond(): Int {
        // Converts through the display density and truncates; for example, 100 dp/s at density 2.0
        // gives 200 px/s.
        return scrollSpeedDpPerSecond.dpToPx()
    }

    /**
     * 动画更新回调
     */
    private fun onScrollAnimationUpdate(animator: ValueAnimator) {
        // For example, values 0, 37 and 80 produce scrollBy 37 and then 43, so the total scrolled
        // equals the animator's final value.
        val value = animator.animatedValue as Int
        scrollBy(value - smoothScrollLastValue, 0)
        smoothScrollLastValue = value
    }

    /**
     * 动画结束回调
     */
    private fun onScrollAnimationEnd(wasAnimating: Boolean) {
        // 如果动画之前在运行，重新启动
        if (wasAnimating) {
            startAutoScroll()
        }
    }

    /**
     * 执行滚动动画
     */
    private fun startSmoothScrollToEnd(scrollAmount: Int) {
        // The running state is captured before stopping, so onAnimationEnd resumes auto-scroll
        // only if it was running when the catch-up began.
        val wasAnimating = animating
        stopAutoScroll()

        val animator = ValueAnimator.ofInt(0, scrollAmount).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addUpdateListener { onScrollAnimationUpdate(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onScrollAnimationEnd(wasAnimating)
                }
            })
        }

        smoothScrollLastValue = 0
        smoothScrollAnimator = animator
        animator.start()
    }

    /**
     * 自动循环滚动
     */
    private fun advanceAutoScroll(animator: ValueAnimator) {
        // Uses wall-clock time, and a negative delta from a clock change is clamped to zero so it
        // cannot scroll backwards.
        val currentTime = System.currentTimeMillis()

        if (lastFrameTime != 0L) {
            val deltaTime = (currentTime - lastFrameTime).coerceAtLeast(0L)

            // 计算应滚动的像素数（包括上一帧剩余的小数部分）
            val rawPixels = (getScrollSpeedPxPerSecond() * deltaTime) / 1000f
            // For example, at 200 px/s and a 16 ms frame, rawPixels is 3.2; with a remainder of
            // 0.9 the total is 4.1, so 4 px are scrolled and 0.1 is carried over.
            val totalPixels = rawPixels + subPixelRemainder
            val wholePixels = totalPixels.toInt()
            subPixelRemainder = totalPixels - wholePixels

            // Below one whole pixel nothing scrolls, but the fraction stays in the remainder.
            if (wholePixels > 0) {
                // 执行滚动
                if (reversedDirection) {
                    // 反向滚动（向左移动）
                    scrollBy(-wholePixels, 0)

                    // 如果滚动到左边界，则重新定位到右侧
                    if (computeHorizontalScrollOffset() <= 0) {
                        // At the left edge, the view jumps to the last item and then, after
                        // layout, animates the rest of the way to the end. For example, a range of
                        // 3000 and a width of 1080 give a 1920 px catch-up.
                        val lastPosition = (adapter?.itemCount ?: 0) - 1
                        if (lastPosition >= 0) {
                            scrollToPosition(lastPosition)
                            post {
                                val range = cachedScrollRange.takeIf { it > 0 } ?: computeHorizontalScrollRange()
                                val scrollBy = (range - width).coerceAtLeast(0)
                                if (scrollBy > 0) {
                                    startSmoothScrollToEnd(scrollBy)
                                }
                                subPixelRemainder = 0f
                            }
                        }
                    }
                } else {
                    // 正向滚动（向右移动）
                    scrollBy(wholePixels, 0)

                    // 如果滚动到右边界，则重置到左边界
                    if (computeHorizontalScrollOffset() >= computeHorizontalScrollRange() - width) {
                        // The offset reaching range minus width means the right edge is visible,
                        // so the view jumps back to the first item without animation.
                        scrollToPosition(0)
                        subPixelRemainder = 0f
                    }
                }
            }
        }

        // Recorded even on the first tick, which scrolls nothing, so that the next tick has a
        // valid delta.
        lastFrameTime = currentTime
    }

    /**
     * 滚动到列表末尾
     */
    private fun scrollToLastItem(isInitial: Boolean) {
        // Does nothing with no items. An initial call scrolls at once and always starts
        // auto-scroll; a later call animates and restarts auto-scroll only if it had been running.
        val count = adapter?.itemCount ?: 0
        if (count == 0) return

        val wasRunning = animating && !isInitial
        if (wasRunning) stopAutoScroll()

        // 定位到最后一项
        scrollToPosition(count - 1)

        post {
            // The cached range is used when positive; otherwise the range is computed now and
            // stored for later calls.
            var range = cachedScrollRange
            if (range <= 0) {
                range = computeHorizontalScrollRange()
                cachedScrollRange = range
            }
            val scrollBy = (range - width).coerceAtLeast(0)

            if (scrollBy > 0) {
                if (isInitial) {
                    scrollBy(scrollBy, 0)
                } else {
                    startSmoothScrollToEnd(scrollBy)
                }
            }

            if (wasRunning || isInitial) {
                startAutoScroll()
            }
        }
    }

    /**
     * 项目间距装饰器
     */
    inner class SpaceItemDecoration(private val space: Int) : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            // Only the right edge gets space, so items in a row are spaced apart while the rows
            // themselves get no extra gap.
            outRect.right = space
        }
    }

    /**
     * dp转px扩展函数
     */
    private fun Int.dpToPx(): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), resources.displayMetrics
    ).toInt()
}
