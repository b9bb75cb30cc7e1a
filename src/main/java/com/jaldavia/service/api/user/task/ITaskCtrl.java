package com.jaldavia.service.api.user.task;

import com.jaldavia.service.api.user.IUserBaseCtrl;
import com.jaldavia.service.api.user.bean.RoomMissionData;

public interface ITaskCtrl extends IUserBaseCtrl {

    /**
     * Both progress setters take the total first and the current value second.
     */
    void setSeekPosition(int total, int curr);

    void setProgress(int total, int curr);

    void requestAward();

    void refresh();

    RoomMissionData getRoomMissionData();

    void reportEvent(String taskKey, String difkey);

    void setTaskStatus(int taskStatus);
}
