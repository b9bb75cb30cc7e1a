package com.jaldavia.user.task.center;

import com.jaldavia.service.api.user.bean.TaskData;

/**
 * 任务View
 */
public interface ITaskCenterView {

    /**
     * 展示任务数据
     */
    void showTaskData(TaskData taskData);


}
