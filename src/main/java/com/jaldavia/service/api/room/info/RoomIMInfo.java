package com.jaldavia.service.api.room.info;

import java.io.Serializable;
import java.util.List;

/**
 * The room as the socket answers on entry: the room itself and its seat queue.
 */
public class RoomIMInfo implements Serializable {
    private RoomInfo roomInfo;
    private List<ChairPlayer> queueList;

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public List<ChairPlayer> getQueueList() {
        return queueList;
    }

    public void setQueueList(List<ChairPlayer> queueList) {
        this.queueList = queueList;
    }
}
