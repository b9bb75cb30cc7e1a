/*
 * Bridges the grow-center view and the user service: it requests task data, reward claims and the
 * first invite page, and forwards the resulting main-thread events to the view when one is
 * attached.
 */
package com.jaldavia.user.task.center.grow;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.task.TaskEvent;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrowCenterPresenter extends BasePresenter<IGrowView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTaskSuccess(TaskEvent.OnGetTaskSuccess event) {
        if (getView() == null) return;

        getView().showTaskData(event.getTaskData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteSuccess(UserEvent.OnInviteSuccess event) {
        if (getView() == null) return;

        // Load-more pages are ignored, so the view only ever receives first-page invite lists.
        if (!event.isLoadMore()) {
            getView().showInvites(event.getInvites());
        }
    }

    public void requestTask() {
        SC.get(IUserService.class).getTaskCtrl().requestTaskData();
    }

    public void getTaskGold(int missionId, int currentPosition) {
        // Both arguments are passed through unchanged to the task controller's receiveMcoin.
        SC.get(IUserService.class).getTaskCtrl().receiveMcoin(missionId, currentPosition);
    }

    public void requestInviteData() {
        SC.get(IUserService.class).getMgr().getInviteCtrl().requestInviteList(false);
    }
}
