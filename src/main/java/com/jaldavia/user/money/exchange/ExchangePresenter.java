/*
 * Sends exchange screen requests to the user service's charge manager. The resulting UserEvent
 * objects arrive on the main thread and are passed to the attached IExchangeView, and each handler
 * skips its event when no view is attached. Two handlers start a follow-up request: a successful
 * gold exchange and a successful award exchange both query the user's award info again. Its reply
 * comes back through onGetUserExchangeAwardInfoSuc.
 */
package com.jaldavia.user.money.exchange;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兑换金币的 presenter 类
 */
public class ExchangePresenter extends BasePresenter<IExchangeView> {

    public void exchangeGold(int pExchangeId) {
        SC.get(IUserService.class).getChargeMgr().exchangeGold(pExchangeId);
    }

    public void exchangeUserAward() {
        SC.get(IUserService.class).getChargeMgr().exchangeUserAward();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeGoldFailed(UserEvent.OnExchangeGoldFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showExchangeError(event.getErrorMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeGoldSuccess(UserEvent.OnExchangeGoldSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showExchangeSuccess(event.getMessage());
        // Asks for fresh award info after the exchange; the reply reaches the view later through
        // onGetUserExchangeAwardInfoSuc.
        queryUserExchangeAwardInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetExchangeListSuccess(UserEvent.OnGetExchangeListSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showExchangeList(event.getExchangeList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetExchangeUserAwardSucEvent(UserEvent.OnExchangeUserAwardEvent pExchangeUserAwardEvent) {
        if (getView() == null) {
            return;
        }
        // Only starts the award info request; the prizes are shown right away and the updated
        // award info arrives through its own event.
        queryUserExchangeAwardInfo();
        getView().showAwardPrizes(pExchangeUserAwardEvent.getPrizes());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserExchangeAwardInfoSuc(UserEvent.OnGetUserExchangeAwardInfoSucEvent pGetUserExchangeAwardInfoSucEvent) {
        if (getView() == null) {
            return;
        }
        getView().showUserAwardInfo(pGetUserExchangeAwardInfoSucEvent.getData());
    }

    /**
     * Takes the same OnGetWalletInfo event that ChargePresenter handles, so one wallet refresh
     * reaches every registered subscriber of that type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWalletInfo(UserEvent.OnGetWalletInfo event) {
        if (getView() == null) {
            return;
        }
        getView().showWalletInfo(event.getWalletInfo());
    }

    public void queryExchangeList() {
        SC.get(IUserService.class).getChargeMgr().queryExchangeList();
    }

    public void queryUserExchangeAwardInfo() {
        SC.get(IUserService.class).getChargeMgr().queryUserExchangeAwardInfo();
    }

    public void refreshWalletInfo() {
        SC.get(IUserService.class).getChargeMgr().refreshWalletInfo();
    }

}
