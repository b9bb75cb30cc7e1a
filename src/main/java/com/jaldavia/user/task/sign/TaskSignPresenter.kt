/*
 * Sends a sign request for a mission id to the user service's task control. The results come back
 * as EventBus events on the main thread and are passed on to the view. Events arrive only while
 * the presenter is registered with EventBus.
 */
package com.jaldavia.user.task.sign

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.task.TaskEvent
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 任务签到presenter
 */
class TaskSignPresenter : BasePresenter<ITaskSignView>() {

    /**
     * 签到
     *
     * @param id 任务id
     */
    fun doSign(id: Int) {
        SC.get(IUserService::class.java).getTaskCtrl().doSign(id)
    }

    /**
     * 领取奖励成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetAwardSuccess(success: TaskEvent.OnGetAwardSuccess) {
        // view is nullable, so an event that arrives with no view attached is dropped.
        view?.showAwardDialog()
    }

    /**
     * 获取任务信息成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTaskSuccess(success: TaskEvent.OnGetTaskSuccess) {
        view?.showTaskData(success.taskData)
    }

}
