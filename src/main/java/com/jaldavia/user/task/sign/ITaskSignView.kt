package com.jaldavia.user.task.sign

import com.jaldavia.service.api.user.bean.TaskData

/**
 * 任务签到界面接口
 */
interface ITaskSignView {

    /**
     * 显示奖励弹框
     */
    fun showAwardDialog()

    /**
     * 显示任务签到的数据
     * @param data 任务签到的数据
     */
    fun showTaskData(data: TaskData)

}
