/*
 * Presenter for the full gift ranking. requestAllGiftRank asks the user service's manager to load
 * the ranking, and the result comes back later as an EventBus event, not as a return value. The
 * two main-thread subscribers pass success or failure on to the attached view.
 */
package com.jaldavia.mobile.ui.rank.gift;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankGiftPresenter extends BasePresenter<IRankGiftView> {

    /**
     * 获取礼物排行榜-成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRankGiftSuccess(UserEvent.OnGetRankGiftSuccess event) {
        // The view may already be detached when the event arrives, and then the event is dropped.
        if (getView() == null) {
            return;
        }
        getView().showGiftRank(event.getRankGifts());
    }

    /**
     * 获取礼物排行榜-失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRankGiftFailed(UserEvent.OnGetRankGiftFailed event) {
        // Same guard as on success, so a late failure after detach shows no error.
        if (getView() == null) {
            return;
        }
        getView().showError(event.getErrorMsg());
    }

    public void requestAllGiftRank() {
        SC.get(IUserService.class).getMgr().requestRankGifts();
    }
}
