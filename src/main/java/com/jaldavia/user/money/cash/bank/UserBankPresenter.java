/*
 * Sends a card to the user service's charge manager to save and relays the outcome events back to
 * the view. Both handlers run on the main thread and drop the event when no view is attached, so a
 * result arriving after the screen has gone is ignored.
 */
package com.jaldavia.user.money.cash.bank;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.wallet.BankInfo;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserBankPresenter extends BasePresenter<IBankView> {

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSaveBankFailed(UserEvent.OnSaveBankFailed event) {
		if (getView() == null) {
			return;
		}
		getView().showError(event.getErrorMsg());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSaveBankSuccess(UserEvent.OnSaveBankSuccess event) {
		if (getView() == null) {
			return;
		}
		getView().onSaveSuccess();
	}

	/**
	 * Fire-and-forget: the result arrives later as OnSaveBankSuccess or OnSaveBankFailed.
	 */
	public void saveBankCardInfo(BankInfo info) {
		SC.getImpl(IUserService.class).getChargeMgr().saveBankInfo(info);
	}

}
