/*
 * A home header layout with three optional sections: a looping image banner, a sideways list of
 * recommended users and a row of tag tabs. Each section is filled by its own setter and hidden
 * when its data is null or empty. The setters log display events to the app log controller under
 * "100002". Click handlers log again and then pass the click on: banner clicks go out as a
 * CommonAction, user clicks open that user's room, and tag clicks go to the listener given to
 * setTagClickListener. The recommendation adapter is built once and refilled after that, while the
 * banner's page listener is replaced on each setBannerView call.
 */
package com.jaldavia.home.home.hall.head;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.R;
import com.jaldavia.home.home.hall.HomeIndicatorAdapter;
import com.jaldavia.home.home.hall.OnTagClickListener;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.base.WrapContentLLManager;
import com.jaldavia.mobile.ui.widget.Banner;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jaldavia.service.api.app.BannerConfigInfo;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.LogBanner;
import com.jaldavia.service.api.app.log.LogHomeBannerAction;
import com.jaldavia.service.api.app.log.LogInterestedAction;
import com.jaldavia.service.api.app.log.LogInterestedDataAction;
import com.jaldavia.service.api.app.metrics.EventHelper;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.home.bean.HomeInterestedData;
import com.jaldavia.service.api.home.bean.HomeRecommendData;
import com.jaldavia.service.api.home.bean.HomeTabBean;
import com.jaldavia.ui.mvp.MVPBaseFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.HashMap;
import java.util.List;

public class HomeHeadView extends MVPBaseFrameLayout<IHomeHeadView, HomeHeadPresenter> implements IHomeHeadView {

    private Banner bannerView;
    private RecyclerView interestedList;
    private MagicIndicator tagIndicator;

    private HomeInterestedAdapter interestedAdapter;
    private OnTagClickListener tagClickListener;

    /**
     * Position in bannerInfoList of the banner on screen, kept in 0..size-1 by the modulo in
     * onPageSelected.
     */
    private int bannerIndex = 0;
    /**
     * Kept so the previous listener can be removed when setBannerView runs again, which stops
     * duplicate display logs.
     */
    private ViewPager.OnPageChangeListener bannerPageListener;

