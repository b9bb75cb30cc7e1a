/*
 * Defines the callbacks a hot hall screen gets from its presenter: a loading state, banners,
 * recommendation data, the tab list with a default tab, and per-tab room results or empty states
 * keyed by tab id.
 */
package com.jaldavia.home.home.hall.hot;

import com.jaldavia.service.api.app.BannerConfigInfo;
import com.jaldavia.service.api.home.bean.HomeHotBean;
import com.jaldavia.service.api.home.bean.HomeRecommendData;
import com.jaldavia.service.api.home.bean.HomeTabBean;

import java.util.List;

public interface IHotView {

    void showLoading();

    void showBanners(List<BannerConfigInfo> banners);

    void showRecommendData(HomeRecommendData recommendData);

    void onPageSelected(int tabId);

    void showEmptyView(int tabId);

    void showTabs(List<HomeTabBean> tabs, int defaultTabId);

    void showHotRooms(HomeHotBean hotBean, int tabId);
}
