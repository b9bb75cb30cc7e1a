/*
 * Links a ViewPager2 to a DslTabLayout by registering a page-change callback when constructed. It
 * forwards scroll, state and selection events to the tab layout and carries out the tab layout's
 * requests to read or change the current page.
 */
package com.jaldavia.home.home.hall.live.widget

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate
import kotlin.math.abs

class ViewPager2Delegate(private val viewPager: ViewPager2, private val dslTabLayout: DslTabLayout) :
    ViewPager2.OnPageChangeCallback(), ViewPagerDelegate {

    init {
        viewPager.registerOnPageChangeCallback(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
        dslTabLayout.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPx: Int
    ) {
        dslTabLayout.onPageScrolled(position, positionOffset, positionOffsetPx)
    }

    override fun onPageSelected(position: Int) {
        dslTabLayout.onPageSelected(position)
    }

    override fun onGetCurrentItem(): Int {
        return viewPager.currentItem
    }

    override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) {
        // The move is smooth only between adjacent pages: 2 to 3 animates, while 2 to 5 jumps at
        // once.
        viewPager.setCurrentItem(toIndex, abs(toIndex - fromIndex) <= 1)
    }
}
