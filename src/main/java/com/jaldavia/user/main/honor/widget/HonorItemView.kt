/*
 * Hosts a horizontally scrolling list below a title bar, together with an empty-state text, a
 * loading view, a background image and a count row. A caller sets an adapter, which the setter
 * binds to rvList, configures the header with setHeader and then fills the list with bindData.
 * bindData can filter items through a predicate and write the kept and total counts.
 * onInterceptTouchEvent never intercepts by itself; it only tells the parent whether it may take
 * the gesture, based on the drag direction and whether rvList can still scroll.
 */
package com.jaldavia.user.main.honor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.utils.mirrorView
import com.jaldavia.user.databinding.UserItemInfoGiftTabHeaderListBinding
import com.jaldavia.user.databinding.UserItemInfoGiftTabHeaderTitleBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class HonorItemView : ConstraintLayout {
    /**
     * Inflated and attached to this layout in a property initializer, which runs before any
     * constructor body, so initList can already use rvList.
     */
    val binding = UserItemInfoGiftTabHeaderListBinding.inflate(LayoutInflater.from(context), this, true)

    var adapter: BaseQuickAdapter<*, *>? = null
        set(value) {
            // bindData reads the adapter back from rvList rather than from this field, so data
            // only reaches an adapter that is bound to the list.
            value?.bindToRecyclerView(binding.rvList)
            field = value
        }

    constructor(context: Context) : super(context) {
        initList(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initList(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initList(context)
    }

    private fun initList(context: Context) {
        binding.rvList.isNestedScrollingEnabled = false

        // Horizontal and not reversed; setLayoutManager can replace it later.
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvList.layoutManager = layoutManager
    }

    private var downX = 0f
    private var downY = 0f
    /**
     * Minimum travel in pixels before a move counts as a drag in either direction.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // Keeps horizontal drags in the list until it reaches an edge; vertical drags go to the parent
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // Claims the gesture up front so the parent cannot take it before the drag
                // direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    // A positive dx drags content toward the start, so canScrollHorizontally(-1)
                    // is the edge to test. For example, with touchSlop 24, dx 40 and dy 10, a list
                    // already at its start lets the parent take over; otherwise the list keeps the
                    // drag.
                    if ((dx > 0 && !binding.rvList.canScrollHorizontally(-1)) || (dx < 0 && !binding.rvList.canScrollHorizontally(1))) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // Reached only when the vertical move beats both the slop and the horizontal
                    // move; equal dx and dy change nothing.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returns the default result, so this view only steers the parent and lets touches reach
        // rvList.
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("SetTextI18n")
    fun bindData(data: List<Any>?, progressCheck: ((Any) -> Boolean)? = null, wearStringRes: Int = 0, totalStringRes: Int = 0) {
        // Counts every item, including items the predicate rejects; null data gives 0.
        val totalCount = data?.size ?: 0
        if (progressCheck == null) {
            (binding.rvList.adapter as? BaseQuickAdapter<Any, *>)?.run {
                setNewData(data)
            }
            binding.rvList.visibility = if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvEmpty.visibility = if (binding.rvList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        } else {
            var totalUnlockCount = 0
            val unlockList = ArrayList<Any>()
            data?.forEach {
                // Only items accepted by progressCheck are shown. For example, 5 items with 2
                // accepted give tvWearCount "label:2" and tvTotalCount "label:5".
                if (progressCheck.invoke(it)) {
                    totalUnlockCount++
                    unlockList.add(it)
                }
            }
            (binding.rvList.adapter as? BaseQuickAdapter<Any, *>)?.run {
                setNewData(unlockList)
            }
            binding.rvList.visibility = if (totalUnlockCount == 0) View.GONE else View.VISIBLE
            binding.tvEmpty.visibility = if (totalUnlockCount == 0) View.VISIBLE else View.GONE
            // A resource id of 0 or less leaves the label text unchanged.
            if (wearStringRes > 0) {
                binding.tvWearCount.text = binding.tvWearCount.context.getString(wearStringRes) + ":" + totalUnlockCount
            }
            if (totalStringRes > 0) {
                binding.tvTotalCount.text = binding.tvTotalCount.context.getString(totalStringRes) + ":" + totalCount
            }
        }
        binding.loadingView.visibility = View.GONE
        // The count row needs both resource ids. In the unfiltered branch it can still appear,
        // showing whatever text it already held.
        val isShowProgress = wearStringRes > 0 && totalStringRes > 0
        binding.llCountState.visibility = if (isShowProgress) View.VISIBLE else View.GONE
    }

    fun setHeader(text: String?, isArrowVisible: Boolean = true, backgroundRes: Int, emptyTipsRes: Int = 0, onClick: (() -> Unit)? = null) {
        binding.titleLayout.tvTitle.text = text
        binding.titleLayout.ivArrow.visibility = if (isArrowVisible) View.VISIBLE else View.GONE
        // The click handler is attached to the count row, not to the title.
        binding.llCountState.onSingleClick {
            onClick?.invoke()
        }
        binding.titleLayout.ivArrow.mirrorView()
        binding.ivArrow.mirrorView()
        if (backgroundRes > 0) {
            binding.ivBg.visibility = View.VISIBLE
            binding.ivBg.setImageResource(backgroundRes)
        } else {
            binding.ivBg.visibility = View.GONE
        }
        // Without a tips resource, the empty text keeps its current value.
        if (emptyTipsRes > 0) {
            binding.tvEmpty.text = binding.tvEmpty.context.getString(emptyTipsRes)
        }
    }

    fun getTitleLayoutBinding(): UserItemInfoGiftTabHeaderTitleBinding {
        return binding.titleLayout
    }

    /**
     * Adds rather than replaces, so each call stacks another decoration.
     */
    fun setItemDecoration(decoration: RecyclerView.ItemDecoration) {
        binding.rvList.addItemDecoration(decoration)
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        binding.rvList.layoutManager = layoutManager
    }
}
