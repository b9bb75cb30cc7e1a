/*
 * Feeds a ViewPager2 from a list of BasePagerContent entries, one page per entry. Each page's
 * fragment is built by calling the entry's fragmentClass no-argument constructor, and it then
 * receives that entry's arguments.
 */
package com.jaldavia.mobile.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaldavia.ui.baseview.BaseFragment

class CommonFragmentStateAdapter : FragmentStateAdapter {

    /**
     * Holds the caller's list itself, not a copy, so getItemCount follows that list's current
     * size.
     */
    private var mPagerContents: MutableList<BasePagerContent> = ArrayList()

    constructor(
        fragmentActivity: FragmentActivity,
        mPagerContents: MutableList<BasePagerContent>
    ) : super(fragmentActivity) {
        this.mPagerContents = mPagerContents
    }

    constructor(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        mPagerContents: MutableList<BasePagerContent>
    ) : super(fm, lifecycle) {
        this.mPagerContents = mPagerContents
    }

    /**
     * 通过反射创建页面对应的Fragment并设置参数
     */
    override fun createFragment(position: Int): Fragment {
        val content = mPagerContents[position]
        content.apply {
            // fragmentClass needs a public no-argument constructor, or getConstructor throws; a
            // class that is not a BaseFragment fails at the cast.
            val fragment = fragmentClass.getConstructor().newInstance() as BaseFragment
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getItemCount(): Int {
        return mPagerContents.size
    }

}
