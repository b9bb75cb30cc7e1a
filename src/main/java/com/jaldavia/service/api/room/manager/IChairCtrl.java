/*
 * Contract for seat control in a room. It reads seats by index or by occupant uid, finds free
 * seats, seats, invites and removes users, and mutes single seats, single players or all remote
 * audio.
 */
package com.jaldavia.service.api.room.manager;

import com.jaldavia.service.api.room.face.FaceInfo2;
import com.jaldavia.service.api.room.info.ChairPlayer;

/**
 * Seats are looked up by chair index or by occupant uid.
 */
public interface IChairCtrl {
    ChairPlayer getChairPlayer(int index);
    int getEmptyOpenChairIndex();
    void updateAudioMode(int audioModeType);
    /**
     * The room id is a String here, while leaveChair and kickOffChair take it as a long.
     */
    void sendFace(FaceInfo2 face, String roomId);
    /**
     * Both leaveChair and kickOffChair take a room id, a position and a uid, but in different
     * orders. Both ids are longs, so a swapped call still compiles.
     */
    void leaveChair(long roomId, int position, long uid);
    boolean isOnChair(long uid);
    void muteAllRemote(boolean isMute);
    int getChairIndexByUid(long uid);
    void confirmInviteUpMic(String inviteId, long uid, int opType, int position);
    void setSpeakOnOff(boolean isOn);
    void mutePlayer(long uid, boolean isMute);
    void inviteToChair(long uid, int position);
    void kickOutMember(long uid);
    ChairPlayer getChairPlayerByUid(long uid);
    /**
     * Both getEmptyChairIndex and getEmptyOpenChairIndex return a plain int index. The value
     * returned when no seat is free is left to the implementation.
     */
    int getEmptyChairIndex();
    void sitChair(long uid, int position);
    void setChairOpen(boolean isOpen, int index);
    void setChairMute(int chairIndex, boolean isMute);
    void kickOffChair(long uid, long roomId, int position);
    void sendChairCountdown(int position, boolean isStart, int countTime);
}
