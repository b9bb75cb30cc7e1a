/*
 * Hosts a pager of family ranking pages, one per enabled period, with a tab indicator kept in step
 * with it. newInstance stores the type and four period flags. setView reads them, builds one
 * RankingFamilyItemFragment and one TabInfo for each true flag, and hands the fragments to a
 * BaseIndicatorAdapter on the child fragment manager. Swipes on the pager are forwarded to the
 * indicator, and picking a tab moves the pager through selectPage, so each side follows the other.
 * fragments and tabInfoList are filled in the same order, so pager position n and tab n refer to
 * the same period.
 */
package com.jaldavia.mobile.ui.rank.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.base.core.home.TabInfo
import com.jaldavia.app.R
import com.jaldavia.app.databinding.FragmentRankingFamilyListBinding
import com.jaldavia.mobile.base.RoomRankIndicatorAdapter
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity
import com.jaldavia.mobile.ui.widget.OnPageChangeListener
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator

class RankingFamilyListFragment : AbsFragment<FamilyItemViewModel, FragmentRankingFamilyListBinding>(FragmentRankingFamilyListBinding::inflate) {
    private var pageAdapter: BaseIndicatorAdapter? = null
    /**
     * Period flags from the arguments; each true flag adds one page, and getBoolean returns false
     * for a missing key.
     */
    private var hasDay: Boolean = false
    private var hasWeek: Boolean = false
    private var hasTen: Boolean = false
    private var hasMonth: Boolean = false
    private val fragments = mutableListOf<Fragment>()
    private var type: Int = RankingListActivity.TAB_FAMILY

    companion object {
        private val TAG = RankingFamilyListFragment::class.java.simpleName

        /**
         * Any mix of flags is accepted; with all four false, the pager gets an adapter with no
         * pages.
         */
        fun newInstance(type: Int, hasDay: Boolean, hasWeek: Boolean, hasTen: Boolean, hasMonth: Boolean): RankingFamilyListFragment {
            val fragment = RankingFamilyListFragment()
            val bundle = Bundle().apply {
                putInt("type", type)
                putBoolean("hasDay", hasDay)
                putBoolean("hasWeek", hasWeek)
                putBoolean("hasTen", hasTen)
                putBoolean("hasMonth", hasMonth)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {

    }

    override fun setView() {
        arguments?.let {
            type = it.getInt("type", -1)
            hasDay = it.getBoolean("hasDay")
            hasWeek = it.getBoolean("hasWeek")
            hasTen = it.getBoolean("hasTen")
            hasMonth = it.getBoolean("hasMonth")
        }
        // Pages are built while pageAdapter is null or the current pager has no adapter; later
        // calls only refresh the existing adapter.
        if (pageAdapter == null || binding.pager.adapter == null) {
            val tabInfoList = mutableListOf<TabInfo>()
            fragments.clear()
            // Pages are added in the fixed order day, week, ten days, month, with dateType and
            // TabInfo id 1, 2, 3 and 4. For example, setting only hasWeek and hasMonth gives
            // position 0 = dateType 2 and position 1 = dateType 4.
            if (hasDay) {
                fragments.add(RankingFamilyItemFragment.newInstance(type, 1))
                tabInfoList.add(TabInfo(1, getString(R.string.rank_day)))
            }
            if (hasWeek) {
                fragments.add(RankingFamilyItemFragment.newInstance(type, 2))
                tabInfoList.add(TabInfo(2, getString(R.string.rank_week)))
            }
            if (hasTen) {
                fragments.add(RankingFamilyItemFragment.newInstance(type, 3))
                tabInfoList.add(TabInfo(3, getString(R.string.rank_ten_days)))
            }
            if (hasMonth) {
                fragments.add(RankingFamilyItemFragment.newInstance(type, 4))
                tabInfoList.add(TabInfo(4, getString(R.string.rank_month)))
            }
            // childFragmentManager ties the pages to this fragment's lifecycle rather than the
            // activity's.
            pageAdapter = BaseIndicatorAdapter(childFragmentManager, fragments)
            binding.pager.adapter = pageAdapter
            // The limit equals the page count, so once a page is created it stays loaded and keeps
            // its list when swiped away. For example, with 3 pages the limit reaches 3 pages on
            // each side, more than the 2 that any page can have.
            binding.pager.offscreenPageLimit = fragments.size
            // 顶部指示页
            setupIndicator(tabInfoList)
        } else {
            pageAdapter?.notifyDataSetChanged()
        }
        // Forwards each pager callback to the indicator, so the tab highlight follows the finger
        // while scrolling as well as the final selection.
        binding.pager.addOnPageChangeListener(object : OnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicator.onPageSelected(position)
            }
        })
    }

    /* 顶部指示器 */
    private fun setupIndicator(tabInfo: List<TabInfo>) {
        // The tabs are built from the same tabInfo list as the pages, so each tab index matches
        // its pager position.
        val indicatorAdapter = RoomRankIndicatorAdapter(activity, tabInfo)
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = indicatorAdapter
        binding.indicator.setNavigator(commonNavigator)
        // A tab choice moves the pager, and the pager's onPageSelected then updates the indicator
        // through the listener added in setView.
        indicatorAdapter.setOnItemSelectListener {
            selectPage(it)
        }
    }

    private fun selectPage(position: Int) {
        binding.pager.currentItem = position
    }
}
