/*
 * Presenter for the home screen that turns EventBus events into calls on IHomeView. Requests only
 * start work in app or home services; results come back later as events, which the @Subscribe
 * methods handle on the main thread. Almost every handler first checks getView() and drops the
 * event when the view is detached. Country changes and page refreshes also re-request the
 * recommend banners.
 */
package com.jaldavia.home.home;

import com.base.core.base.LuckyCard;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.HomeAction;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.service.api.app.AppEvent;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePresenter extends BasePresenter<IHomeView> {

    public LuckyCard luckyCard;

    public void requestRecommendBanner() {
        // SC.get may return no app service. In that case no banner request is made and no banner
        // event follows.
        if (SC.get(IAppSvr.class) != null) {
            // Nothing is returned here. Banners reach the view only through the OnGetBannerSuccess
            // subscriber below.
            SC.get(IAppSvr.class).getConfigCtrl().queryBannerInfo(2, 0L, true);
        }
    }

    public void queryAreaConf() {
        SC.get(IHomeService.class).getHomeMgr().queryAreaConf();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetConfigSuccess(AppEvent.OnGetConfigSuccess onGetConfigSuccess) {
        // A null view means the view is detached. The event is dropped rather than queued.
        if (getView() == null) return;
        getView().onConfigLoaded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLuckyCardInfo(HomeEvent.OnLuckyCardInfo onLuckyCardInfo) {
        if (getView() != null) {
            getView().showLuckyCard(onLuckyCardInfo.getLuckyCard(), onLuckyCardInfo.isCardEnabled());
        }
    }

    /**
     * 监听国家切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeCountryChange(HomeAction.OnHomeCountryChange onHomeCountryChange) {
        // The banner request on the next line runs even when there is no view, so the result event
        // may arrive after the view is attached again.
        if (getView() != null) {
            getView().refreshContent();
        }
        requestRecommendBanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageRefresh(HomeAction.OnHomePageRefresh onHomePageRefresh) {
        requestRecommendBanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeConfigSuccess(HomeEvent.OnGetHomeConfigSuccess onGetHomeConfigSuccess) {
        if (getView() != null) {
            getView().showHomeConfig(onGetHomeConfigSuccess.getTopicConf());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRecommendBannerFailed(AppEvent.OnGetBannerSuccess success) {
        if (getView() == null) return;
        if (success.getCount() == 2) {
            getView().showRecommendBanners(success.getBanners());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRecommendBannerFailed(HomeEvent.OnGetRecommendBannerFailed event) {
        if (getView() == null) return;
        // A failed banner load triggers a full content refresh, not an error display.
        getView().refreshContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeMainPageTopView(HomeEvent.RefreshHomeMainPageTopViewEvent event) {
        if (getView() != null) {
            getView().refreshTopView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonBuried(CommonAction.OnCommonBuried onCommonBuried) {
        // Reporting does not depend on a view, so buried points are forwarded even while the view
        // is detached.
        SC.get(IHomeService.class).getHomeMgr().reportCommonBuried(onCommonBuried.getBuriedPoint());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebRoute(CommonAction.OnWebRoute onWebRoute) {
        if (getView() == null) return;
        getView().handleBannerRoute(onWebRoute.getBannerInfo());
    }

}
