/*
 * Hosts a two-page screen: a tab indicator row above a view pager whose first page is
 * TaskCenterFragment and second ExchangeToolFragment. initData builds the indicator first and the
 * pager second, and both read binding, so createContentView must already have run. Tabs and pages
 * are matched by index: a tab click calls switchPage with its position, and ViewPagerHelper keeps
 * the selected tab in step with the pager. The presenter is a plain TaskPresenter made in
 * createPresenter.
 */
package com.jaldavia.user.task;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.base.core.home.TabInfo;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter.PagerContent;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserActivityTaskCenterBinding;
import com.jaldavia.user.task.center.TaskCenterFragment;
import com.jaldavia.user.task.tool.ExchangeToolFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskCenterActivity extends MVPBaseActivity<ITaskView, TaskPresenter> implements ITaskView {

    private UserActivityTaskCenterBinding binding;

    private List<PagerContent> pagerContents;
    private BaseFragmentPageAdapter pagerAdapter;

    public void onPageDestroy() {
    }

    @Override
    public View createContentView() {
        binding = UserActivityTaskCenterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void bindListeners() {
        binding.toolBar.setOnLeftImgBtnClickListener(this::finish);
        binding.toolBar.setOnRightImgBtnClickListener(TaskCenterActivity::onRightButtonClick);
    }

    private static void onRightButtonClick() {
    }

    @Override
    public void initData() {
        initIndicator();
        initPager();
    }

    private void initIndicator() {
        // Title order must match the page order added in initPager: index 0 is the task center
        // page, index 1 the exchange tool page.
        final String[] tabTitles = new String[]{
                getString(R.string.h0),
                getString(R.string.y)};

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        List<TabInfo> tabInfoList = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // Each tab id is its array index, 0 or 1, the same index the pager uses for the
            // matching page.
            TabInfo tabInfo = new TabInfo(i, tabTitles[i]);
            tabInfoList.add(tabInfo);
        }

        ImageIndicatorAdapter adapter = new ImageIndicatorAdapter(this, tabInfoList);
        adapter.setTextSize(16);
        adapter.setNormalColor(R.color.b);
        adapter.setSelectedColor(R.color.d);
        adapter.setIconRes(R.drawable.S);
        adapter.setIndicatorHeight(2);
        adapter.setIndicatorWidth(10);
        adapter.setIndicatorRoundRadius(3);
        adapter.setIndicatorBottomMargin(3);
        adapter.setOnItemSelectListener(position -> this.switchPage(position));

        commonNavigator.setAdapter(adapter);
        binding.indicator.setNavigator(commonNavigator);
        // Links indicator and pager in the other direction as well, so swiping the pager moves the
        // selected tab.
        ViewPagerHelper.bind(binding.indicator, binding.pager);
    }

    private void switchPage(int position) {
        binding.pager.setCurrentItem(position);
    }

    private void initPager() {
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }

        // Both pages get an empty Bundle as arguments and the same tag value.
        PagerContent taskCenterContent = new PagerContent(
                TaskCenterFragment.class, new Bundle(),
                MVPBaseFragment.TAG);

        PagerContent exchangeToolContent = new PagerContent(
                ExchangeToolFragment.class, new Bundle(),
                MVPBaseFragment.TAG);

        pagerContents.add(taskCenterContent);
        pagerContents.add(exchangeToolContent);

        if (pagerAdapter == null) {
            pagerAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), pagerContents);
        }

        binding.pager.setAdapter(pagerAdapter);
        // With two pages the limit is 2, which keeps both fragments attached when the user
        // switches between tabs.
        binding.pager.setOffscreenPageLimit(pagerContents.size());
    }

    @Override
    @NonNull
    protected TaskPresenter createPresenter() {
        return new TaskPresenter();
    }
}
