/*
 * Sends day-range detail requests to the user service's task controller and turns its success and
 * failure events, delivered on the main thread, into calls on the attached view.
 */
package com.jaldavia.user.task.center.detail;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.task.TaskEvent;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskDetailPresenter extends BasePresenter<IDetailView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTaskDetailFailed(TaskEvent.OnGetTaskDetailFailed event) {
        // Events arriving while no view is attached are dropped.
        if (getView() == null) return;

        getView().showEmpty();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTaskDetailSuccess(TaskEvent.OnGetTaskDetailSuccess event) {
        if (getView() == null) return;

        // The list is forwarded as received; null and empty handling is left to the view.
        getView().showDetails(event.getTaskDetails());
    }

    public void requestDetail(String start, String end) {
        SC.get(IUserService.class).getTaskCtrl().getTaskDetail(start, end);
    }

}
