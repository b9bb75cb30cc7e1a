/*
 * Connects the hall fragment to the home service. requestTopTags starts a tag query, and the
 * resulting OnGetTopTabsSuccess event is passed to the view. A country change sends the view back
 * to its default tab. A network change asks the view to reload tags, which the fragment ignores
 * once tags are loaded.
 */
package com.jaldavia.home.home.hall;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.HomeAction;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeHallPresenter extends BasePresenter<IHallView> {

    public void requestTopTags(boolean refreshTab) {
        // The result comes back only as an OnGetTopTabsSuccess event, not as a return value.
        SC.get(IHomeService.class).getHomeMgr().queryTopTags(refreshTab);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTopTabsSuccess(HomeEvent.OnGetTopTabsSuccess onGetTopTabsSuccess) {
        if (getView() == null) return;
        // isHasMore becomes the second argument of showTopTags. HomeHallFragment reads it as a
        // flag to rebuild all tabs.
        getView().showTopTags(onGetTopTabsSuccess.getTopTabs(), onGetTopTabsSuccess.isHasMore());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeCountryChange(HomeAction.OnHomeCountryChange onHomeCountryChange) {
        if (getView() != null) {
            getView().resetToDefaultTab();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkChange(ConnectEvent.OnNetWorkChange onNetWorkChange) {
        if (getView() == null) return;
        getView().reloadTags();
    }

}
