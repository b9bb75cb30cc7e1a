/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter. Each pager
 * position is the list index, and the page count is the list size.
 */
package com.jaldavia.mobile.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BaseOldPagerAdapter : FragmentPagerAdapter {

    private var mFragmentList: List<Fragment> = mutableListOf()

    constructor(fragmentManager: FragmentManager, fragments: List<Fragment>) : super(fragmentManager) {
        init(fragments)
    }

    constructor(fragmentManager: FragmentManager, behavior: Int, fragments: List<Fragment>) : super(fragmentManager, behavior) {
        init(fragments)
    }

    private fun init(fragments: List<Fragment>) {
        // Keeps the reference that was passed in, not a copy, so changes to that list show through
        // getItem and getCount.
        mFragmentList = fragments
    }

    override fun getItem(position: Int): Fragment {
        // Positions outside 0 until size throw IndexOutOfBoundsException.
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }
}
