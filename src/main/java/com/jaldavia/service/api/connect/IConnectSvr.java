/*
 * Contract for the IM socket connection service, extending IBaseRoute. It connects, destroys and
 * reports the state of the socket, and initialises, handles and resets the room preset info list.
 * It also enters, leaves and sends messages to square rooms, reporting results through the given
 * callbacks.
 */
package com.jaldavia.service.api.connect;

import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.route.IBaseRoute;
import com.jaldavia.core.im.IMCallBack;
import com.jaldavia.core.im.IMProCallBack;

public interface IConnectSvr extends IBaseRoute {
    void connectImSocket();

    void destroySocket();

    boolean isConnecting();

    boolean isConnected();

    void initRoomPresetInfoList();

    void handleRoomPresetInfoList();

    void resetRoomPresetInfoList();

    void enterSquareRoom(long roomId, IMCallBack callBack);

    void exitSquareRoom(long roomId, IMCallBack callBack);

    void sendSquareMessage(String squareId, RoomMessage message, IMProCallBack callBack);
}
