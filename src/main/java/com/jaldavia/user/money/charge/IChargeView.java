/*
 * Callbacks the charge presenter uses to show consumption success, error text, the product list
 * and the wallet balance.
 */
package com.jaldavia.user.money.charge;

import com.base.core.pay.bean.WalletInfo;
import com.jaldavia.service.api.user.bean.ChargeProduct;

import java.util.List;

public interface IChargeView {
    void showConsumeSuccess();

    void showErrorMessage(String message);

    void showProducts(List<ChargeProduct> products);

    void showWalletInfo(WalletInfo walletInfo);
}
