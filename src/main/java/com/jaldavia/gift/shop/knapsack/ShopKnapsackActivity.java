/*
 * Backpack screen with two tabs, each a pager page holding a ShopCarFragment with tabId 1 or 2,
 * linked to a tab strip. setView builds, in order, the SVGA animation view, the tab strip and the
 * pager. Selecting a tab moves the pager, and ViewPagerHelper feeds pager swipes back to the
 * strip. The animation view starts hidden, plays once, and on finishing hides itself and clears
 * isAnimating.
 */
package com.jaldavia.gift.shop.knapsack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.base.core.home.TabInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.gift.R;
import com.jaldavia.gift.databinding.GiftActivityShopKnapsackBinding;
import com.jaldavia.gift.shop.car.ShopCarFragment;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.opensource.svgaplayer.SVGACallback;

import java.util.ArrayList;
import java.util.List;

//背包
public class ShopKnapsackActivity extends MVPBaseActivity<IKnapsackView, KnapsackPresenter> implements IKnapsackView {
    
    /**
     * Entries are added in tab order, so position 0 is tabId 1 and position 1 is tabId 2, matching
     * the strip's indices.
     */
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;
    private BaseFragmentPageAdapter pagerAdapter;
    private GiftActivityShopKnapsackBinding binding;
    
    
    /**
     * Cleared by the animation's onFinished callback.
     */
    private boolean isAnimating = false;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ShopKnapsackActivity.class));
    }
    
    private void initSvgaView() {
        binding.d.setVisibility(View.GONE);
        // Stopping the animation clears its last frame instead of leaving it drawn.
        binding.d.setClearsAfterStop(true);
        
        binding.d.setCallback(new SVGACallback() {
            @Override
            public void onRepeat() {
    
            }
    
            @Override
            public void onFinished() {
                // Resets state after the single loop so the view is hidden and ready for another
                // play.
                isAnimating = false;
                binding.d.setVisibility(View.GONE);
                binding.d.clearAnimation();
            }
    
            @Override
            public void onStep(int i, double v) {
    
            }
    
            @Override
            public void onPause() {
    
            }
        });
        // One loop makes onFinished fire after a single pass.
        binding.d.setLoops(1);
        
    }
    
    private void onCloseClick(View view) {
        close();
    }
    
    public void close() {
    
    }
    
    /**
     * The strip index maps directly to the pager page because tabs and pages are built in the same
     * order.
     */
    private void selectTab(int position) {
        binding.f.setCurrentItem(position);
    }
    
    private void initTabs() {
        List<TabInfo> tabs = new ArrayList<>();
        // Ids 1 and 2 line up with the tabId values given to the two pages in initPager.
        tabs.add(new TabInfo(1, ResUtils.getText(R.string.b)));
        tabs.add(new TabInfo(2, ResUtils.getText(R.string.m)));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        CommonMagicIndicatorAdapter adapter = new CommonMagicIndicatorAdapter(this, tabs, UIUtil.dip2px(this, 4.0));
        adapter.setSelectedColorRes(R.color.a);
        adapter.setOnItemSelectListener(position -> {
            selectTab(position);
        });
        commonNavigator.setAdapter(adapter);
        binding.c.setNavigator(commonNavigator);
        binding.f.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // A limit equal to the tab count keeps both pages alive while switching, so neither
        // fragment is rebuilt and requeries.
        binding.f.setOffscreenPageLimit(tabs.size());
        // Links pager scroll and selection back to the strip; without it, swiping would not move
        // the indicator.
        ViewPagerHelper.bind(binding.c, binding.f);
    }
    
    // 初始化 tabId 为 1 和 2 的 fragment
    private void initPager() {
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }
        // Each fragment gets its own bundle, since the arguments carry a different tabId.
        Bundle tabPackage = new Bundle();
        Bundle tabMyPackage = new Bundle();
        tabPackage.putInt("tabId", 1);
        tabMyPackage.putInt("tabId", 2);
        BaseFragmentPageAdapter.PagerContent content = new BaseFragmentPageAdapter.PagerContent(ShopCarFragment.class, tabPackage, "ShopCarFragment1");
        BaseFragmentPageAdapter.PagerContent myContent = new BaseFragmentPageAdapter.PagerContent(ShopCarFragment.class, tabMyPackage, "ShopCarFragment2");
        pagerContents.add(content);
        pagerContents.add(myContent);
        // Created once and reused if initPager runs again.
        if (pagerAdapter == null) {
            pagerAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), pagerContents);
        }
        binding.f.setAdapter(pagerAdapter);
        binding.f.setOffscreenPageLimit(pagerContents.size());
    }
    
    @Override
    public void setView() {
        // All three init steps dereference the binding, which getContentView must already have
        // assigned.
        initSvgaView();
        initTabs();
        initPager();
    }
    
    @NonNull
    @Override
    protected KnapsackPresenter createPresenter() {
        return new KnapsackPresenter();
    }
    
    @Override
    public View getContentView() {
        // Every view used by the init methods and listeners is reached through this binding.
        binding = GiftActivityShopKnapsackBinding.c(getLayoutInflater());
        return binding.getRoot();
    }
    
    @Override
    public void findView() {
        
    }
    
    @Override
    public void setListener() {
        // The title bar's left button finishes the activity, while the close view routes to
        // onCloseClick.
        binding.b.setOnLeftImgBtnClickListener(this::finish);
        binding.e.setOnClickListener(this::onCloseClick);
    }
    
    
}
