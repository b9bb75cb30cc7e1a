/*
 * Top-level room contract. It enters, re-enters, leaves and exits rooms, and runs room-level
 * queries. It also hands out each feature controller through a getter, so callers reach chairs,
 * talk, entrance, settings, pk and other features through this one object.
 */
package com.jaldavia.service.api.room.manager;

import com.jaldavia.service.api.room.bean.LiveFinishData;
import com.jaldavia.service.api.room.session.RoomTicket;

import java.util.HashMap;

public interface IRoomBasicMgr {
    void requestRoomOwnerInfo();
    void requestRandomRoom();
    void shareRoom();
    /**
     * This takes a room id, while leaveRoom takes no arguments.
     */
    void exitChatRoom(long roomId);
    /**
     * Only the password is passed, so the room being re-entered is not named in this call.
     */
    void reenterRoomWithPassword(String password);
    IEntranceCtrl getEntranceCtrl();
    IUserListCtrl getUserListCtrl();
    void blacklistRoom();
    void queryRoomTypeInfo(int roomType);
    ITalkCtrl getTalkCtrl();
    IBossCtrl getBossCtrl();
    void queryVideoRoomInfo();
    IEnterRoomUserConfigCtrl getEnterRoomUserConfigCtrl();
    IChairCtrl getChairCtrl();
    IVideoPkCtrl getVideoPkCtrl();
    void queryRoomClubInfo(long fanClubId);
    void leaveRoom();
    void requestRoomInfoByRoomId(long roomId);
    LiveFinishData getLiveFinishData();
    /**
     * Takes a whole RoomTicket instead of the uid, mode and params used by enterRoom.
     */
    void enterRoomWithTicket(RoomTicket ticket);
    IFaceCtrl2 getFaceCtrl2();
    ILevelSystemCtrl getLevelSystemCtrl();
    ISudGameCtrl getSudGameCtrl();
    IVideoCtrl getVideoCtrl();
    IRoomCtrl getRoomCtrl();
    IMicModeCtrl getMicModeCtrl();
    void enterRoom(long uid, int mode, HashMap<String, Object> params);

    /** Enters the room of this uid in the default mode (0), with no extra parameters. */
    default void enterRoom(long uid) {
        // Because this passes null params, any implementation of the three-argument enterRoom must
        // accept a null map.
        enterRoom(uid, 0, null);
    }
    IAudioPkCtrl getAudioPkCtrl();
    ISettingCtrl getSettingCtrl();
}
