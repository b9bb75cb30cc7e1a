/*
 * Callbacks through which the grow-center presenter delivers task data and invite lists to its
 * screen.
 */
package com.jaldavia.user.task.center.grow;

import com.jaldavia.service.api.user.bean.InviteInfo;
import com.jaldavia.service.api.user.bean.TaskData;

import java.util.List;

public interface IGrowView {

    void showTaskData(TaskData taskData);

    void showInvites(List<InviteInfo> invites);
}
