/*
 * Implements a floating button-like view that shrinks to a square, with a width equal to its
 * height, while a RecyclerView or AppBarLayout scrolls, then widens back once scrolling stops.
 * Scroll-state changes and app bar offset steps of 4dp or more call collapseOnScroll. List idle
 * and a delayed runnable go through scheduleExpand, which expands only if the list offset has not
 * moved in the meantime. collapse and expand animate layoutParams.width between the first laid-out
 * width and the height, and they swap the text visibility and horizontal padding. The scroll
 * counter, timestamps and offsets are shared under lock. Callers hook the view up with
 * attachScrollListener and observeAppBar, and unhook it with detachScrollListener.
 */
package com.jaldavia.home.home.hall.live.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeLiveStartLiveViewBinding
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class LiveFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: HomeLiveStartLiveViewBinding
    /**
     * The expanded width, captured at the first layout, which expand animates back to.
     */
    private var viewWidth = 0
    /**
     * The running width animation, reset to null when it ends or is cancelled.
     */
    private var animator: ValueAnimator? = null
    /**
     * Flipped as soon as collapse or expand starts its animation, not when the animation finishes.
     */
    private var collapsed = false

    private var edgePadding: Int = 0

    private val lock = Any()
    /**
     * Counts collapse triggers since the last delayed expand ran; only the first one actually
     * collapses.
     */
    private var scrollCounter = 0
    private var lastCollapseTime = 0L  // 上次折叠的时间
    /**
     * The latest vertical list offset; a pending expand compares it with its own snapshot to
     * detect further scrolling.
     */
    private var lastScrollOffset = 0
    /**
     * 4dp in pixels; at density 3 this is 12, so app bar moves under 12px are ignored.
     */
    private val offsetThreshold: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
            synchronized(lock) {
                // The guard is true only when the list can scroll neither up nor down, so a list
                // whose content all fits never collapses the view.
                if (!isTopAndNotScrollable(recyclerView)) {
                    when (state) {
                        RecyclerView.SCROLL_STATE_DRAGGING,
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            collapseOnScroll()
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            scheduleExpand()
                        }
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (isTopAndNotScrollable(recyclerView)) return

            val nowOffset = recyclerView.computeVerticalScrollOffset()
            // 更新上一次滚动的偏移量
            lastScrollOffset = nowOffset
        }
    }

    /**
     * Used only by the app bar path; it calls scheduleExpand, which waits EXPAND_DELAY again, so
     * expansion after app bar movement takes at least 800ms.
     */
    private val expandRunnable = Runnable {
        synchronized(lock) { scheduleExpand() }
    }

    private val dp9 by lazy {
        // Horizontal padding used while collapsed.
        resources.getDimensionPixelOffset(R.dimen.b0)
    }

    private companion object {
        private const val COLLAPSE_DEBOUNCE = 80L
        private const val EXPAND_DELAY = 400L
        private const val ANIMATE_DURATION = 220L
    }

    init { initView() }

    private fun isTopOfList(recyclerView: RecyclerView): Boolean = !recyclerView.canScrollVertically(-1)

    /**
     * 更新 View 的左右 padding
     *
     * @param view 要更新的 View
     * @param padding 新的 padding 值 (px)
     */
    private fun setHorizontalPadding(view: View, padding: Int) {
        // 更新 padding
        view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
    }

    /**
     * 判断列表是否位于顶部且无法继续向下滚动
     *
     * @param recyclerView 要检测的 RecyclerView
     * @return 位于顶部且无法向下滚动时返回 true，否则返回 false
     */
    private fun isTopAndNotScrollable(recyclerView: RecyclerView): Boolean {
        return isTopOfList(recyclerView) && !canScrollDown(recyclerView)
    }

    private fun expand() {
        // A request made while an animation runs is dropped, not queued. The text stays INVISIBLE
        // during the widening and is shown in onAnimationEnd.
        if (!collapsed || (animator?.isRunning == true)) return
        binding.liveText.visibility = INVISIBLE
        setHorizontalPadding(binding.root, edgePadding)
        animateWidth(height, viewWidth)
        collapsed = false
    }

    private fun collapse() {
        if (collapsed || (animator?.isRunning == true)) return
        // GONE removes the text from layout so the view can shrink to its height.
        binding.liveText.visibility = GONE
        setHorizontalPadding(binding.root, dp9)
        animateWidth(viewWidth, height)
        collapsed = true
    }

    /**
     * Writes the width into layoutParams on each frame, so the view must already have layout
     * params, which means it has a parent.
     */
    private fun animateWidth(from: Int, to: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(from, to).apply {
            duration = ANIMATE_DURATION
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener {
                layoutParams.width = it.animatedValue as Int
                requestLayout()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // collapsed already holds the new state here, because the caller sets it right
                    // after start().
                    if (!collapsed) binding.liveText.visibility = VISIBLE
                    animator = null
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    private fun canScrollDown(recyclerView: RecyclerView): Boolean = recyclerView.canScrollVertically(1)

    private fun scheduleExpand() {
        // Example: a collapse at t=0 and idle at t=30ms give delay 400 + 50 = 450ms.
        val now = System.currentTimeMillis()
        var delay = EXPAND_DELAY
        // An idle state within 80ms of the last collapse also waits out the rest of that window.
        if (now - lastCollapseTime < COLLAPSE_DEBOUNCE) {
            delay += COLLAPSE_DEBOUNCE - (now - lastCollapseTime)
        }

        // 缓存当前滚动偏移量
        val currentOffset = lastScrollOffset
        postDelayed({
            synchronized(lock) {
                // 只有在滚动偏移量没有变化时才恢复展开
                if (currentOffset == lastScrollOffset) {
                    // Resetting the counter lets the next scroll collapse again; if the offset
                    // changed, this run does nothing and a later idle schedules another expand.
                    scrollCounter = 0
                    expand()
                }
            }
        }, delay)
    }

    private fun collapseOnScroll() {
        val now = System.currentTimeMillis()
        // Triggers within 80ms of the last accepted one are ignored and do not update
        // lastCollapseTime.
        if (now - lastCollapseTime < COLLAPSE_DEBOUNCE) {
            return
        }

        lastCollapseTime = now
        val count = ++scrollCounter
        if (count == 1) { // 只在第一次滚动时折叠
            collapse()
        }
    }

    // 初始化视图
    private fun initView() {
        // Inflated into this view itself; the binding root is the part whose padding changes.
        binding = HomeLiveStartLiveViewBinding.inflate(LayoutInflater.from(context), this, true)

        // 宽度监听
        if (isLaidOut && !isLayoutRequested) {
            viewWidth = width
            // 直接修改当前布局参数
            layoutParams?.height = height
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    l: Int,
                    t: Int,
                    r: Int,
                    b: Int,
                    oldL: Int,
                    oldT: Int,
                    oldR: Int,
                    oldB: Int,
                ) {
                    // Removing the listener keeps the first layout's width as viewWidth; the later
                    // animated widths never overwrite it.
                    removeOnLayoutChangeListener(this)
                    viewWidth = width
                    // 直接修改当前布局参数
                    layoutParams?.height = height
                }
            })
        }
        // 展开状态下的左右 padding
        edgePadding = resources.getDimensionPixelOffset(R.dimen.k)
    }

    fun detachScrollListener(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        // Also drops a pending app bar expand.
        removeCallbacks(expandRunnable)
    }

    fun attachScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun observeAppBar(appBar: AppBarLayout) {
        // Each call adds a new listener with its own baseline offset held in this closure.
        var lastStableOffset = 0  // 初始化上次稳定的偏移量

        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            synchronized(lock) {
                // 只有当偏移量的变化超过阈值时才处理
                if (abs(offset - lastStableOffset) >= offsetThreshold) {
                    collapseOnScroll()
                    lastStableOffset = offset  // 更新稳定的偏移量
                    // Reposting restarts the timer, so expansion waits until the app bar has
                    // stopped moving for EXPAND_DELAY.
                    removeCallbacks(expandRunnable)
                    postDelayed(expandRunnable, EXPAND_DELAY)
                }
            }
        })
    }

}
