package com.jaldavia.service.api.room.manager;

import com.jaldavia.service.api.room.bean.LiveFinishData;
import com.jaldavia.service.api.room.session.RoomTicket;

import java.util.HashMap;

/**
 * Room lifecycle calls plus one getter for each sub-controller.
 */
public interface IRoomBasicMgr {
    void resumeRoom();
    void resetRoomState();
    void clearRoomData();
    void removeRoomUser(long uid);
    void setRoomNotice(String notice);
    IEntranceCtrl getEntranceCtrl();
    IUserListCtrl getUserListCtrl();
    void releaseRoom();
    void setRoomMode(int mode);
    ITalkCtrl getTalkCtrl();
    IBossCtrl getBossCtrl();
    void pauseRoom();
    IEnterRoomUserConfigCtrl getEnterRoomUserConfigCtrl();
    IChairCtrl getChairCtrl();
    IVideoPkCtrl getVideoPkCtrl();
    void notifyRoomOwnerChanged(long uid);
    void leaveRoom();
    void followRoom(long uid);
    LiveFinishData getLiveFinishData();
    /**
     * Takes a RoomTicket; IRoomSession exposes a getter for one.
     */
    void setRoomTicket(RoomTicket ticket);
    IFaceCtrl2 getFaceCtrl2();
    ILevelSystemCtrl getEffectCtrl();
    ISudGameCtrl getSudGameCtrl();
    IVideoCtrl getVideoCtrl();
    IRoomCtrl getRoomCtrl();
    IMicModeCtrl getMicModeCtrl();
    /**
     * The extra parameters come as a HashMap, the same type RoomTicket holds as bundleParams.
     */
    void enterRoom(long uid, int mode, HashMap<String, Object> params);

    /** Enters the room of this uid in the default mode (0), with no extra parameters. */
    default void enterRoom(long uid) {
        enterRoom(uid, 0, null);
    }
    IAudioPkCtrl getAudioPkCtrl();
    ISettingCtrl getSettingCtrl();
}
