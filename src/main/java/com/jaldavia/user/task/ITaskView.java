package com.jaldavia.user.task;

/**
 * 任务中心View
 */
public interface ITaskView {

}
