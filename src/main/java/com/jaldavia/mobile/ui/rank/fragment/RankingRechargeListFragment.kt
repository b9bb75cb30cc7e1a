/*
 * Hosts a tab strip and a pager of RankingRechargeItemFragment pages, one for each enabled period,
 * in the fixed order day, week, ten days, month. setView reads the flags from the arguments and
 * builds the tab infos and pages once, on the first call. It attaches the pager adapter on the
 * child fragment manager and links indicator and pager both ways: tapping a tab moves the pager,
 * and pager callbacks move the indicator. Each tab id equals the dateType of its page (1 to 4),
 * and both lists are appended in the same branches, so tab and page indices always match.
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

class RankingRechargeListFragment :
    AbsFragment<FamilyItemViewModel, FragmentRankingFamilyListBinding>(FragmentRankingFamilyListBinding::inflate) {

    companion object {
        private val TAG = RankingRechargeListFragment::class.java.simpleName

        /**
         * Each flag enables one period tab. The type is passed on unchanged to every page.
         */
        fun newInstance(
            type: Int,
            hasDay: Boolean,
            hasWeek: Boolean,
            hasTen: Boolean,
            hasMonth: Boolean
        ): RankingRechargeListFragment {
            val fragment = RankingRechargeListFragment()
            val args = Bundle().apply {
                putInt("type", type)
                putBoolean("hasDay", hasDay)
                putBoolean("hasWeek", hasWeek)
                putBoolean("hasTen", hasTen)
                putBoolean("hasMonth", hasMonth)
            }
            fragment.setArguments(args)
            return fragment
        }
    }

    private var pagerAdapter: BaseIndicatorAdapter? = null

    private var hasDay: Boolean = false
    private var hasWeek: Boolean = false
    private var hasTen: Boolean = false
    private var hasMonth: Boolean = false

    /**
     * Parallel to tabInfoList: index i in both lists describes the same page. Both are filled only
     * on the first setView call.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    private val tabInfoList = ArrayList<TabInfo>()

    private var type: Int = RankingListActivity.TAB_RECHARGE

    /**
     * Builds a new navigator on the current binding each time it is called. Selecting a tab sets
     * the pager's current item to that position.
     */
    private fun setupIndicator(tabInfoList: List<TabInfo>) {
        val adapter = RoomRankIndicatorAdapter(activity, tabInfoList)

        val commonNavigator = CommonNavigator(activity)
        commonNavigator.setAdapter(adapter)
        binding.indicator.setNavigator(commonNavigator)

        adapter.setOnItemSelectListener { position ->
            binding.pager.currentItem = position
        }
    }

    override fun initData() {}

    override fun setView() {
        val extras = this.arguments

        if (extras != null) {
            // Missing flags read as false, so with no arguments no tabs or pages are created.
            type = extras.getInt("type", -1)
            hasDay = extras.getBoolean("hasDay")
            hasWeek = extras.getBoolean("hasWeek")
            hasTen = extras.getBoolean("hasTen")
            hasMonth = extras.getBoolean("hasMonth")
        }

        // Tabs and pages are built only once per fragment instance. Later setView calls attach
        // the existing adapter and tabs to the current view.
        if (pagerAdapter == null) {

            // For example, with hasWeek and hasMonth set and the others unset there are two tabs:
            // week at position 0 loading dateType 2, and month at position 1 loading dateType 4.
            if (hasDay) {
                tabInfoList.add(
                    TabInfo(
                        1, getString(R.string.rank_tab_day)
                    )
                )
                fragments.add(
                    RankingRechargeItemFragment.newInstance(type, 1)
                )
            }
            if (hasWeek) {
                tabInfoList.add(
                    TabInfo(
                        2, getString(R.string.rank_tab_week)
                    )
                )
                fragments.add(
                    RankingRechargeItemFragment.newInstance(type, 2)
                )
            }
            if (hasTen) {
                tabInfoList.add(
                    TabInfo(
                        3, getString(R.string.rank_tab_ten_days)
                    )
                )
                fragments.add(
                    RankingRechargeItemFragment.newInstance(type, 3)
                )
            }
            if (hasMonth) {
                tabInfoList.add(
                    TabInfo(
                        4, getString(R.string.rank_tab_month)
                    )
                )
                fragments.add(
                    RankingRechargeItemFragment.newInstance(type, 4)
                )
            }

            // childFragmentManager nests the pages in this fragment, so their lifecycle follows
            // it.
            pagerAdapter = BaseIndicatorAdapter(childFragmentManager, fragments)
            binding.pager.setAdapter(pagerAdapter)
            // An offscreen limit equal to the page count keeps every page loaded, so switching
            // tabs does not destroy a page and reload its data.
            binding.pager.setOffscreenPageLimit(fragments.size)

            setupIndicator(tabInfoList)

        } else {
            // Reuses the adapter and lists that already exist. Only the new view's pager and
            // indicator have to be attached.
            binding.pager.setAdapter(pagerAdapter)
            binding.pager.setOffscreenPageLimit(fragments.size)
            setupIndicator(tabInfoList)
        }

        // Sends the pager's scroll and selection events to the indicator, so the highlight follows
        // swipes as well as taps.
        binding.pager.addOnPageChangeListener(object : OnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.indicator.onPageSelected(position)
            }
        })
    }
}
