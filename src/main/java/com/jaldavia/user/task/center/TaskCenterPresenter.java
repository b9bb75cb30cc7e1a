/*
 * Sends task data requests through the user service's task controller and passes the data from
 * each success event to the attached view.
 */
package com.jaldavia.user.task.center;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.task.TaskEvent;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务Presenter
 */
public class TaskCenterPresenter extends BasePresenter<ITaskCenterView> {

    /**
     * 获取任务成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTaskSuccess(final TaskEvent.OnGetTaskSuccess event) {
        // Runs on the main thread through EventBus; events that arrive with no view attached are
        // dropped.
        if (getView() == null) {
            return;
        }
        getView().showTaskData(event.getTaskData());
    }

    /**
     * 查询任务
     */
    public void requestTask() {
        SC.get(IUserService.class).getTaskCtrl().requestTaskData();
    }

}
