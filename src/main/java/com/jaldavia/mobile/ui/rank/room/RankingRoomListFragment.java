/*
 * Builds a pager of room ranking pages, one per ranking period (hourly, daily, weekly, ten-day,
 * monthly) that the area supports, and links it to a tab control chosen by source: a radio group
 * when source is 0, an image indicator strip when source is 1. onViewCreated reads the arguments,
 * shows the matching container and calls onLazyLoadData, which builds the pages, the tabs and the
 * radio id-to-position map in one pass. Radio checks and page swipes both go through selectTab,
 * which keeps checkedId, currentPosition, the radio group and the pager in step.
 */
package com.jaldavia.mobile.ui.rank.room;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.core.home.TabInfo;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.FragmentRankingRoomListBinding;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.ui.rank.RankManage;
import com.jaldavia.mobile.ui.widget.OnPageChangeListener;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.service.api.app.AdditionalProperties;
import com.jaldavia.ui.baseview.BaseFragment;
import com.dalvenix.core.CoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingRoomListFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Rank category passed to every item page; -1 until it is read from the arguments.
     */
    public int type = -1;
    private FragmentRankingRoomListBinding binding;
    private List<Fragment> fragments;
    private BaseIndicatorAdapter pagerAdapter;
    /**
     * Chooses the tab control: 0 uses the radio group, 1 uses the image indicator, and any other
     * value registers no radio ids and builds no indicator.
     */
    private int source = 0;
    private String area;
    private long roomId = -1;

    /**
     * Page index last set through selectTab.
     */
    public int currentPosition = 0;
    // radio button id -> page position
    private Map<Integer, Integer> tabIdToPosition = new HashMap<>();
    /**
     * Radio id last applied by selectTab, or -1 when the page has no radio button;
     * onCheckedChanged compares against it to skip its own echo.
     */
    private int checkedId = -1;

    /**
     * Gives the id the next position, equal to the map's current size. Ids must therefore be
     * registered once each, in page order, after the map is cleared; positions then run 0, 1, 2
     * and match the fragment indices.
     */
    private void registerTab(int tabId) {
        tabIdToPosition.put(tabId, tabIdToPosition.size());
    }

    /**
     * Reverse lookup that scans every entry; returns -1 when no radio id holds the position, as
     * with source 1 where nothing is registered.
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
     * Used only for source 1: wraps the tab list in a styled image indicator and links it to the
     * pager both ways, with tab taps going through selectPage and page movement coming back
     * through the listener in setListener.
     */
    private void setupIndicator(List<TabInfo> tabInfoList) {
        final ImageIndicatorAdapter indicatorTabAdapter = new ImageIndicatorAdapter(getActivity(), tabInfoList);
        indicatorTabAdapter.setTextSize(18);
        indicatorTabAdapter.setIconRes(R.drawable.t0);
        indicatorTabAdapter.setIndicatorHeight(3f);
        indicatorTabAdapter.setIndicatorWidth(10f);
        indicatorTabAdapter.setIndicatorTopMargin(2f);
        indicatorTabAdapter.setIndicatorBottomMargin(3f);
        indicatorTabAdapter.setLeftMargin(6f);
        indicatorTabAdapter.setRightMargin(6f);
        indicatorTabAdapter.setNormalColor(R.color.j);
        indicatorTabAdapter.setSelectedColor(R.color.T);
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(indicatorTabAdapter);
        binding.magicIndicator.setNavigator(commonNavigator);
        indicatorTabAdapter.setOnItemSelectListener(position -> selectPage(position));
        // Draws dividers only between tabs, not before the first or after the last.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    private void selectPage(int position) {
        binding.viewPager.setCurrentItem(position);
    }

    /**
     * Packs the four values under the keys that onViewCreated reads back; source 0 and roomId -1
     * are also the defaults used there.
     */
    public static Fragment newInstance(int type, int mSource, String area, long roomId) {
        Bundle bundle = new Bundle();
        Fragment fragment = new RankingRoomListFragment();
        bundle.putInt("type", type);
        bundle.putInt("source", mSource);
        bundle.putLong("roomId", roomId);
        bundle.putString("area", area);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void findView() {
    }

    @Override
    public void setListener() {
        // Both listeners are installed for every source; each branch below checks source so that
        // only the active tab control is updated.
        binding.radioGroup.setOnCheckedChangeListener(this);
        binding.viewPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (source == 1) {
                    binding.magicIndicator.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (source == 1) {
                    binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (source == 0) {
                    // Maps the page back to its radio id so that a swipe checks the matching
                    // button.
                    selectTab(position, findTabIdByPosition(position));
                } else if (source == 1) {
                    binding.magicIndicator.onPageSelected(position);
                }
            }
        });
    }

    /**
     * checkedId is set before check() because RadioGroup.check calls onCheckedChanged
     * synchronously, and the equal id makes that callback return at once instead of re-entering.
     * With tabId -1 the radio group is left unchanged.
     */
    private void selectTab(int position, int tabId) {
        checkedId = tabId;
        if (tabId != -1) {
            binding.radioGroup.check(tabId);
        }
        currentPosition = position;
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    public void setView() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Skips the callback raised by selectTab's own check() call; ids that are not in the map
        // are ignored.
        if (checkedId == this.checkedId) return;
        Integer position = tabIdToPosition.get(checkedId);
        if (position != null) {
            selectTab(position, checkedId);
        }
    }

    @Override
    public View getContentView() {
        binding = FragmentRankingRoomListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Per-area properties win when present; otherwise each period is looked up by its key. Pages
     * and radio ids are appended in the same fixed order, so position n maps to fragment n.
     * Example: with only day and week supported, firstRadioButton maps to 0 and fifthRadioButton
     * maps to 1.
     */
    private void onLazyLoadData() {
        fragments = new ArrayList<>();
        List<TabInfo> tabInfoList = new ArrayList<>();
        // Clearing first makes registerTab's size-based positions start again at 0 on a reload.
        tabIdToPosition.clear();
        boolean hasHour, hasDay, hasWeek, hasTen, hasMonth;
        AdditionalProperties additionalProperties = RankManage.getAdditionalProperties(area);
        if (additionalProperties != null) {
            hasHour = additionalProperties.getHasHour();
            hasDay = additionalProperties.getHasDay();
            hasWeek = additionalProperties.getHasWeek();
            hasTen = additionalProperties.getHasTen();
            hasMonth = additionalProperties.getHasMonth();
        } else {
            hasHour = RankManage.isSupportedRankType(area, "hourly");
            hasDay = RankManage.isSupportedRankType(area, "day");
            hasWeek = RankManage.isSupportedRankType(area, "week");
            hasTen = RankManage.isSupportedRankType(area, "tenDays");
            hasMonth = RankManage.isSupportedRankType(area, "month");
        }
        if (hasHour) {
            // The second argument is the period code passed to the item page, running from 1 for
            // hourly to 5 for monthly in the order of the blocks below.
            fragments.add(RankingRoomItemFragment.newInstance(type, 1, source, roomId));
            tabInfoList.add(new TabInfo(1, getString(R.string.g2)));
            if (source == 0) {
                binding.secondRadioButton.setVisibility(View.VISIBLE);
                registerTab(binding.secondRadioButton.getId());
            }
        }

        if (hasDay) {
            fragments.add(RankingRoomItemFragment.newInstance(type, 2, source, roomId));
            tabInfoList.add(new TabInfo(2, getString(R.string.X1)));
            if (source == 0) {
                binding.firstRadioButton.setVisibility(View.VISIBLE);
                registerTab(binding.firstRadioButton.getId());
            }
        }

        if (hasWeek) {
            fragments.add(RankingRoomItemFragment.newInstance(type, 3, source, roomId));
            tabInfoList.add(new TabInfo(2, getString(R.string.v2)));
            if (source == 0) {
                binding.fifthRadioButton.setVisibility(View.VISIBLE);
                registerTab(binding.fifthRadioButton.getId());
            }
        }

        if (hasTen) {
            fragments.add(RankingRoomItemFragment.newInstance(type, 4, source, roomId));
            tabInfoList.add(new TabInfo(2, getString(R.string.q2)));
            if (source == 0) {
                binding.fourthRadioButton.setVisibility(View.VISIBLE);
                registerTab(binding.fourthRadioButton.getId());
            }
        }

        if (hasMonth) {
            fragments.add(RankingRoomItemFragment.newInstance(type, 5, source, roomId));
            tabInfoList.add(new TabInfo(2, getString(R.string.n2)));
            if (source == 0) {
                binding.thirdRadioButton.setVisibility(View.VISIBLE);
                registerTab(binding.thirdRadioButton.getId());
            }
        }

        if (source == 1) {
            setupIndicator(tabInfoList);
        }

        pagerAdapter = new BaseIndicatorAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive so that switching tabs does not rebuild them; ViewPager raises
        // any limit below 1 to 1, as happens with zero pages.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // Starts on the first page; for source 1 the id lookup gives -1, so only the pager and
        // currentPosition change.
        selectTab(0, findTabIdByPosition(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated.
        CoreUtils.unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CoreUtils.register(this);


        // Without arguments the field defaults stay, and area stays null.
        if (getArguments() != null) {
            type = getArguments().getInt("type", -1);
            source = getArguments().getInt("source", 0);
            area = getArguments().getString("area", "");
            roomId = getArguments().getLong("roomId", -1);
        }

        // Source 0 shows the radio container and source 1 shows the indicator container; any other
        // value hides the indicator container.
        if (source == 0) {
            binding.relativeLayout.setVisibility(View.VISIBLE);
        } else if (source == 1) {
            binding.frameLayout.setVisibility(View.VISIBLE);
        } else {
            binding.frameLayout.setVisibility(View.GONE);
        }
        onLazyLoadData();
    }
}
