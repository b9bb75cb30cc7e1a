package com.jaldavia.service.api.room.manager;

import com.base.core.im.custom.bean.RoomMessage;

import java.util.List;

public interface ITalkCtrl {

    void sendTextMessage(String text);

    List<RoomMessage> getRoomMessages();

    /**
     * sendMessageToConnect and addRoomMessage share a signature, so calling the wrong one still
     * compiles.
     */
    void sendMessageToConnect(RoomMessage message);

    void addRoomMessage(RoomMessage message);

    void removeRoomMessage(RoomMessage message);
}
