/*
 * Contract for room entrance features: play lists, games, boxes, user ranks, consume data, notices
 * and gift treasure records. Most calls return nothing and take only query keys. The last five
 * calls instead fill a MutableLiveData that the caller owns.
 */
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
    void queryRoomPlayList(int roomType);
    /**
     * This is the only call here that returns data directly instead of through a query or a
     * MutableLiveData.
     */
    GiftTreasureRecord getGiftTreasureRecord();
    void openTreasureInfo(String id);
    void queryRoomGames();
    /**
     * A box is keyed by an int boxLevel both when it is queried and when it is opened.
     */
    void queryRoomBox(int boxLevel);
    /**
     * The date is passed as a String, and this signature does not fix its format.
     */
    void queryRoomUserRank(int rankType, int dataType, String dateTime, int score);
    /**
     * A game is keyed by a String id, both when it is opened and when it is closed.
     */
    void openGame(String gameId);
    void queryRoomConsume(int dataType, int rankType);
    void sendBroadcastNotice(long roomId);
    void noticeFans();
    void queryBoxValue();
    void closeGame(String gameId);
    void openBox(int boxLevel);
    /**
     * These methods take a MutableLiveData from the caller. Results arrive in that object,
     * so the caller decides who watches it and for how long.
     */
    void openCommonActivity(MutableLiveData<AccessCommonActivityInfo> liveData);
    void queryCommonActivityInfo(MutableLiveData<RoomCommonActivityInfo> liveData);
    void observeBoxRecords(MutableLiveData<List<RoomBoxRecord>> liveData);
    void observeBoxProgress(MutableLiveData<RoomBoxProgress> liveData);
    void observeBoxRule(MutableLiveData<RoomBoxRule> liveData);
}
