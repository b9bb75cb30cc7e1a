package com.jaldavia.home.home.hall.page;

import com.jaldavia.service.api.home.bean.HomeHotBean;

/**
 * View callbacks for one hall page, each filtered by tab or page id.
 */
public interface IPageView {
    void onPageSelected(int page);

    void showEmptyView(int tabId);

    void showHotRooms(HomeHotBean hotBean, int tabId);
}
