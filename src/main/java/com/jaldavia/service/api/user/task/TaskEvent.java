/*
 * Groups the event payload classes for task features. Some are empty signals of success or
 * failure. The rest carry one result (room timer state, task data, exchange list or task details)
 * that is set in the constructor and exposed only through a getter.
 */
package com.jaldavia.service.api.user.task;

import com.jaldavia.service.api.user.bean.TaskData;
import com.jaldavia.service.api.user.bean.task.ExchangeTool;
import com.jaldavia.service.api.user.bean.task.TaskDetailInfo;

import java.util.List;

public class TaskEvent {
    public static class OnWatchLiveTaskSuccess {
    }

    public static class OnWatchLiveTaskFailed {
    }

    //房间任务计时变化
    public static class OnRoomTaskTimeChange {
        /**
         * Timer reading passed in by the sender; the class does not convert or check it.
         */
        private long time;
        private boolean isRunning;

        public OnRoomTaskTimeChange(long time, boolean isRunning) {
            this.time = time;
            this.isRunning = isRunning;
        }

        public long getTime() {
            return time;
        }

        public boolean isRunning() {
            return isRunning;
        }
    }

    //房间任务停止计时
    public static class OnRoomTaskTimeStop {
    }



    //任务列表
    public static class OnGetTaskSuccess {
        /**
         * Set once in the constructor with no setter, so the reference cannot be swapped after the
         * event is built.
         */
        private TaskData taskData;

        public OnGetTaskSuccess(TaskData taskData) {
            this.taskData = taskData;
        }

        public TaskData getTaskData() {
            return taskData;
        }
    }

    public static class OnGetAwardSuccess {

    }

    //任务兑换列表
    public static class OnGetExchangeDataSuccess {
        private ExchangeTool exchangeTool;


        public OnGetExchangeDataSuccess(ExchangeTool exchangeTool) {
            this.exchangeTool = exchangeTool;
        }

        public ExchangeTool getExchangeTool() {
            return exchangeTool;
        }
    }

    public static class OnGetTaskDetailSuccess {
        /**
         * Stored as given; it is null or empty whenever the sender passes that.
         */
        private List<TaskDetailInfo> taskDetails;

        public OnGetTaskDetailSuccess(List<TaskDetailInfo> taskDetails) {
            this.taskDetails = taskDetails;
        }

        public List<TaskDetailInfo> getTaskDetails() {
            return taskDetails;
        }
    }

    public static class OnGetTaskDetailFailed {
    }
}
