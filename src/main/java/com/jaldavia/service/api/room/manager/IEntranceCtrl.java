package com.jaldavia.service.api.room.manager;

import androidx.lifecycle.MutableLiveData;

import com.jaldavia.service.api.room.bean.AccessCommonActivityInfo;
import com.jaldavia.service.api.room.bean.GiftTreasureRecord;
import com.jaldavia.service.api.room.bean.RoomBoxProgress;
import com.jaldavia.service.api.room.bean.RoomBoxRecord;
import com.jaldavia.service.api.room.bean.RoomBoxRule;
import com.jaldavia.service.api.room.bean.RoomCommonActivityInfo;

import java.util.List;

public interface IEntranceCtrl {
    /**
     * Visibility is passed as an int rather than a boolean.
     */
    void setEntranceVisible(int visibility);
    GiftTreasureRecord getGiftTreasureRecord();
    void openTreasureInfo(String id);
    void requestEntranceActivity();
    void setEntranceType(int type);
    void reportEntrance(int action, int position, String id, int count);
    void setEntranceCover(String url);
    void updateBoxCount(int count, int boxId);
    void loadBoxRecord(long userId);
    void refreshEntrance();
    void clearEntrance();
    void setEntranceLink(String url);
    void setEntranceStyle(int position);
    /**
     * The observe methods take a MutableLiveData from the caller. Results arrive in that object,
     * so the caller decides who watches it and for how long.
     */
    void observeCommonActivity(MutableLiveData<AccessCommonActivityInfo> liveData);
    void queryCommonActivityInfo(MutableLiveData<RoomCommonActivityInfo> liveData);
    void observeBoxRecords(MutableLiveData<List<RoomBoxRecord>> liveData);
    void observeBoxProgress(MutableLiveData<RoomBoxProgress> liveData);
    void observeBoxRule(MutableLiveData<RoomBoxRule> liveData);
}
