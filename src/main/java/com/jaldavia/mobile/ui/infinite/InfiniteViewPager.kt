/*
 * Wraps a ViewPager2 so paging never reaches an end: the adapter adds copies of the last and first
 * items at pages 0 and itemCount - 1, and InfiniteScrollBehaviour jumps from a copy to the
 * matching real page while scrolling. itemCount caches the adapter's padded count and must be
 * refreshed, together with the scroll listener, whenever the adapter or its data changes. Data
 * that arrives away from the second-to-last real page is held in pendingData and applied by the
 * page-change callback once that page is selected.
 */
package com.jaldavia.mobile.ui.infinite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jaldavia.app.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max

/**
 * 实现一个无限滚动的 ViewPager
 * 主要是在 RecyclerView 的基础上做了一个无限滚动的处理
 * 为了无缝衔接无限滚动的需求，在 ViewPager 的基础上额外添加了 2 个 Fragment
 */
class InfiniteViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,defStyle:Int = 0,defStyleRes:Int = 0) : FrameLayout(context,attrs, defStyle, defStyleRes) {
    private val tag = "InfiniteViewPager"

    private val viewPager2Holder by lazy { findViewById<ViewPager2>(R.id.infinite_view_pager) }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView as its first child, and the scroll
     * listener and notifications go through it.
     */
    private val recyclerViewHolder by lazy {
        this.getViewPager2().getChildAt(0) as RecyclerView
    }

    /**
     * fragment数量
     */
    private var itemCount: Int = 0

    /**
     * Last selected raw page with padding included; it starts at 1, the first real page.
     */
    private var position:Int = 1

    /**
     * Calls to setNewData append to this queue, so several lists that arrive before the apply page
     * are joined in order.
     */
    private var pendingData = CopyOnWriteArrayList<T>()

    private var scrollBehaviour: InfiniteScrollBehaviour? = null

    private var maxPosition:Int = 1

