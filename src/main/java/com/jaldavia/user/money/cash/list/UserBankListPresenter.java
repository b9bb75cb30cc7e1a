/*
 * Asks the charge manager for saved cards and forwards the list to the view. It also handles the
 * selection action posted by UserBankAdapter, closing the list. Both handlers run on the main
 * thread and ignore events when no view is attached.
 */
package com.jaldavia.user.money.cash.list;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.user.UserAction;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserBankListPresenter extends BasePresenter<IBankListView> {

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetBankInfoSuccess(UserEvent.OnGetBankInfoSuccess event) {
		if (getView() == null) {
			return;
		}
		getView().showBankList(event.getBankInfos());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSelectBankInfo(UserAction.OnSelectBankInfo event) {
		if (getView() == null) {
			return;
		}
		getView().onBankSelected();
	}

	public void queryBankList() {
		// The cards arrive later as OnGetBankInfoSuccess, handled above.
		SC.getImpl(IUserService.class).getChargeMgr().queryBankList();
	}

}
