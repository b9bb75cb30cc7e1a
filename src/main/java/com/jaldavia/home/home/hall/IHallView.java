/*
 * Callbacks that HomeHallPresenter uses to reset the hall fragment's tab, deliver tag lists and
 * retry tag loading.
 */
package com.jaldavia.home.home.hall;

import com.jaldavia.service.api.home.bean.HomeLiveTag;

import java.util.List;

interface IHallView {

    /**
     * 重置至默认tab
     */
    void resetToDefaultTab();

    /**
     * tags更新
     */
    void showTopTags(List<HomeLiveTag> tabs, boolean hasMore);

    /**
     * 重试加载标签
     */
    void reloadTags();
}