    public HomeHeadView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public HomeHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomeHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs right after the base constructor, so the three children must be in the hierarchy by
     * then; if they are not, findViewById gives null and the setters throw.
     */
    private void initViews() {
        bannerView = findViewById(R.id.home_advertise);
        interestedList = findViewById(R.id.interested_user);
        tagIndicator = findViewById(R.id.home_tags);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    protected HomeHeadPresenter createPresenter() {
        return new HomeHeadPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.view_home_head;
    }

    @Override
    protected void initEvent() {

    }

    public void logInterestedData() {
        // Logs only when the adapter exists and holds data, so nothing is sent before the first
        // non-empty setRecommendData.
        if (interestedAdapter != null && !ListUtils.isEmpty(interestedAdapter.getData())) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new LogInterestedDataAction("76", JsonParserUtil.toJson(interestedAdapter.getData()))));
        }
    }

    public void setRecommendData(HomeRecommendData recommendData) {
        // Null or display turned off hides the list but leaves the adapter alone, so its old data
        // is still there the next time the list is shown.
        if (recommendData == null || !recommendData.getEnableDisplay()) {
            interestedList.setVisibility(GONE);
            return;
        }
        if (ListUtils.isEmpty(recommendData.getRecommendations())) {
            interestedList.setVisibility(GONE);
        } else {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new LogInterestedDataAction("76", JsonParserUtil.toJson(recommendData))));
            interestedList.setVisibility(VISIBLE);

            // The adapter, layout manager and click listener are set up once; later calls only
            // swap the data with setNewData.
            if (interestedAdapter == null) {
                interestedAdapter = new HomeInterestedAdapter(recommendData.getRecommendations());
                LinearLayoutManager layoutManager = new WrapContentLLManager(getContext(), RecyclerView.HORIZONTAL);
                // Lets the child views go back to the recycled pool when the RecyclerView is
                // detached from its window.
                layoutManager.setRecycleChildrenOnDetach(true);
                interestedList.setLayoutManager(layoutManager);
                interestedList.setAdapter(interestedAdapter);
                interestedAdapter.setOnItemClickListener((adapter, view, position) -> onInterestedItemClicked(adapter, view, position));
            } else {
                interestedAdapter.setNewData(recommendData.getRecommendations());
            }
        }
    }

    private void onInterestedItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which may have been swapped by
        // setNewData. Items with no user are ignored, with no log and no navigation.
        HomeInterestedData data = (HomeInterestedData) HomeHeadView.this.interestedAdapter.getData().get(position);
        if (data.getUser() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("enter_scene", "关系推荐");
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new LogInterestedAction("77", data.getUser().getUid(), data.getRoomId())));
            // The scene tag in params goes along with the user's uid.
            CommonConstant.exitRoomWithParams(data.getUser().getUid(), params);
        }
    }

    public void setTabs(final List<HomeTabBean> tabBeans) {
        // A null or empty list hides the tabs and keeps the previous navigator.
        if (ListUtils.isEmpty(tabBeans)) {
            tagIndicator.setVisibility(GONE);
            return;
        }

        tagIndicator.setVisibility(VISIBLE);
        // A new navigator and adapter are built on each call, replacing the old ones.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        HomeIndicatorAdapter adapter = new HomeIndicatorAdapter(getContext(), tabBeans);
        adapter.setSelectedBackgroundRes(R.drawable.home_tag_selected_bg);
        adapter.setNormalBackgroundRes(R.drawable.home_tag_normal_bg);
        adapter.setSelectedColorRes(R.color.home_tag_selected_text);
        adapter.setPaddingLeft(21.0F);
        adapter.setPaddingRight(21.0F);
        // The lambda captures this call's tabBeans, so a click index always points into the list
        // that built these tabs.
        adapter.setOnItemSelectListener(i -> onTagItemClicked(tabBeans, i));
        commonNavigator.setAdapter(adapter);
        tagIndicator.setNavigator(commonNavigator);
    }

    private void onTagItemClicked(List<HomeTabBean> tabBeans, int index) {
        if (tagClickListener != null) {
            tagClickListener.onTagClick(tabBeans.get(index));
        }
        // Moves the indicator's selection to the clicked tab even when no listener is set.
        tagIndicator.onPageSelected(index);
    }

    public void setBannerView(final List<BannerConfigInfo> bannerInfoList) {
        if (ListUtils.isEmpty(bannerInfoList)) {
            bannerView.setVisibility(GONE);
            return;
        }


        // The first banner is logged here. onPageSelected sets bannerIndex from the selected page.
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new LogHomeBannerAction("78", 1, bannerInfoList.get(0).getId())));
        // Resets the index for the new list, because the first page is index 0.
        bannerIndex = 0;
        bannerView.setVisibility(VISIBLE);
        HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(bannerView, getContext(), bannerInfoList);
        bannerAdapter.setOnItemClickListener(bannerInfo -> onBannerClicked(bannerInfo));
        // If the pager is null no page listener is attached, so only the first banner is logged as
        // shown.
        if (bannerView.getViewPager() != null) {
            if (bannerPageListener != null) {
                bannerView.getViewPager().removeOnPageChangeListener(bannerPageListener);
            }
            bannerPageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // bannerIndex follows the selected page, wrapped to the banner list size.
                    bannerIndex = position % bannerInfoList.size();
                    // Example: with 3 banners, a looped position of 7 gives bannerIndex 1 and logs
                    // the second banner's id.
                    SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new LogHomeBannerAction("78", 1, bannerInfoList.get(bannerIndex).getId())));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            bannerView.getViewPager().addOnPageChangeListener(bannerPageListener);
        }
        // Timing and the hint dots (opaque white and half-transparent white) are set before the
        // adapter is attached.
        bannerView.setAnimationDurtion(700);
        bannerView.setPlayDelay(5000);
        bannerView.setHintView(new ColorPointHintView(getContext(), Color.parseColor("#ffffff"), Color.parseColor("#88ffffff")));
        bannerView.setAdapter(bannerAdapter);
    }


    /**
     * One click sends five things in order: a CommonAction with the jump type and url tagged
     * "HomeBanner", a LogBanner entry through the presenter, a metrics banner click, a
     * LogHomeBannerAction click log, and an ad-space report with the banner's id, name, jump data
     * and weight.
     */
    private void onBannerClicked(BannerConfigInfo bannerInfo) {
        CoreUtils.send(new CommonAction.OnBannerClicked(bannerInfo.getJumpType(), bannerInfo.getJumpUrl(), "HomeBanner"));
        mPresenter.logEvent(JsonParserUtil.toJson(new LogBanner("4",
            JsonParserUtil.toJson(bannerInfo))));
        EventHelper.INSTANCE.logIndexClickBanner();
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100002", JsonParserUtil.toJson(new LogHomeBannerAction("79", 1, bannerInfo.getId())));
        StatHelper.INSTANCE.reportAdSpaceMgt(bannerInfo.getId(), bannerInfo.getName(), 1, bannerInfo.getJumpType(),
            bannerInfo.getJumpUrl(), bannerInfo.getWeight());
    }

    /**
     * May be null; onTagItemClicked checks for that before calling it.
     */
    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }
}