    init{
        LayoutInflater.from(context).inflate(R.layout.layout_infinite_view_pager,this,true)
        // With no item animator, notifyDataSetChanged redraws the pages without change animations.
        this.getInternalRecyclerView().itemAnimator = null

        this.getViewPager2().registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageScrollStateChanged(state: Int){
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int){
                super.onPageSelected(position)
                this@InfiniteViewPager.position = position
                getViewPager2().adapter?.let {
                    if (it is InfiniteVpAdapter<*>) {
                        val adapterPosition = it.getRealPosition(position)
                        maxPosition = max(adapterPosition,maxPosition)
                    }
                }
                // This tests the same raw page as setNewData, so the queued list goes straight
                // into the adapter and is not queued again. The queue is cleared only after the
                // adapter has copied it, because clearing first would hand over an empty list.
                if (this@InfiniteViewPager.position == itemCount - 3 && pendingData.size > 0) {
                    setNewData(pendingData)
                    pendingData.clear()
                }
            }
        })
    }

    private fun getInternalRecyclerView():RecyclerView {
        return recyclerViewHolder
    }

    private fun getViewPager2():ViewPager2 {
        return viewPager2Holder
    }

    /**
     * Maps the current raw page through the adapter's own mapping and returns null when the
     * adapter is not an InfiniteVpAdapter or the index falls outside the items.
     */
    fun <T> getCurrentItem(): T? {
        return (this.getViewPager2().adapter as? InfiniteVpAdapter<*>)?.let { agt ->
            agt.getItems().getOrNull(agt.getRealPosition(this.getViewPager2().currentItem)) as T?
        }
    }

    /**
     * 得到当前[InfiniteViewPager]选中项的真实下标
     * 需要判断viewpager是否处于边缘位置(即第0项或第size-1项)
     */
    fun getCurrentItemIndex():Int {
        // Same mapping as InfiniteVpAdapter.getRealPosition, using the cached itemCount: with 0 or
        // 1 items there is no padding, so position 0 is index 0.
        return when(val p = getViewPager2().currentItem) {
            // Page 0 is the copy of the last item: with 3 items itemCount is 5, so it reports
            // index 2.
            0 -> {
                if (itemCount < 2) 0 else itemCount - 3
            }

            itemCount - 1 -> {
                0
            }

            else -> {
                getViewPager2().currentItem - 1
            }
        }
    }

    /**
     * 刷新Adapter, 给recyclerView设置滚动监听（重置滚动的action)
     */
    fun bindAdapter(adapter: FragmentStateAdapter) {
        // This does not attach the adapter to the pager; it only notifies it and re-reads the
        // count. The old scroll listener is removed before a new one is built, so one listener
        // with the current count stays attached.
        adapter.notifyDataSetChanged()
        itemCount = adapter.itemCount
        this.getInternalRecyclerView().let {
            scrollBehaviour?.let { agi -> it.removeOnScrollListener(agi) }
            scrollBehaviour = InfiniteScrollBehaviour(itemCount,it.layoutManager as LinearLayoutManager)
            it.addOnScrollListener(scrollBehaviour!!)
        }
    }

    fun setAdapterAndSelect(adapter: FragmentStateAdapter,preIndex:Int = 1) {
        this.getViewPager2().adapter = adapter
        itemCount = adapter.itemCount
        // preIndex is a raw page, so the default of 1 selects the first real item, and false jumps
        // there without animation.
        this.getViewPager2().setCurrentItem(preIndex,false)
        this.getInternalRecyclerView().let {
            scrollBehaviour?.let { agi -> it.removeOnScrollListener(agi) }
            scrollBehaviour = InfiniteScrollBehaviour(itemCount,it.layoutManager as LinearLayoutManager)
            it.addOnScrollListener(scrollBehaviour!!)
        }
    }

    fun getViewPager():ViewPager2 {
        return this.getViewPager2()
    }

    fun setNewData(list:List<T>) {
        // New data replaces the items at once on the second-to-last real page, or while there are
        // fewer than 3 items. Elsewhere it is queued and applied when that page is selected.
        if (this.position==itemCount - 3 || itemCount < 3){
            (this.getViewPager2().adapter as? InfiniteVpAdapter<T>)?.apply {
                setNewData(list)
                // Both the cached count and the listener's count are updated, because each
                // compares positions against it.
                this@InfiniteViewPager.itemCount = getItemCount()
                scrollBehaviour?.setItemCount(this@InfiniteViewPager.itemCount)
                if (pendingData.size==0){
                    // Posting runs the notification after the current callback, including
                    // onPageSelected, has returned.
                    getInternalRecyclerView().post {
                        notifyDataSetChanged()
                    }
                }else{
                    getInternalRecyclerView().post {
                        notifyDataSetChanged()
                    }
                }
            }
        }else{
            pendingData.addAll(list)
        }
    }


    /**
     * 设置方向， 1垂直 0水平
     */
    fun setOrientation(ori:Int) {
        this.getViewPager2().orientation = ori
    }

    fun <T: RecyclerView.ViewHolder> setViewAdapter(adapter: RecyclerView.Adapter<T>) {
        this.getViewPager2().adapter = adapter
        this.getViewPager2().setCurrentItem(1,false) //真实位置在第1页
        itemCount = adapter.itemCount
        val rv = this.getInternalRecyclerView()
        scrollBehaviour?.let { agi -> rv.removeOnScrollListener(agi) }
        scrollBehaviour = InfiniteScrollBehaviour(itemCount,rv.layoutManager as LinearLayoutManager)
        rv.addOnScrollListener(scrollBehaviour!!)
    }

    /**
     * 无限滚动的的behaviour处理, 通过sider屏幕的第一个、最后一个item位置， 判断是否设置recyclerView的滚动位置
     *
     */
    inner class InfiniteScrollBehaviour(private var itemCount:Int,
                                        private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

        fun setItemCount(count:Int) {
            itemCount = count
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only padded lists wrap: an itemCount above 3 means at least 2 real items plus the 2
            // copies.
            if (itemCount > 3) {
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val direction = if (getViewPager2().orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    dx
                } else {
                    dy
                }
                // The sign of dx or dy on the pager's axis gives the direction, and zero counts as
                // neither.
                val toLeft = direction < 0
                val toRight = direction > 0
                // With itemCount 5, showing page 4 (the copy of item 0) while moving forward jumps
                // to page 1, and showing only page 0 (the copy of item 2) while moving back jumps
                // to page 3, the real last item.
                if (firstVisible == itemCount - 1 && toRight) {
                    recyclerView.scrollToPosition(1)
                }
                else if (lastVisible == 0 && toLeft) {
                    recyclerView.scrollToPosition(itemCount - 2)
                }
            }
        }
    }
}
