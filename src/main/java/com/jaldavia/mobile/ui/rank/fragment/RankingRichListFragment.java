/*
 * Hosts the rich ranking's period tabs: a pager of RankingRichItemFragment pages with a matching
 * tab indicator. onViewCreated registers with CoreUtils, which onDestroy undoes, reads the type
 * and the hasDay, hasWeek and hasMonth flags, then calls onLazyLoadData. That method builds one
 * page and one tab per set flag, in day, week, month order, or only notifies the existing pager
 * adapter. Tab taps reach the pager through selectPage, and the pager listener forwards its events
 * to the indicator.
 */
package com.jaldavia.mobile.ui.rank.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.core.home.TabInfo;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.FragmentRankingRichListBinding;
import com.jaldavia.mobile.base.RoomRankIndicatorAdapter;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity;
import com.jaldavia.mobile.ui.widget.OnPageChangeListener;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.ui.baseview.BaseFragment;
import com.dalvenix.core.CoreUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingRichListFragment extends BaseFragment {

    private BaseIndicatorAdapter pagerAdapter;
    private FragmentRankingRichListBinding binding;
    private List<Fragment> fragments;
    /**
     * Used as is only without arguments; with arguments, a missing key gives 0.
     */
    public int type = RankingListActivity.TAB_RICH;

    /**
     * Read in onViewCreated before onLazyLoadData, which turns each true flag into one page and
     * one tab.
     */
    public boolean hasDay;
    public boolean hasWeek;
    public boolean hasMonth;

    @Override
    public void findView() {

    }

    @Override
    public View getContentView() {
        binding = FragmentRankingRichListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreUtils.unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CoreUtils.register(this);

        if (getArguments() != null) {
            // These must be set before onLazyLoadData below, which builds the pages from them.
            this.type = getArguments().getInt("type", 0);
            this.hasDay = getArguments().getBoolean("hasDay");
            this.hasWeek = getArguments().getBoolean("hasWeek");
            this.hasMonth = getArguments().getBoolean("hasMonth");
        }

        onLazyLoadData();
    }

    @Override
    public void setListener() {
        // The indicator follows the pager only through these three forwarded calls.
        binding.pager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                binding.indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.indicator.onPageSelected(position);
            }
        });
    }

    @Override
    public void setView() {

    }

    private void onLazyLoadData() {
        // Pages and tabs are built on the first call and whenever the current view's pager has no
        // adapter yet. Any other call only notifies the existing adapter and never adds or removes periods.
        if (fragments == null || binding.pager.getAdapter() == null) {
            // The fragment list is replaced rather than extended, so a rebuild never duplicates
            // periods.
            fragments = new ArrayList<>();
            List<TabInfo> items = new ArrayList<>();

            // Pages and tabs are appended under identical conditions, so tab index i matches page
            // index i. For example, hasWeek alone gives one page with dateType 2 and one tab with
            // id 2, both at index 0.
            if (hasDay) {
                fragments.add(RankingRichItemFragment.newInstance(type, 1));
                items.add(new TabInfo(1, getString(R.string.rank_daily)));
            }
            if (hasWeek) {
                fragments.add(RankingRichItemFragment.newInstance(type, 2));
                items.add(new TabInfo(2, getString(R.string.rank_weekly)));
            }
            if (hasMonth) {
                fragments.add(RankingRichItemFragment.newInstance(type, 3));
                items.add(new TabInfo(3, getString(R.string.rank_monthly)));
            }
            pagerAdapter = new BaseIndicatorAdapter(getChildFragmentManager(), fragments);
            binding.pager.setAdapter(pagerAdapter);
            // The limit equals the page count, so with three periods all three pages keep their
            // views while the user swipes between them.
            binding.pager.setOffscreenPageLimit(fragments.size());

            setupIndicator(items);
        } else {
            // Reached when the pages already exist and the current pager still has its adapter;
            // the page set stays as it is.
            pagerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Indicator positions share the pager's indexes, so selectPage can pass a tab position
     * straight to setCurrentItem.
     */
    private void setupIndicator(List<TabInfo> tabList) {
        RoomRankIndicatorAdapter indicatorAdapter = new RoomRankIndicatorAdapter(getActivity(), tabList);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(indicatorAdapter);
        binding.indicator.setNavigator(commonNavigator);
        indicatorAdapter.setOnItemSelectListener(position -> {
            selectPage(position);
        });

    }

    private void selectPage(int position) {
        binding.pager.setCurrentItem(position);
    }

    /**
     * Flags that are all false leave the pager with no pages and the indicator with no tabs.
     */
    public static Fragment newInstance(int type, boolean hasDay, boolean hasWeek, boolean hasMonth) {
        Fragment fragment = new RankingRichListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBoolean("hasDay", hasDay);
        args.putBoolean("hasWeek", hasWeek);
        args.putBoolean("hasMonth", hasMonth);
        fragment.setArguments(args);
        return fragment;
    }
}
