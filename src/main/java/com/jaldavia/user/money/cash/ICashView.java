/*
 * Callbacks the cash presenter uses to push withdrawal results, the withdrawal options and the
 * bound bank account to the screen.
 */
package com.jaldavia.user.money.cash;

import com.jaldavia.service.api.user.bean.CashInfo;
import com.jaldavia.service.api.user.bean.wallet.BankInfo;

import java.util.List;

public interface ICashView {

    void showWithdrawalError(String errorMsg);

    void showWithdrawalSuccess(CashInfo cashInfo);

    void showCashList(List<CashInfo> cashList);

    void showBankInfo(BankInfo action);
}
