/*
 * Runs the shop screen: a ViewPager with SvipFragment at index 0 and MallFragment at index 1, a
 * tab indicator, and an overlay that previews item animations. onCreate reads the "fromType"
 * extra, wires the back and backpack buttons, and builds the tabs. It then asks the pay core for
 * wallet and SVIP data and picks the opening tab; onNewIntent picks the tab again when the
 * activity is reused. Preview events reach onShopCarPreviewAction on the main thread, which finds
 * a cached file or downloads one, then plays it through VapManage on animView or as SVGA in
 * svgaImageView. The pager listener keeps the indicator, currentTab and the divider background in
 * step.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.core.BaseApp;
import com.base.core.home.TabInfo;
import com.base.core.pay.IPayCore;
import com.base.core.pay.bean.UserSvipInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.app.databinding.ActivityCarBinding;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.gift.GiftAnimCallback;
import com.jaldavia.mobile.gift.VapManage;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat;
import com.jaldavia.mobile.ui.me.shopping.fragment.MallFragment;
import com.jaldavia.mobile.ui.me.shopping.fragment.SvipFragment;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.mobile.utils.FileUtil;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.gift.DownloadCallback;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.baseview.BaseActivity;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.JsonParserUtil;
import com.tencent.qgame.animplayer.AnimView;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Route(path = "/MGMineCOMMON/Mall")
public class ShopActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ActivityCarBinding binding;
    private MallFragment mallFragment;
    private SvipFragment svipFragment;
    /**
     * Log tag for every L call in this class.
     */
    private String tag = "ShopActivity";
    private int fromType;
    /**
     * Package-visible so the ARouter injector can assign it from the "fromType" extra; the tab
     * logic below reads fromType instead.
     */
    @Autowired
    int autowiredFromType;
    private boolean svgaPlaying = false;
    /**
     * Selected page index, 0 for SvipFragment and 1 for MallFragment as ordered in
     * createFragments; onPageSelected keeps it current.
     */
    private int currentTab = 0;

    /**
     * Starts the SVGA overlay hidden, playing once and clearing its frames after stop; onFinished
     * hides it again, so it is only visible while an animation runs.
     */
    private void initSvgaView() {
        binding.svgaImageView.setVisibility(View.GONE);
        binding.svgaImageView.setClearsAfterStop(true);
        binding.svgaImageView.setLoops(1);
        binding.svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onFinished() {
                svgaPlaying = false;
                binding.svgaImageView.setVisibility(View.GONE);
                binding.svgaImageView.clearAnimation();
            }

            @Override
            public void onPause() {
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onKnapsackClick(View view) {
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100005", JsonParserUtil.toJson(new BaseLogAction("79")));
        MyKnapsackActivity.start(this);
    }

    public static void start(Context context) {
        ShopActivity.startWithType(context, 0);
    }

    public static void startWithType(Context context, int fromType) {
        RouterManager.INSTANCE.openPage("/MGMineCOMMON/Mall", map -> {
            map.put("fromType", fromType);
            return null;
        });
    }

    /**
     * Clears both the resource and the color before applying the new one, so page 0 shows drawable
     * d and any other page the plain color C.
     */
    private void updateTabBackground(int position) {
        binding.secondDividerView.setBackgroundResource(0);
        binding.secondDividerView.setBackgroundColor(0);
        if (position == 0) {
            binding.secondDividerView.setBackgroundResource(R.drawable.d);
        } else {
            binding.secondDividerView.setBackgroundColor(ContextCompat.getColor(this, R.color.C));
        }
    }

    /**
     * ViewPager only calls onPageSelected when the item actually changes, so selecting the page
     * already shown does not refresh the divider background.
     */
    private void setCurrentTab(int position) {
        binding.viewPager.setCurrentItem(position);
    }

    /**
     * Builds the fragment adapter and the two labelled tabs. Tapping a tab moves the pager through
     * setCurrentTab, and pager movement reaches the indicator through this activity's
     * OnPageChangeListener methods.
     */
    private void initTabs() {
        BaseIndicatorAdapter pagerAdapter = new BaseIndicatorAdapter(getSupportFragmentManager(), createFragments());
        List<TabInfo> tabs = new ArrayList<>();
        tabs.add(new TabInfo(0, ResUtils.getText(R.string.o4)));
        tabs.add(new TabInfo(1, ResUtils.getText(R.string.E4)));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        ImageIndicatorAdapter adapter = new ImageIndicatorAdapter(this, tabs);
        adapter.setSelectedColor(R.color.D);
        adapter.setNormalColor(R.color.U);
        adapter.setOnItemSelectListener(index -> setCurrentTab(index));
        adapter.setTextSize(20);
        adapter.setIconRes(R.drawable.A0);
        adapter.setIndicatorWidth(15.0F);
        adapter.setIndicatorHeight(5.0F);
        adapter.setLeftMargin(20.0F);
        adapter.setRightMargin(20.0F);
        commonNavigator.setAdapter(adapter);
        binding.indicator.setNavigator(commonNavigator);
        binding.viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        binding.viewPager.setAdapter(pagerAdapter);
        // With tabs.size() equal to 2, this limit keeps both fragments alive while the other one
        // is shown.
        binding.viewPager.setOffscreenPageLimit(tabs.size());
        binding.viewPager.addOnPageChangeListener(this);
    }

    /**
     * fromType 1 or 5 opens tab 1. fromType 3 opens tab 1 only when SVIP info is present and says
     * the user is not SVIP. Any other value leaves currentTab at 0; for example, fromType 3 with
     * no SVIP info yet stays on tab 0.
     */
    private void initDefaultTab() {
        IPayCore payCore = CoreManager.getCore(IPayCore.class);
        // Whatever SVIP info the pay core holds at this moment; it can be null.
        UserSvipInfo currentUserSvipInfo = payCore.getCurrentUserSvipInfo();
        if (fromType == 1 || fromType == 5) {
            currentTab = 1;
        } else if (fromType == 3) {
            if (currentUserSvipInfo != null && !currentUserSvipInfo.isSVip()) {
                currentTab = 1;
            }
        }
        setCurrentTab(currentTab);
        // The pager already starts on page 0, so selecting it fires no onPageSelected and the
        // background has to be set here.
        if (currentTab == 0) {
            updateTabBackground(0);
        }
    }

    @Override
    public View getContentView() {
        // Every other method reaches views through this binding, so it must exist before findViews
        // or initTabs run.
        binding = ActivityCarBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void findView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void setView() {

    }

    /**
     * Order matters: fromType is read before initDefaultTab uses it, and initTabs attaches the
     * pager adapter before initDefaultTab selects a page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readFromType(getIntent());
        CoreUtils.register(this);
        findViews();
        initTabs();
        // Expects the profile and its user info to be present, as the uid is read straight through
        // that chain.
        CoreManager.getCore(IPayCore.class).queryWalletInfo(SC.get(IUserService.class).getProfile().getUserInfo().getUid());
        CoreManager.getCore(IPayCore.class).getUserSVipInfo();
        initDefaultTab();
        // Only onVideoConfigReady acts: it resizes animView to the reported animation size, with
        // the layout change posted to the main thread.
        VapManage.Companion.getInstance().setCallback(new GiftAnimCallback() {
            private void adjustAnimSize(int windowWidth, int windowHeight, AnimView animView) {
                adjustSvgaSize(windowWidth, windowHeight, animView);
            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onVideoConfigReady(AnimView view, final int windowWidth, final int windowHeight) {
                L.info(tag, "onVideoConfigReady width: %d, height: %d", windowWidth, windowHeight);
                if (view != null) {
                    CoreUtils.runInMainThread(() -> {
                        adjustAnimSize(windowWidth, windowHeight, view);
                    });
                }
            }

            @Override
            public void onError(@NonNull String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the CoreUtils.register call in onCreate.
        CoreUtils.unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases the gift manager and clears VapManage once the activity's window is gone.
        SC.get(IGiftService.class).getGiftManager().release();
        VapManage.Companion.getInstance().clear();
        super.onDetachedFromWindow();
    }

    /**
     * List order fixes the tab indexes used by currentTab and fromType; the fields keep references
     * so onNewIntent can reach svipFragment.
     */
    public List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(svipFragment = new SvipFragment());
        fragments.add(mallFragment = new MallFragment());
        return fragments;
    }

    // Fits the view to the screen width keeping the aspect ratio, capped at the screen height.
    private void adjustSvgaSize(float width, float height, View view) {
        // Views whose params are not RelativeLayout.LayoutParams are left unchanged.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            int maxWidth = DensityUtil.getScreenWidth(this);
            // Float math, truncated: on a 1080 by 2340 screen, a 750 by 1334 animation gives 1080
            // * 1334 / 750 = 1920.96, so 1920, which is under 2340 and kept. A width of 0 makes
            // the quotient infinite, which casts to Integer.MAX_VALUE and is then capped to the
            // screen height.
            int maxHeight = (int) (maxWidth * height / width);
            int mHeight = DensityUtil.getScreenHeight(this);
            if (maxHeight > mHeight) {
                maxHeight = mHeight;
            }
            layoutParams.width = maxWidth;
            layoutParams.height = maxHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    private void findViews() {
        // Fits the R.id.N8 view to the status bar height.
        StatusBarCompat.setHeightToStatusBar(this, findViewById(R.id.N8));
        binding.imageView.setOnClickListener((View view) -> onBackClick(view));
        binding.roundTextView.setOnClickListener((View view) -> onKnapsackClick(view));
        initSvgaView();
    }

    /**
     * Decodes an SVGA file from disk; the path doubles as the parser's cache key, and the final
     * true has the parser close the stream. A missing file throws in the FileInputStream
     * constructor and is only logged.
     */
    private void drawSvgaFile(String path) {
        try {
            SVGAParser parser = new SVGAParser(BaseApp.getContext());
            parser.decodeFromInputStream(new FileInputStream(path), path, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    L.info(tag, "drawSvgaEffectByFile " + path);
                    // Resizes the overlay to the animation's own size before showing it.
                    adjustSvgaSize((float) videoItem.getVideoSize().getWidth(), (float) videoItem.getVideoSize().getHeight(), binding.svgaImageView);
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    binding.svgaImageView.setImageDrawable(drawable);
                    binding.svgaImageView.startAnimation();
                    binding.svgaImageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    L.error(tag, "drawSvgaEffectByFile onError " + path);
                }
            }, true);
        } catch (Exception e) {
            L.error(tag, "drawSvgaEffectByFile exception ", e);
        }
    }

    // Type 1 previews as an mp4 (VAP) animation, anything else as SVGA.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCarPreviewAction(CommonAction.OnShopCarPreviewAction action) {
        // An empty path means nothing is cached yet, so the file is first downloaded with an "mp4"
        // or "svga" extension. Both branches then dispatch the same way and must be changed
        // together.
        String path = FileUtil.INSTANCE.getCachedFilePath(action.getId(), action.getUrl());
        String extraString = action.getId() == 1 ? "mp4" : "svga";
        if (TextUtils.isEmpty(path)) {
            SC.get(IGiftService.class).getGiftManager().download(action.getUrl(), extraString, new DownloadCallback() {
                @Override
                public void onDownloadSuccess(String path) {
                    L.info(tag, "drawSvgaEffect onDownloadSuccess: " + action.getUrl());
                    if (action.getId() == 1) {
                        VapManage.Companion.getInstance().play(binding.animView, new File(path));
                    } else {
                        drawSvgaFile(path);
                    }
                }

                @Override
                public void onDownloadFail() {
                    L.info(tag, "drawSvgaEffect onDownloadFail: " + action.getUrl());
                }
            });
        } else {
            if (action.getId() == 1) {
                VapManage.Companion.getInstance().play(binding.animView, new File(path));
            } else {
                drawSvgaFile(path);
            }
        }
    }

    /**
     * Unlike initDefaultTab, only fromType 4 opens tab 0 here, and svipFragment then reloads. Any
     * other value, including a missing extra read as 0, opens tab 1.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readFromType(intent);
        if (fromType == 4) {
            currentTab = 0;
        } else {
            currentTab = 1;
        }
        setCurrentTab(currentTab);
        if (currentTab == 0) {
            updateTabBackground(0);
            if (svipFragment != null) {
                svipFragment.startInitialLoad();
            }
        }
    }

    private void readFromType(Intent intent) {
        // Defaults to 0 when the intent has no "fromType" extra.
        fromType = intent.getIntExtra("fromType", 0);
    }

    /**
     * Scroll callbacks are forwarded so the indicator follows the pager.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        binding.indicator.onPageScrollStateChanged(state);
    }

    /**
     * Besides moving the indicator, records the page and refreshes the divider background.
     */
    @Override
    public void onPageSelected(int position) {
        binding.indicator.onPageSelected(position);
        currentTab = position;
        updateTabBackground(position);
    }
}
