/*
 * Callbacks that HomePresenter calls on the main thread. They push recommend banners, tab
 * configuration, the lucky card and refresh requests into the home screen.
 */
package com.jaldavia.home.home;

import com.base.core.base.LuckyCard;
import com.jaldavia.service.api.app.BannerConfigInfo;
import com.jaldavia.service.api.home.bean.HomeTopicConf;
import com.jaldavia.service.api.home.bean.RecommendBannerInfo;

import java.util.List;

public interface IHomeView {

    /**
     * 展示推荐页banner
     */
    void showRecommendBanners(List<BannerConfigInfo> banners);

    /**
     * 展示推荐Tab
     */
    void showHomeConfig(HomeTopicConf conf);

    void onConfigLoaded();

    /**
     * enabled is passed on unchanged from the OnLuckyCardInfo event.
     */
    void showLuckyCard(LuckyCard card, boolean enabled);

    /**
     * Called when a RefreshHomeMainPageTopViewEvent arrives.
     */
    void refreshTopView();

    /**
     * 刷新主页
     */
    void refreshContent();

    /**
     * 处理运营banner跳转
     */
    void handleBannerRoute(RecommendBannerInfo bannerInfo);
}
