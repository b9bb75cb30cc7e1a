/*
 * Links a ViewPager to a DslTabLayout by registering itself as a page-change listener when
 * constructed. It forwards scroll, state and selection events to the tab layout and carries out
 * the tab layout's requests to read or change the current page.
 */
package com.jaldavia.home.home.hall.live.widget

import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate
import kotlin.math.abs

open class ViewPager1Delegate(private val viewPager: ViewPager, private val dslTabLayout: DslTabLayout) :
    ViewPager.OnPageChangeListener, ViewPagerDelegate {

    init {
        viewPager.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
        dslTabLayout.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        dslTabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        dslTabLayout.onPageSelected(position)
    }

    override fun onGetCurrentItem(): Int {
        return viewPager.currentItem
    }

    override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) {
        // Scrolls smoothly only to a neighbouring page: 0 to 1 animates, while 0 to 3 switches at
        // once.
        viewPager.setCurrentItem(toIndex, abs(toIndex - fromIndex) <= 1)
    }
}
