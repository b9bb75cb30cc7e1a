/*
 * Callbacks through which the detail presenter shows loaded rows or an empty state.
 */
package com.jaldavia.user.task.center.detail;

import com.jaldavia.service.api.user.bean.task.TaskDetailInfo;

import java.util.List;

public interface IDetailView {

    void showEmpty();

    void showDetails(List<TaskDetailInfo> taskDetails);
}
