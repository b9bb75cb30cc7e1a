// Stand-in for DslTabLayout (com.angcyo.tablayout): a row of tab views (its children) with one selected, an indicator behind it, kept in step with a pager.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

open class DslTabLayout(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    @get:JvmName("tabIndicator")
    val tabIndicator = DslTabIndicator()
    var tabLayoutConfig: DslTabLayoutConfig? = DslTabLayoutConfig()
    private val dslSelector = DslSelector()

    private var viewPagerDelegate: ViewPagerDelegate? = null
    private var currentIndex = -1
    private var itemIsEquWidth = false

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    fun getTabIndicator(): DslTabIndicator = tabIndicator

    fun getDslSelector(): DslSelector = dslSelector

    fun setItemIsEquWidth(equal: Boolean) {
        itemIsEquWidth = equal
        for (i in 0 until childCount) applyWidth(getChildAt(i))
        requestLayout()
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        val current = tabLayoutConfig ?: DslTabLayoutConfig().also { tabLayoutConfig = it }
        current.config()
        restyle()
    }

    fun setupViewPager(delegate: ViewPagerDelegate) {
        viewPagerDelegate = delegate
        select(delegate.onGetCurrentItem(), fromUser = false, notifyPager = false)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        applyWidth(child)
        child.setOnClickListener { select(indexOfChild(it), fromUser = true, notifyPager = true) }
        if (currentIndex < 0) {
            select(0, fromUser = false, notifyPager = false)
        } else {
            tabLayoutConfig?.style(child, indexOfChild(child) == currentIndex)
        }
    }

    private fun applyWidth(child: View) {
        val params = child.layoutParams as? LayoutParams ?: return
        if (itemIsEquWidth) {
            params.width = 0
            params.weight = 1f
        }
    }

    private fun select(index: Int, fromUser: Boolean, notifyPager: Boolean) {
        if (index < 0 || index >= childCount) return
        val from = currentIndex
        val reselect = from == index
        if (fromUser && dslSelector.getDslSelectorConfig().onSelectItemView(getChildAt(index), index, true, fromUser)) {
            return
        }
        currentIndex = index
        restyle()
        invalidate()
        if (notifyPager) {
            viewPagerDelegate?.onSetCurrentItem(from, index, reselect, fromUser)
        }
        tabLayoutConfig?.onSelectIndexChange?.invoke(from, listOf(index), reselect, fromUser)
    }

    private fun restyle() {
        val config = tabLayoutConfig ?: return
        for (i in 0 until childCount) {
            config.style(getChildAt(i), i == currentIndex)
        }
    }

    /**
     * Scroll progress is ignored here, so the indicator and tab colours jump when the page
     * changes, while the library moves them along with the scroll.
     */
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    fun onPageSelected(position: Int) {
        if (position != currentIndex) {
            select(position, fromUser = false, notifyPager = false)
        }
    }

    fun onPageScrollStateChanged(state: Int) {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        tabIndicator.draw(canvas, if (currentIndex in 0 until childCount) getChildAt(currentIndex) else null, height)
    }
}
