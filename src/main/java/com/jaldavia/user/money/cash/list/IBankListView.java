/*
 * Callbacks for the bank list: show cards, or close after a pick.
 */
package com.jaldavia.user.money.cash.list;

import com.jaldavia.service.api.user.bean.wallet.BankInfo;

import java.util.List;

public interface IBankListView {

	void onBankSelected();

	void showBankList(List<BankInfo> bankInfos);

}
