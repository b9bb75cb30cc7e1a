package com.jaldavia.service.api.user.task;

import com.jaldavia.service.api.user.IUserBaseCtrl;
import com.jaldavia.service.api.user.bean.RoomMissionData;

public interface ITaskCtrl extends IUserBaseCtrl {

    /**
     * Claims a mission's coins (mcoin is the amount shown); setProgress exchanges a mall item;
     * requestAward loads the task list.
     */
    void getReceiveMcoin(int missionId, int mcoin);

    void setProgress(int itemId, int itemType);

    void requestAward();

    void requestExchangeList();

    RoomMissionData getRoomMissionData();

    void getTaskDetail(String startTime, String endTime);

    void doSign(int missionId);
}
