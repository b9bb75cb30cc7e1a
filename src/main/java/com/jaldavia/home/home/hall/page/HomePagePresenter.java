/*
 * Links the hall page fragment to the home service. Requests go out through the service manager,
 * and results come back as event-bus events on the main thread. Those events are forwarded to the
 * attached view, which filters them by tab id.
 */
package com.jaldavia.home.home.hall.page;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.HomeAction;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePagePresenter extends BasePresenter<IPageView> {

    /**
     * Passes the event's code to the view as the tab id, and the view compares it with its own
     * tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeHotRoomFailed(HomeEvent.OnGetHomeHotRoomFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showEmptyView(event.getCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeHotRoomSuccess(HomeEvent.OnGetHomeHotRoomSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showHotRooms(event.getHotBean(), event.getIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageChange(HomeAction.OnHomePageChange event) {
        if (getView() == null) {
            return;
        }
        getView().onPageSelected(event.getPage());
    }

    /**
     * An empty or null value asks for the first page. Results come back through the subscribers
     * above, not as a return value.
     */
    public void requestRoomData(int tabId, String value) {
        SC.get(IHomeService.class).getHomeMgr().queryHomeHotRoomList(tabId, value, null);
    }
    public void queryTagData(int tabId) {
        SC.get(IHomeService.class).getHomeMgr().queryTagData(tabId);
    }

    public void requestBanner(int type) {
        SC.get(IAppSvr.class).getConfigCtrl().queryBannerInfo(type, 0L, true);
    }
}
