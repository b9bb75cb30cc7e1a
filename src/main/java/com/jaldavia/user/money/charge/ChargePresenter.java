/*
 * Connects the charge screen to the user service's charge manager. Request methods forward
 * straight to that manager. Results come back as UserEvent objects, and the @Subscribe handlers
 * receive them on the main thread and push them into the attached IChargeView. Every handler drops
 * its event when no view is attached. A successful order creation starts payment with the returned
 * parameters, unless a stored multi-open flag stops it first.
 */
package com.jaldavia.user.money.charge;

import com.base.core.BaseApp;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.util.Config;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargePresenter extends BasePresenter<IChargeView> {

    public void consumeProduct(String gPaySku, String payType, String payToken, String thirdId) {
        SC.get(IUserService.class).getChargeMgr().consumeProduct(gPaySku, payType, payToken, thirdId);
    }

    public void createOrder(String prodId, String payType) {
        // Concatenating with "" always yields a String, so a null prodId is sent as the text
        // "null" rather than as null.
        SC.get(IUserService.class).getChargeMgr().createOrder(prodId + "", payType);
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, so each handler may touch the view
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConsumeProductSuccess(UserEvent.OnConsumeProductSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showConsumeSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateOrderSuccess(UserEvent.OnCreateOrderSuccess event) {
        if (getView() == null) {
            return;
        }
        // When the stored boolean "appIsMultiOpened" is true, only a tip toast is shown and the
        // handler returns before any payment or view call; a missing key counts as false.
        if (Config.getInstance(BaseApp.gContext).getBoolean("appIsMultiOpened", false)) {
            BellToast.showToast(ResUtils.getText(R.string.app_multi_opened_tip));
            return;
        }

        // An event without pay params is treated as a failed order, and the view gets the generic
        // create-order error text.
        if (event.getPayParams() != null) {
            SC.get(IUserService.class).getMgr().getGooglePayCtrl().startGooglePay(event.getPayParams());
        } else {
            getView().showErrorMessage(ResUtils.getString(com.jaldavia.user.R.string.user_create_order_failed));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateProductFailed(UserEvent.OnCreateProductFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showErrorMessage(event.getErrorMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetProductSuccess(UserEvent.OnGetProductSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showProducts(event.getProducts());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(UserEvent.OnGetWalletInfo event) {
        if (getView() == null) {
            return;
        }
        getView().showWalletInfo(event.getWalletInfo());
    }

    public void queryProduct() {
        SC.get(IUserService.class).getChargeMgr().queryProduct();
    }

    public void refreshWalletInfo() {
        SC.get(IUserService.class).getChargeMgr().refreshWalletInfo();
    }
}
