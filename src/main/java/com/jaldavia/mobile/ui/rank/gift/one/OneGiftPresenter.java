/*
 * Requests the one-gift ranking through the user service and passes the result to the attached
 * view. Success events hand the ranking to showOneGift, and failure events hand their message to
 * showError, both on the main thread.
 */
package com.jaldavia.mobile.ui.rank.gift.one;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneGiftPresenter extends BasePresenter<IOneGiftView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOneGiftSuccess(UserEvent.OnGetOneGiftSuccess event) {
        // Events that arrive after the view has detached are ignored.
        if (getView() == null)
            return;
        getView().showOneGift(event.getOneGift());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRankGiftFailed(UserEvent.OnGetRankGiftFailed event) {
        if (getView() == null)
            return;
        getView().showError(event.getErrorMsg());
    }

    public void requestOneGiftRank(int rankType) {
        SC.get(IUserService.class).getMgr().queryOneRankGift(rankType);
    }
}
