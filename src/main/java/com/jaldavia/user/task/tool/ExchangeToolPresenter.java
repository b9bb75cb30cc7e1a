/*
 * Asks the user service's task controller for the exchange list. When the success event is posted,
 * it passes the event's data to the attached view on the main thread. Events that arrive with no
 * view attached are dropped.
 */
package com.jaldavia.user.task.tool;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.task.TaskEvent;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeToolPresenter extends BasePresenter<IExchangeView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTaskSuccess(TaskEvent.OnGetExchangeDataSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showExchangeData(event.getExchangeTool());
    }

    public void requestExchangeList() {
        SC.get(IUserService.class).getTaskCtrl().requestExchangeList();
    }
}
