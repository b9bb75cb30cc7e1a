package com.jaldavia.service.api.user.task;

import com.jaldavia.service.api.user.IUserBaseCtrl;
import com.jaldavia.service.api.user.bean.RoomMissionData;

public interface ITaskCtrl extends IUserBaseCtrl {

    /**
     * Claims a mission's coins (mcoin is the amount shown); exchange exchanges a mall item;
     * requestTaskData loads the task list.
     */
    void receiveMcoin(int missionId, int mcoin);

    void exchange(int itemId, int itemType);

    void requestTaskData();

    void requestExchangeList();

    RoomMissionData getRoomMissionData();

    void getTaskDetail(String startTime, String endTime);

    void doSign(int missionId);
}
