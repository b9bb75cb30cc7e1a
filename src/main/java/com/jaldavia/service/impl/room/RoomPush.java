/*
 * Keeps a room session and a worker handler given through its setters; startListen only writes a
 * log entry.
 */
package com.jaldavia.service.impl.room;

import com.dalvenix.core.log.L;
import com.dalvenix.core.util.WorkerHandler;

public class RoomPush {

    private RoomSession roomSession;
    private WorkerHandler workerHandler;

    public RoomPush() {
    }

    public void setWorkerHandler(WorkerHandler workerHandler) {
        this.workerHandler = workerHandler;
    }

    public void setRoomSession(RoomSession roomSession) {
        this.roomSession = roomSession;
    }

    public void startListen() {
        L.info("RoomPush", "startListen");
    }

}
