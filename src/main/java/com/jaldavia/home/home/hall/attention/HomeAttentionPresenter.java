/*
 * Links the home service's attention results to an attention view. requestHomeAttention asks the
 * home manager to run a query but returns nothing. The result comes back later as a success or
 * failure event, delivered on the main thread, and is passed to the view. Page-change actions are
 * passed on the same way.
 */
package com.jaldavia.home.home.hall.attention;

import com.jaldavia.core.service.SC;
import com.jaldavia.home.HomeAction;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAttentionPresenter extends BasePresenter<IAttentionView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeAttentionFailed(HomeEvent.OnGetHomeAttentionFailed event) {
        // The view may have detached before the event arrives; in that case the event is dropped.
        if (getView() == null) {
            return;
        }
        getView().onLoadFailed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeAttentionSuccess(HomeEvent.OnGetHomeAttentionSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showAttentionList(event.getAttentionRooms());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageChange(HomeAction.OnHomePageChange action) {
        if (getView() != null) {
            getView().onPageChanged(action.getPage());
        }
    }

    /**
     * The result is not returned here; it reaches the view only through the two event handlers
     * above.
     */
    public void requestHomeAttention() {
        SC.get(IHomeService.class).getHomeMgr().queryHomeAttention();
    }
}
