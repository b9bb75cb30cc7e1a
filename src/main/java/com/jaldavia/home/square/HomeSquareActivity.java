/*
 * Shows a screen with one tab, whose pager hosts the broadcast wall fragment, and a tab indicator
 * kept in step with that pager. getContentView inflates the binding, and every other method
 * reaches its views through it, so it must run before setListener and setView. setView builds the
 * tabs, then the pager, then logs a view event. start() passes a tabId extra, and setupPager uses
 * it to choose the first page, ignoring values out of range. The toolbar's left button closes the
 * screen; its right button opens a web page and logs a click.
 */
package com.jaldavia.home.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.core.WebUrl;
import com.base.core.home.TabInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.R;
import com.jaldavia.home.databinding.HomeActivitySquareBinding;
import com.jaldavia.home.square.broadcastwall.BroadcastWallFragment;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.dalvenix.core.util.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The ARouter path lets this screen be opened by route as well as through start().
 */
@Route(path = "/MGMessageHOME/GiftWall")
public class HomeSquareActivity extends MVPBaseActivity<ISquareView, HomeSquarePresenter> implements ISquareView {

    /**
     * Set in getContentView; it is null until then, so setupTabs, setupPager and setListener
     * depend on that call having happened.
     */
    private HomeActivitySquareBinding binding;
    private BaseFragmentPageAdapter pagerAdapter;
    /**
     * Created on the first setupPager call, and each call appends one BroadcastWallFragment entry;
     * the pager adapter keeps a reference to this same list.
     */
    private List<BaseFragmentPageAdapter.PagerContent> pageContents;

    /**
     * The tab titles come from a string resource, so there is exactly one tab, with index 0,
     * matching the single page that setupPager adds.
     */
    private void setupTabs() {
        String[] tabNames = new String[]{ResUtils.getText(R.string.L1)};
        CommonNavigator navigator = new CommonNavigator(this);

        List<TabInfo> tabInfos = new ArrayList<>();
        tabInfos.add(new TabInfo(0, tabNames[0]));

        ImageIndicatorAdapter indicatorAdapter = new ImageIndicatorAdapter(this, tabInfos);
        indicatorAdapter.setTextSize(16);
        indicatorAdapter.setIconRes(R.drawable.n);
        indicatorAdapter.setIndicatorHeight(9.0F);
        indicatorAdapter.setIndicatorWidth(9.0F);
        indicatorAdapter.setIndicatorTopMargin(10.0F);
        indicatorAdapter.setIndicatorBottomMargin(0.0F);
        indicatorAdapter.setOnItemSelectListener(new ImageIndicatorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // A tap on a tab moves the pager; the bind below carries pager swipes back to the
                // indicator.
                binding.pager.setCurrentItem(position);
            }
        });
        navigator.setAdapter(indicatorAdapter);
        binding.indicator.setNavigator(navigator);
        ViewPagerHelper.bind(binding.indicator, binding.pager);
    }

    private void setupPager() {
        if (pageContents == null) {
            pageContents = new ArrayList<>();
        }
        //全服礼物墙
        BaseFragmentPageAdapter.PagerContent pagerContent = new BaseFragmentPageAdapter.PagerContent(BroadcastWallFragment.class
                , new Bundle(), MVPBaseFragment.PAGE_TAG);
        pageContents.add(pagerContent);
        if (pagerAdapter == null) {
            // Built only once, around pageContents, so the pager reads whatever entries that list
            // holds.
            pagerAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), pageContents);
        }

        binding.pager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so every page stays alive; with the single
        // page this is 1.
        binding.pager.setOffscreenPageLimit(pageContents.size());
        if (getIntent() != null) {
            int tabId = getIntent().getIntExtra("tabId", 0);
            // An out-of-range tabId is ignored and the pager stays on page 0; with one page, a
            // tabId of 1 or -1 changes nothing.
            if (tabId < pageContents.size() && tabId >= 0) {
                binding.pager.setCurrentItem(tabId);
            }
        }
    }

    /**
     * Builds an explicit intent carrying tabId, which setupPager reads back with a default of 0.
     */
    public static void start(Context context, int tabId) {
        Intent intent = new Intent();
        intent.putExtra("tabId", tabId);
        intent.setClass(context, HomeSquareActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void findView() {

    }

    @Override
    public View getContentView() {
        binding = HomeActivitySquareBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected HomeSquarePresenter createPresenter() {
        return new HomeSquarePresenter();
    }

    @Override
    public void setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener(new BaseToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftImgBtnClick() {
                finish();
            }
        });
        binding.toolBar.setOnRightImgBtnClickListener(new BaseToolBar.OnRightImgBtnClickListener() {
            @Override
            public void onRightImgBtnClick() {
                CommonWebViewActivity.start(HomeSquareActivity.this, WebUrl.USER_INTIMATE_BROADCAST);
                // The web page is opened first, then event "100004" is logged with action "13"
                // serialized as JSON.
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100004", JsonParserUtil.toJson(new BaseLogAction("13")));
            }
        });
    }

    @Override
    public void setView() {
        // Tabs are set up first, so the indicator is already bound to the pager when setupPager
        // selects the starting page.
        setupTabs();
        setupPager();
        // Logs event "100004" with action "12" each time setView runs.
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100004", JsonParserUtil.toJson(new BaseLogAction("12")));
    }
}
