package com.jaldavia.service.api.room.manager;

import com.jaldavia.service.api.room.face.FaceInfo2;
import com.jaldavia.service.api.room.info.ChairPlayer;

/**
 * Seats are looked up by chair index or by occupant uid. moveChairPlayer names both ends by uid,
 * while setChairMute and setChairMicState take an index.
 */
public interface IChairCtrl {
    ChairPlayer getChairPlayer(int index);
    int getChairCount();
    void setMaxChairCount(int count);
    void showChairFace(FaceInfo2 info, String text);
    void updateChairState(long uid, int chairIndex, long nobleCount);
    boolean isChairOccupied(long uid);
    void setChairLocked(boolean lock);
    int getChairIndexByUid(long uid);
    void updateChairNick(String name, long uid, int sex, int chairIndex);
    void setAllChairsLocked(boolean lock);
    void setChairClosed(long uid, boolean closed);
    void updateChairUser(long uid, int role);
    void removeChairPlayer(long uid);
    ChairPlayer getChairPlayerByUid(long uid);
    int getChairMaxCount();
    void setChairUserState(long uid, int chairIndex);
    void setChairOpen(boolean isOpen, int index);
    void setChairMute(int chairIndex, boolean isMute);
    void moveChairPlayer(long fromUid, long toUid, int type);
    void setChairMicState(int chairIndex, boolean isMute, int state);
}
