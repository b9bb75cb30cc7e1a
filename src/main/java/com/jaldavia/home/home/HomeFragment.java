/*
 * Builds the home screen: a two-page ViewPager (hall and game) with a matching tab indicator, a
 * rotating banner, and search and country buttons. onCreate asks the presenter for recommended
 * banners, which come back through showBanners. initTabs fills the shared tab list, then builds
 * the indicator and the pager. Banner clicks go through handleSkip, which turns a skip type and
 * URL into a screen launch and then reports the click. onDestroyView drops the binding and both
 * adapters but keeps tabInfos and pagerContents, so a recreated view rebuilds its adapters from
 * the same data.
 */
package com.jaldavia.home.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.base.core.BaseApp;
import com.base.core.Constants;
import com.base.core.ad.AdEvent;
import com.base.core.home.TabInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.R;
import com.jaldavia.home.country.HomeCountryActivity;
import com.jaldavia.home.databinding.HomeFragmentBaseBinding;
import com.jaldavia.home.home.game.HomeGameFragment;
import com.jaldavia.home.home.hall.HomeHallFragment;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.ad.AdManage;
import com.jaldavia.mobile.base.BaseFragmentPageAdapter;
import com.jaldavia.mobile.base.ImageIndicatorAdapter;
import com.jaldavia.mobile.ui.me.shopping.activity.ShopActivity;
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity;
import com.jaldavia.mobile.ui.search.SearchActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.magicindicator.ViewPagerHelper;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.UIHelper;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.home.bean.RecommendBannerInfo;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.MVPBaseFragment;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.JavaUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends MVPBaseFragment<IHomeView, HomePresenter> implements IHomeView {

    private HomeFragmentBaseBinding binding;
    /**
     * The indicator adapter holds this same list, so initTabs clears and refills it in place, and
     * notifyDataSetChanged in initIndicator then sees the new entries.
     */
    private List<TabInfo> tabInfos = new ArrayList<>();
    private ImageIndicatorAdapter indicatorAdapter;
    private BaseFragmentPageAdapter pagerAdapter;
    /**
     * Not reset in onDestroyView, so a recreated view reuses the same two page descriptors with a
     * fresh pager adapter.
     */
    private List<BaseFragmentPageAdapter.PagerContent> pagerContents;

    /**
     * The navigator and adapter are created once per view, because onDestroyView nulls
     * indicatorAdapter; later calls only refresh the existing adapter. ViewPagerHelper.bind makes
     * the indicator follow pager scrolling, and tapping a tab moves the pager through selectPage.
     */
    private void initIndicator() {
        if (indicatorAdapter == null) {
            CommonNavigator nav = new CommonNavigator(getContext());
            indicatorAdapter = new ImageIndicatorAdapter(getContext(), tabInfos);

            indicatorAdapter.setOnItemClickListener(this::selectPage);
            indicatorAdapter.setNormalColor(R.color.home_tab_normal);
            indicatorAdapter.setSelectedColor(R.color.home_tab_selected);
            indicatorAdapter.setNormalTextSize(10);
            indicatorAdapter.setSelectedTextSize(10);
            indicatorAdapter.setIndicatorDrawable(R.drawable.home_tab_indicator);
            indicatorAdapter.setIndicatorWidth(20);

            nav.setAdapter(indicatorAdapter);
            binding.indicator.setNavigator(nav);
            ViewPagerHelper.bind(binding.indicator, binding.viewPager);
        } else {
            indicatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Proceeds only when CommonConstant.canClick() returns true. Banner items set up in
     * showBanners route here, so their clicks carry the "FloatBanner" tag and handleSkip reports
     * them as ClickHomeFloatView.
     */
    private void onFloatBannerClick(RecommendBannerInfo item) {
        if (CommonConstant.canClick()) {
            handleSkip(item.getSkipType(), item.getSkipUrl(), "FloatBanner");
        }
    }

    private void selectPage(int page) {
        binding.viewPager.setCurrentItem(page);
    }

    /**
     * Used as the completion callback that handleSkip passes to AdManage.showAd for the
     * watchAdvertisement action.
     */
    private static void notifyAdWatched() {
        CoreUtils.send(new AdEvent.OnWatchAdvertisementCompleted());
    }

    private void onSearchClick(View itemView) {
        openSearch();
    }

    private void onCountryClick(View itemView) {
        openCountry();
    }

    /**
     * Returns early when the fragment has no activity, and does nothing for a null or empty list.
     * The list only gates the setup, because the pages are always the fixed hall and game pair.
     */
    private void setupPager(List<TabInfo> list) {
        if (getActivity() == null) {
            return;
        }

        if (list != null && list.size() > 0) {
            if (pagerContents == null) {
                pagerContents = new ArrayList<>();
                // Page order must match the tab ids 0 and 1 and updateTabIcon, which treats
                // position 0 as the hall page.
                BaseFragmentPageAdapter.PagerContent homeFragment = new BaseFragmentPageAdapter.PagerContent(HomeHallFragment.class, new Bundle(), "HomeHallFragment");
                BaseFragmentPageAdapter.PagerContent recommendFragment = new BaseFragmentPageAdapter.PagerContent(HomeGameFragment.class, new Bundle(), "HomeGameFragment");
                pagerContents.add(homeFragment);
                pagerContents.add(recommendFragment);
            }

            if (pagerAdapter == null) {
                // The child fragment manager makes the pages nested fragments of this one.
                pagerAdapter = new BaseFragmentPageAdapter(getChildFragmentManager(), pagerContents);
                binding.viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                binding.viewPager.setAdapter(pagerAdapter);
                // The limit equals the page count (2), so neither page is destroyed when the user
                // swipes away from it.
                binding.viewPager.setOffscreenPageLimit(pagerContents.size());
                binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        updateTabIcon(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                binding.viewPager.setCurrentItem(0);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Position 0 shows the hall title icon. Any other position shows the game icon and reports
     * ClickGameTab, which happens on every selection of that page, whether by swipe or by tab tap.
     */
    private void updateTabIcon(int position) {
        if (position == 0) {
            binding.tabIcon.setImageResource(R.drawable.home_title_hall);
        } else {
            binding.tabIcon.setImageResource(R.drawable.home_title_game);

            SC.get(IAppSvr.class).getReporter().reportEvent("ClickGameTab");
        }
    }

    private void initTabs() {
        // Clearing first keeps repeated calls from adding duplicate tabs.
        tabInfos.clear();
        TabInfo tabRec = new TabInfo(0, ResUtils.getString(R.string.home_tab_hall, getActivity()));
        TabInfo tabGame = new TabInfo(1, ResUtils.getString(R.string.home_tab_game, getActivity()));

        tabInfos.add(tabRec);
        tabInfos.add(tabGame);

        // The indicator is built before the pager, then the country button's visibility is set
        // from the current switch value.
        initIndicator();

        setupPager(tabInfos);

        updateCountryEntry();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void hideBanner() {
        binding.banner.setVisibility(View.GONE);
    }

    public void openCountry() {
        startActivity(new Intent(getContext(), HomeCountryActivity.class));
    }

    public void openSearch() {
        SearchActivity.start(getActivity());
    }

    /**
     * skipType 1 names an in-app action in skipUrl, 2 gives a room id, 3 gives a web URL and 5
     * opens the invite screen. Any other type launches nothing but is still reported. The final
     * report dereferences from, so callers must pass a non-null tag. An empty URL under type 1
     * returns before reporting.
     */
    @Override
    public void handleSkip(int skipType, String skipUrl, String from) {
        switch (skipType) {
            case 1:
                if (TextUtils.isEmpty(skipUrl)) {
                    return;
                }
                // Any exception thrown while parsing or launching is logged and swallowed, so the
                // click report below still runs.
                try {
                    // The path is the text before the last '?' and param is the text after the
                    // last '='. For example, "openUserInfo?uid=123" gives path "openUserInfo" and
                    // param "123". Without a '?', the path is the whole URL and param stays "0".
                    // An unknown path leaves action at -1, which reaches the default branch and
                    // starts MainActivity.
                    int action = -1;
                    String path = skipUrl;
                    String param = "0";
                    if (skipUrl.contains("?")) {
                        path = skipUrl.substring(0, skipUrl.lastIndexOf("?"));
                        param = skipUrl.substring(skipUrl.lastIndexOf("=") + 1);
                    }

                    // Several path names map to the same action, such as the three invite aliases
                    // that all map to 2.
                    switch (path) {
                        case "openUserWallet":
                            action = 0;
                            break;
                        case "openShop":
                            action = 1;
                            break;
                        case "openUserInfo":
                            action = 6;
                            break;
                        case "openUserInvite":
                        case "makeFriends":
                        case "inviteFriends":
                            action = 2;
                            break;
                        case "openRankWealth":
                            action = 3;
                            break;
                        case "openRankCharm":
                            action = 4;
                            break;
                        case "openRankGift":
                            action = 5;
                            break;
                        case "enterUserRoom":
                            action = 14;
                            break;
                        case "FirstCharge":
                            action = 7;
                            break;
                        case "bindPhone":
                            action = 8;
                            break;
                        case "uploadPhoto":
                            action = 9;
                            break;
                        case "openCharge":
                            action = 10;
                            break;
                        case "openMICoinRecord":
                            action = 11;
                            break;
                        case "openAppStore":
                            action = 12;
                            break;
                        case "watchAdvertisement":
                            action = 13;
                            break;
                    }

                    // Action numbers are local to this method and only link the path switch above
                    // to the launches here.
                    switch (action) {
                        case 0:
                            SC.get(IUserModuleSvr.class).openWallet(getContext());
                            break;
                        case 1:
                            ShopActivity.start(getActivity(), true, 0);
                            break;
                        case 2:
                            SC.get(IUserModuleSvr.class).openInvite(getContext());
                            break;
                        case 3:
                            RankingListActivity.start(getContext(),0);
                            break;
                        case 4:
                            RankingListActivity.start(getContext(),1);
                            break;
                        case 5:
                            RankingListActivity.start(getContext(),2);
                            break;
                        case 6:
                            SC.get(IUserModuleSvr.class).openUserInfo(getContext(), JavaUtil.toLong(param));
                            break;
                        case 7:
                            SC.get(IUserService.class).getFirstChargeCtrl().showFirstCharge();
                            break;
                        case 8:
                            SC.get(IUserModuleSvr.class).openBindPhone(getContext());
                            break;
                        case 9:
                            // Uses the uid of the currently logged-in user.
                            long uid = SC.get(IUserService.class).getUserInfoCtrl().getCurrentUserInfo().getUid();
                            UIHelper.showUploadPhoto(getActivity(), uid);
                            break;
                        case 10:
                            SC.get(IUserModuleSvr.class).openCharge(getContext());
                            break;
                        case 11:
                            SC.get(IUserModuleSvr.class).openCoinRecord(getContext());
                            break;
                        case 12:
                            // Opens the Play Store listing for this app's own package name.
                            Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+BaseApp.getContext().getPackageName()));
                            startActivity(playStore);
                            break;
                        case 13:
                            if (CommonConstant.canClick()) {
                                // The ad is shown only if canClick allows it again, and the
                                // watched event is posted only after AdManage invokes the
                                // callback.
                                AdManage.showAd(getActivity(), 2, () -> notifyAdWatched());
                            }
                            break;
                        case 14:
                            // Reporting and opening the room both use the parsed param.
                            SC.get(IAppSvr.class).getReporter().reportEnterRoom(JavaUtil.toLong(param), from);
                            CommonConstant.openRoom(JavaUtil.toLong(param));
                            break;
                        default:
                            MainActivity.start(getContext());
                            break;
                    }

                } catch (Exception e) {
                    Log.e("HomeFragment", "handleSkip failed for " + skipUrl, e);
                }
                break;
            case 2:
                // For type 2 the whole skipUrl is the room id. The room entry is reported before
                // the room is entered, and this type uses enterRoom with the activity rather than
                // the openRoom used by action 14.
                if (StringUtils.isNotEmpty(skipUrl)) {
                    SC.get(IAppSvr.class).getReporter().reportEnterRoom(JavaUtil.toLong(skipUrl), from);

                    CommonConstant.enterRoom(getActivity(), JavaUtil.toLong(skipUrl));
                }
                break;
            case 3:
                if (StringUtils.isNotEmpty(skipUrl)) {
                    // Nothing opens for an empty URL.
                    CommonWebViewActivity.start(getActivity(), skipUrl);
                }
                break;
            case 5:
                SC.get(IUserModuleSvr.class).openInvite(getContext());
                break;
        }

        // Runs after the dispatch for every skip type, so ignored types are still counted when
        // their tag matches.
        if (from.equals("FloatBanner")) {
            SC.get(IAppSvr.class).getReporter().reportEvent("ClickHomeFloatView");
        } else if (from.equals("HomeBanner")) {
            SC.get(IAppSvr.class).getReporter().reportEvent("ClickHomeBanner");
        }
    }

    @Override
    public void updateCountryEntry() {
        // The country button is shown only when the switch value is exactly 1.
        if (Constants.APP_POSITION_SWITCH == 1) {
            binding.country.setVisibility(View.VISIBLE);
        } else {
            binding.country.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBanners(List<RecommendBannerInfo> banners) {
        // The banner area is hidden when the fragment is detached or there are no banners. The
        // binding checks cover results that arrive before createView or after onDestroyView,
        // because the request starts in onCreate.
        if (getContext() == null || ListUtils.isEmpty(banners)) {
            if (binding != null && binding.banner != null) {
                binding.banner.setVisibility(View.GONE);
            }
            return;
        }

        if (binding != null && binding.banner != null) {
            binding.banner.setVisibility(View.VISIBLE);
            // Both hint colours are fully transparent, so the page dots are not visible.
            binding.banner.setHintView(new ColorPointHintView(getContext(), Color.parseColor("#00000000"), Color.parseColor("#00000000")));
            // Each call builds a new adapter that replaces any earlier one.
            RecommendBannerAdapter bannerAdapter = new RecommendBannerAdapter(binding.banner, getContext(), banners);
            bannerAdapter.setOnItemClickListener((item) -> {
                onFloatBannerClick(item);
            });
            binding.banner.setAdapter(bannerAdapter);
        }
    }

    @Override
    public View createView() {
        // The binding exists only from here until onDestroyView, so every method that touches
        // views depends on this having run.
        binding = HomeFragmentBaseBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        this.initTabs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Issued before the view exists, so the result may reach showBanners with no binding yet.
        presenter.requestRecommendBanner();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the adapters makes the next view build new ones in initIndicator and setupPager,
        // instead of refreshing adapters tied to destroyed views.
        binding = null;
        indicatorAdapter = null;
        pagerAdapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindListeners() {
        binding.search.setOnClickListener(this::onSearchClick);
        binding.country.setOnClickListener(this::onCountryClick);
    }

    @Override
    public void onDataEmpty() {
    }
}
