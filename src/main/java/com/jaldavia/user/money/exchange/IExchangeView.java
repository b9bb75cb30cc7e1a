/*
 * Callbacks through which the exchange presenter shows the exchange list, success or error text,
 * won prizes, award info and wallet balance. Each method takes the payload of one event type that
 * the presenter handles.
 */
package com.jaldavia.user.money.exchange;

import com.base.core.pay.bean.WalletInfo;
import com.jaldavia.service.api.user.bean.ExchangeAwardPrize;
import com.jaldavia.service.api.user.bean.UserExchangeAwardRsp;
import com.jaldavia.service.api.user.bean.wallet.ExchangeBean;

import java.util.List;

public interface IExchangeView {

    void showAwardPrizes(List<ExchangeAwardPrize> prizes);

    void showExchangeError(String message);

    void showExchangeList(List<ExchangeBean> exchangeList);

    void showExchangeSuccess(String message);

    void showUserAwardInfo(UserExchangeAwardRsp resultData);

    void showWalletInfo(WalletInfo walletInfo);
}
