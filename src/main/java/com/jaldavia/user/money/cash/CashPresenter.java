/*
 * Presenter for the withdrawal screen. Its three query methods send requests to the user service's
 * charge manager. The results come back as EventBus events handled on the main thread, and each is
 * passed to the view. A bank selection action also updates the shown bank. Every handler returns
 * early when no view is attached, so late events are dropped.
 */
package com.jaldavia.user.money.cash;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.user.UserAction;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashPresenter extends BasePresenter<ICashView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawalSuccess(UserEvent.OnWithdrawalSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showWithdrawalSuccess(event.getCashInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawalFailed(UserEvent.OnWithdrawalFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showWithdrawalError(event.getErrorMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCashListSuccess(UserEvent.OnGetCashListSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showCashList(event.getCashList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBankInfoSuccess(UserEvent.OnGetBankInfoSuccess event) {
        if (getView() == null) {
            return;
        }
        // Only the first bank in the list is shown. A null or empty list passes null, which the
        // view treats as having no bound bank.
        if (event.getBankInfos() != null && event.getBankInfos().size() > 0) {
            getView().showBankInfo(event.getBankInfos().get(0));
        } else {
            getView().showBankInfo(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectBankInfo(UserAction.OnSelectBankInfo action) {
        if (getView() == null) {
            return;
        }
        getView().showBankInfo(action.getBankInfo());
    }

    public void queryBankCard() {
        SC.get(IUserService.class).getChargeMgr().queryBankList();
    }

    public void queryCashList() {
        SC.get(IUserService.class).getChargeMgr().queryCashList();
    }

    /**
     * Only the product id of the chosen option is sent.
     */
    public void withdrawalCash(int cashProdId) {
        SC.get(IUserService.class).getChargeMgr().withdraw(cashProdId);
    }
}
