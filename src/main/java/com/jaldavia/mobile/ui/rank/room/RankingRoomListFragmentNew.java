/*
 * Builds an audio or video room ranking pager from the type argument and the app's rank
 * configuration, always using the indicator strip as its tab control. onViewCreated reads the type
 * and five period flags from the arguments, lets a matching RanksConfig entry overwrite the flags,
 * and then calls onLazyLoadData to build one page and one tab per enabled period. Tab taps move
 * the pager through selectPage, and page callbacks are forwarded to the indicator so that it
 * follows swipes.
 */
package com.jaldavia.mobile.ui.rank.room;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.core.home.TabInfo;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.FragmentRankingRoomListNewBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.RoomRankIndicatorAdapter;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity;
import com.jaldavia.mobile.ui.widget.OnPageChangeListener;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.user.bean.RanksConfig;
import com.jaldavia.ui.baseview.BaseFragment;
import com.dalvenix.core.CoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingRoomListFragmentNew extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Defaults to the audio-room tab; onViewCreated replaces it with the argument, or with -1 when
     * the key is absent.
     */
    public int type = RankingListActivity.TAB_AUDIO_ROOM;
    private FragmentRankingRoomListNewBinding binding;
    private List<Fragment> fragments;
    private BaseIndicatorAdapter pagerAdapter;

    public int currentPosition = 0;
    private Map<Integer, Integer> tabIdToPosition = new HashMap<>();
    /**
     * Last id stored by selectTab; onCheckedChanged returns early when it sees the same id.
     */
    private int checkedId = -1;

    /**
     * Linear reverse lookup from position to radio id, returning -1 when no entry holds the
     * position.
     */
    private int findTabIdByPosition(int position) {
        int tabId = -1;
        for (Map.Entry<Integer, Integer> entry : tabIdToPosition.entrySet()) {
            if (entry == null) {
                continue;
            }

            if (entry.getValue() == position) {
                tabId = entry.getKey();
            }
        }
        return tabId;
    }

    /**
     * Links the tabs to the pager: a tap calls selectPage, and the pager listener in setListener
     * moves the indicator back.
     */
    private void setupIndicator(List<TabInfo> tabInfoList) {
        final RoomRankIndicatorAdapter indicatorTabAdapter = new RoomRankIndicatorAdapter(getActivity(), tabInfoList);
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(indicatorTabAdapter);
        binding.magicIndicator.setNavigator(commonNavigator);
        indicatorTabAdapter.setOnItemSelectListener(position -> selectPage(position));
    }

    private void selectPage(int position) {
        binding.viewPager.setCurrentItem(position);
    }

    /**
     * Stores only the type; the five period flags read in onViewCreated are false unless a caller
     * adds them to the bundle or the rank config sets them.
     */
    public static Fragment newInstance(int type) {
        Bundle bundle = new Bundle();
        Fragment fragment = new RankingRoomListFragmentNew();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void findView() {

    }

    @Override
    public void setListener() {
        // There is no source check here: the indicator is always the tab control, so every scroll
        // callback is passed through.
        binding.viewPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

                binding.magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {

                binding.magicIndicator.onPageSelected(position);
            }
        });

    }

    /**
     * Only records state; unlike selectPage, it does not move the pager.
     */
    private void selectTab(int position, int tabId) {
        checkedId = tabId;
        currentPosition = position;
    }

    @Override
    public void setView() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ignores a repeat of the stored id and any id missing from tabIdToPosition.
        if (checkedId == this.checkedId) return;
        Integer position = tabIdToPosition.get(checkedId);
        if (position != null) {
            selectTab(position, checkedId);
        }
    }

    @Override
    public View getContentView() {
        binding = FragmentRankingRoomListNewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Flags deciding which periods get a page; onViewCreated fills them before onLazyLoadData
     * reads them.
     */
    boolean hasHour, hasDay, hasWeek, hasTen, hasMonth;

    /**
     * Appends pages and tabs in the fixed order hour, day, week, ten-day, month, so tab n and
     * fragment n match; the second argument to newInstance is the period code, 1 to 5. With every
     * flag false, both lists are empty and the pager has no pages.
     */
    private void onLazyLoadData() {
        fragments = new ArrayList<>();
        List<TabInfo> tabInfoList = new ArrayList<>();
        tabIdToPosition.clear();
        if (hasHour) {
            fragments.add(RankingRoomItemFragmentNew.newInstance(type, 1));
            tabInfoList.add(new TabInfo(1, getString(R.string.f2)));
        }

        if (hasDay) {
            fragments.add(RankingRoomItemFragmentNew.newInstance(type, 2));
            tabInfoList.add(new TabInfo(2, getString(R.string.W1)));

        }

        if (hasWeek) {
            fragments.add(RankingRoomItemFragmentNew.newInstance(type, 3));
            tabInfoList.add(new TabInfo(2, getString(R.string.w2)));

        }

        if (hasTen) {
            fragments.add(RankingRoomItemFragmentNew.newInstance(type, 4));
            tabInfoList.add(new TabInfo(2, getString(R.string.q2)));

        }

        if (hasMonth) {
            fragments.add(RankingRoomItemFragmentNew.newInstance(type, 5));
            tabInfoList.add(new TabInfo(2, getString(R.string.m2)));
        }

        setupIndicator(tabInfoList);

        pagerAdapter = new BaseIndicatorAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps all pages loaded; ViewPager treats any limit below 1 as 1.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // Resets the recorded position to 0; the id lookup yields -1 when no id maps to 0.
        selectTab(0, findTabIdByPosition(0));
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
            type = getArguments().getInt("type", -1);
            // getBoolean returns false for a missing key, so an absent flag leaves that period
            // out.
            hasHour = getArguments().getBoolean("hasHour");
            hasDay = getArguments().getBoolean("hasDay");
            hasWeek = getArguments().getBoolean("hasWeek");
            hasTen = getArguments().getBoolean("hasTen");
            hasMonth = getArguments().getBoolean("hasMonth");
        }

        // the rank config from the app service overrides the flags passed in the arguments
        List<RanksConfig> ranksConfigs = SC.get(IAppSvr.class).getConfigCtrl().getRanksConfig();
        // Entries are matched on rank type: audio for the audio-room tab, video for any other
        // type. Every matching entry overwrites all five flags, so the last match wins; with no
        // match, the argument flags stay.
        if (ranksConfigs != null && ranksConfigs.size() > 0) {
            for (int i = 0; i < ranksConfigs.size(); i++) {
                RanksConfig ranksConfig = ranksConfigs.get(i);
                if (RankingListActivity.TAB_AUDIO_ROOM == type) {
                    if (RankingListActivity.RANK_TYPE_AUDIO.equals(ranksConfig.getRankType())) {
                        hasHour = ranksConfig.getHasHour();
                        hasDay = ranksConfig.getHasDay();
                        hasWeek = ranksConfig.getHasWeek();
                        hasTen = ranksConfig.getHasTen();
                        hasMonth = ranksConfig.getHasMonth();
                    }
                } else {
                    if (RankingListActivity.RANK_TYPE_VIDEO.equals(ranksConfig.getRankType())) {
                        hasHour = ranksConfig.getHasHour();
                        hasDay = ranksConfig.getHasDay();
                        hasWeek = ranksConfig.getHasWeek();
                        hasTen = ranksConfig.getHasTen();
                        hasMonth = ranksConfig.getHasMonth();
                    }
                }
            }
        }

        onLazyLoadData();
    }
}
