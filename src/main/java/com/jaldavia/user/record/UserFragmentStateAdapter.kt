/*
 * Provides ViewPager2 pages from a list of BasePagerContent, with one page per entry. Each page's
 * fragment class is created through its no-argument constructor and given that entry's arguments.
 */
package com.jaldavia.user.record

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaldavia.mobile.base.BasePagerContent
import com.jaldavia.ui.baseview.BaseFragment
import com.dalvenix.core.CoreUtils

class UserFragmentStateAdapter(
    fragmentActivity: FragmentActivity,
    mPagerContents: List<BasePagerContent>
) :
    FragmentStateAdapter(fragmentActivity) {

    private val pagerContents: List<BasePagerContent> = mPagerContents

    override fun getItemCount(): Int {
        return pagerContents.size
    }

    override fun createFragment(i: Int): Fragment {
        var fragment: BaseFragment? = null
        val args: Bundle?
        try {
            val pagerContent = pagerContents.get(i)
            // The fragment class needs a public no-argument constructor and must be a
            // BaseFragment; otherwise an exception is thrown.
            fragment = pagerContent.getFragmentClass().getConstructor().newInstance() as BaseFragment
            args = pagerContent.getArguments()
            //提供内容初始化参数
            fragment.arguments = args
            return fragment
        } catch (e: Exception) {
            // A failure is reported through crashIfDebug and then rethrown, so this method never
            // returns null.
            CoreUtils.crashIfDebug(e, "getItem: %d", i);
            throw e
        }
    }

}
