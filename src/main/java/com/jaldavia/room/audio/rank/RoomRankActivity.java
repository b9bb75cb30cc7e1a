/*
 * Shows a ranking screen: a tab header over a ViewPager of RankPageFragment pages, each told by
 * its "page" argument which rank it shows. Video rooms get one tab and one page, other rooms two
 * of each, both decided by the same isVideoRoom check. Tab taps and swipes both end in a
 * RoomAction.OnRankPageChange event carrying the pager position, which a page matches against its
 * own argument as position plus one. setView builds the tabs and then the pages, and the close
 * button finishes the activity.
 */
package com.jaldavia.room.audio.rank;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.base.core.home.TabInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.audio.rank.page.RankPageFragment;
import com.jaldavia.room.databinding.RoomActivityRankBinding;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.CoreUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomRankActivity extends MVPBaseActivity<IRankView, RoomRankPresenter> implements IRankView {
    private RoomActivityRankBinding binding;
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;
    private BaseFragmentPageAdapter pagerAdapter;

    /**
     * Builds the tab header from the first one or two labels and binds it to the pager, so the
     * header indicator follows swipes.
     */
    private void setupTabs() {
        String[] labels = {
                ResUtils.getText(R.string.P),
                ResUtils.getText(R.string.m1),
        };

        CommonNavigator navigator = new CommonNavigator(this);
        List<TabInfo> tabItems = new ArrayList<>();

        // Video rooms only show the first tab
        if (SC.get(IRoomService.class).getRoomSession().getRoomInfo().isVideoRoom()) {
            tabItems.add(new TabInfo(0, labels[0]));
        } else {
            for (int i = 0; i < 2; i++) {
                tabItems.add(new TabInfo(i, labels[i]));
            }
        }

        ImageIndicatorAdapter indicatorAdapter = new ImageIndicatorAdapter(this, tabItems);
        indicatorAdapter.setTextSize(16);
        indicatorAdapter.setSelectedColor(R.color.D);
        indicatorAdapter.setNormalColor(R.color.g);
        // Tab taps go through selectPage rather than straight to the pager, so a tap on the tab
        // already shown still sends the page event.
        indicatorAdapter.setOnItemSelectListener(this::selectPage);

        navigator.setAdapter(indicatorAdapter);
        binding.e.setNavigator(navigator);
        ViewPagerHelper.bind(binding.e, binding.l);

        binding.l.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Restyles the header and sends the rank-page event for the selected position,
                // whether it came from a swipe or a tab tap.
                updateTabStyle(i);
                CoreUtils.send(new RoomAction.OnRankPageChange(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Moves the pager to index. ViewPager calls onPageSelected only when the item changes, so when
     * index is already current the event is sent here instead, and each tap sends one
     * OnRankPageChange either way.
     */
    private void selectPage(int index) {
        boolean unchanged = binding.l.getCurrentItem() == index;
        binding.l.setCurrentItem(index);
        if (unchanged) {
            CoreUtils.send(new RoomAction.OnRankPageChange(index));
        }
    }

    @Override
    public View getContentView() {
        binding = RoomActivityRankBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void findView() {

    }

    @Override
    public void setView() {
        setupTabs();
        setupPages();
    }

    @Override
    public void setListener() {
        binding.b.setOnClickListener(this::onCloseClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the page listener so pager callbacks no longer reach this activity after it is
        // destroyed.
        if (binding.l != null) {
            binding.l.setOnPageChangeListener(null);
        }
    }

    @Override
    public boolean statusMode() {
        return false;
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Swaps the header backgrounds and icon: position 0 gets the first set, every other position
     * the second.
     */
    private void updateTabStyle(int pos) {
        if (pos == 0) {
            binding.f.setBackgroundResource(R.drawable.g5);
            binding.k.setBackgroundResource(R.drawable.d5);
            binding.d.setImageResource(R.drawable.g);
        } else {
            binding.f.setBackgroundResource(R.drawable.U0);
            binding.k.setBackgroundResource(R.drawable.c5);
            binding.d.setImageResource(R.drawable.k);
        }
    }

    /**
     * Appends one RankPageFragment with page 1 and, for non-video rooms, a second with page 2, so
     * each page value is its pager position plus one, as RankPageFragment.onPageChanged expects.
     */
    private void setupPages() {
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }

        Bundle arguments = new Bundle();
        arguments.putInt("page", 1);
        BaseFragmentPageAdapter.PagerContent wealthPage = new BaseFragmentPageAdapter.PagerContent(
                RankPageFragment.class,
                arguments,
                "WealthRankPageFragment"
        );
        pagerContents.add(wealthPage);


        if (!SC.get(IRoomService.class).getRoomSession().getRoomInfo().isVideoRoom()) {
            arguments = new Bundle();
            arguments.putInt("page", 2);
            BaseFragmentPageAdapter.PagerContent charmPage = new BaseFragmentPageAdapter.PagerContent(
                    RankPageFragment.class,
                    arguments,
                    "CharmRankPageFragment"
            );
            pagerContents.add(charmPage);
        }

        if (pagerAdapter == null) {
            pagerAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), pagerContents);
        }
        binding.l.setAdapter(pagerAdapter);
        // Keeps all pages (at most two here) loaded instead of recreating them on swipes.
        binding.l.setOffscreenPageLimit(pagerContents.size());
    }

    @NonNull
    @Override
    protected RoomRankPresenter createPresenter() {
        return new RoomRankPresenter();
    }
}
