/*
 * Runs the gift shop screen: a toolbar, two tabs and a two-page pager, with an SVGA view that can
 * play a one-shot animation. The base activity's hooks are expected to call getContentView first,
 * which creates the binding that every other method reads. setListener then wires the toolbar
 * buttons to finish and to opening the knapsack screen. setView prepares the animation view,
 * builds the tab indicator and fills the pager. Tab positions map directly to pager indexes.
 */
package com.jaldavia.gift.shop;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import com.base.core.home.TabInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.gift.R;
import com.jaldavia.gift.databinding.GiftActivityShopBinding;
import com.jaldavia.gift.shop.knapsack.ShopKnapsackActivity;
import com.jaldavia.gift.shop.knapsack.dress.KnapsackDressFragment;
import com.jaldavia.gift.shop.knapsack.gift.KnapsackGiftFragment;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GiftShopActivity extends MVPBaseActivity<IShopView, GiftShopPresenter> implements IShopView {

    /**
     * Page descriptions handed to pageAdapter; the adapter keeps this same list.
     */
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;
    /**
     * Created once and reused if initViewPager runs again.
     */
    private BaseFragmentPageAdapter pageAdapter;


    @Override
    public View getContentView() {
        // Must run before setListener and setView, because they dereference binding, which is null
        // until this assignment.
        binding = GiftActivityShopBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void findView() {
    }

    @Override
    public void setListener() {
        // The left toolbar button closes this activity and the right one opens
        // ShopKnapsackActivity.
        binding.toolbar.setOnLeftImgBtnClickListener(this::finish);
        binding.toolbar.setOnRightImgBtnClickListener(this::openKnapsack);
    }

    @Override
    public void setView() {
        // The SVGA view is set up before the tabs and pages, so it stays hidden until an animation
        // is shown.
        setupSvga();
        initMagicIndicator();
        initViewPager();
    }


    // ##############################  animation svga  ##############################

    boolean animating;

    /**
     * Starts the view hidden, plays each animation once and clears the last frame when it stops,
     * so nothing is left on screen afterwards.
     */
    private void setupSvga() {
        binding.svgaImage.setVisibility(View.GONE);
        binding.svgaImage.setClearsAfterStop(true);
        binding.svgaImage.setLoops(1);
        binding.svgaImage.setCallback(new SVGACallback() {
            @Override
            public void onRepeat() {
            }

            @Override
            public void onFinished() {
                // Resets the flag and hides the view once the single loop ends, which returns the
                // screen to its idle state.
                animating = false;
                binding.svgaImage.setVisibility(View.GONE);
                binding.svgaImage.clearAnimation();
            }

            @Override
            public void onStep(int i, double v) {
            }

            @Override
            public void onPause() {
            }
        });
    }

    /**
     * On a successful parse, the view shows the parsed animation, starts it, makes itself visible
     * and fades from alpha 0 to 1 over 800 ms.
     */
    private final SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            binding.svgaImage.setImageDrawable(drawable);
            binding.svgaImage.startAnimation();
            binding.svgaImage.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.svgaImage, "alpha", 0.0f, 1.0f).setDuration(800L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }

        @Override
        public void onError() {
            // No animation will run after a parse error, so the flag is cleared here instead of in
            // onFinished.
            animating = false;
        }
    };


    // ##############################  navigation bar  ##############################

    private void openKnapsack() {
        ShopKnapsackActivity.launch(this);
    }


    // ##############################  indicator  ##############################

    private void selectPage(int position) {
        // Receives the tapped tab's position and uses it directly as the pager index: tab 0 opens
        // the dress page and tab 1 opens the gift page.
        binding.viewPager.setCurrentItem(position);
    }

    private void initMagicIndicator() {
        // Two tabs with ids 1 and 2; their order must match the order of pagerContents, because
        // positions are shared.
        List<TabInfo> integerList = new ArrayList();
        TabInfo tabInfo = new TabInfo(1, ResUtils.getText(R.string.d));
        integerList.add(tabInfo);
        TabInfo tabInfo2 = new TabInfo(2, ResUtils.getText(R.string.f));
        integerList.add(tabInfo2);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The final argument is 4 dp converted to pixels for the current screen density.
        CommonMagicIndicatorAdapter commonMagicIndicatorAdapter = new CommonMagicIndicatorAdapter(this, integerList, UIUtil.dip2px(this, 4.0));
        commonMagicIndicatorAdapter.setSelectedColorRes(R.color.a);
        commonMagicIndicatorAdapter.setOnItemSelectListener(this::selectPage);
        commonNavigator.setAdapter(commonMagicIndicatorAdapter);
        binding.magicIndicator.setNavigator(commonNavigator);

        binding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The limit equals the tab count (2), so both pages stay created while either one is
        // shown.
        binding.viewPager.setOffscreenPageLimit(integerList.size());
        // Links the indicator and the pager so that swiping the pager also moves the indicator.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }


    // ##############################  viewPager  ##############################

    private void initViewPager() {
        // The list is created only once, but the two entries below are appended on every call.
        if (pagerContents == null) {
            pagerContents = new ArrayList<>();
        }

        // Each page is given its fragment class, an empty Bundle of arguments and a string label.
        BaseFragmentPageAdapter.PagerContent pagerContentOne = new BaseFragmentPageAdapter.PagerContent(KnapsackDressFragment.class, new Bundle(), "KnapsackDressFragment");
        BaseFragmentPageAdapter.PagerContent pagerContentTwo = new BaseFragmentPageAdapter.PagerContent(KnapsackGiftFragment.class, new Bundle(), "KnapsackGiftFragment");

        pagerContents.add(pagerContentOne);
        pagerContents.add(pagerContentTwo);

        if (pageAdapter == null) {
            pageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), pagerContents);
        }

        binding.viewPager.setAdapter(pageAdapter);

        // With two pages, this limit keeps both fragments alive when switching between tabs.
        binding.viewPager.setOffscreenPageLimit(pagerContents.size());
    }

    /**
     * Assigned in getContentView and read by every other method and callback here.
     */
    GiftActivityShopBinding binding;

    // ##############################  MVP  ##############################

    @NonNull
    @Override
    protected GiftShopPresenter createPresenter() {
        // Gives the base activity a fresh presenter for this IShopView.
        return new GiftShopPresenter();
    }
}
