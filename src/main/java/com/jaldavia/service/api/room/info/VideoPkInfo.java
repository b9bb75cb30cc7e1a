/*
 * Mutable holder for one video pk's state: flags, counts, a uid, a timestamp, a process type, a
 * room state and three data beans. Each field is read and written through a plain getter and
 * setter with no checks, so nulls and any int or long value are stored exactly as given. Only
 * isRefresh is volatile. Other threads are promised to see a write to that field without outside
 * locking, but not writes to the other fields.
 */
package com.jaldavia.service.api.room.info;

import com.jaldavia.service.api.room.bean.LivePkData;
import com.jaldavia.service.api.room.bean.LivePkFinishData;
import com.jaldavia.service.api.room.bean.LivePkGiftData;

import java.io.Serializable;

/**
 * description：视频pk数据
 */
public class VideoPkInfo implements Serializable {


    private boolean isShowResultView;//是否展示pk结果
    /**
     * Because this field is volatile, a write on one thread is seen by later reads of isRefresh on
     * other threads.
     */
    private volatile boolean isRefresh;//是否刷新
    private boolean isInvited; //是否是邀请的别人
    private boolean isFirstBlood;
    private boolean isAgainStart;//是否是再次开始pk了

    private boolean isPkRunning;//pk是否开始
    /**
     * 取消pk惩罚数量
     */
    private int cancelPkPunishCount;
    private int count;
    private int waitNum;
    /**
     * These three beans stay null until their setters are called, and the getters return null
     * before then. Serializing this object succeeds only if each bean that is set is Serializable.
     */
    private LivePkData livePkData;
    private LivePkGiftData livePkGiftData;
    private LivePkFinishData pkFinishData;

    /**
     * The field has the m prefix, but its accessors do not: they are getPkUid and setPkUid.
     */
    private long mPkUid;
    private long pkTimestamp;
    /**
     * pk流程类型
     */
    private int pkProcessType;
    /**
     * This is a plain int with no range check. It is 0 until setRoomPkState is called.
     */
    private int roomPkState;

    public int getCancelPkPunishCount() {
        return cancelPkPunishCount;
    }

    public int getCount() {
        return count;
    }

    public LivePkData getLivePkData() {
        return livePkData;
    }

    public LivePkGiftData getLivePkGiftData() {
        return livePkGiftData;
    }

    public LivePkFinishData getPkFinishData() {
        return pkFinishData;
    }

    public int getPkProcessType() {
        return pkProcessType;
    }

    public long getPkTimestamp() {
        return pkTimestamp;
    }

    public long getPkUid() {
        return mPkUid;
    }

    public int getRoomPkState() {
        return roomPkState;
    }

    public int getWaitNum() {
        return waitNum;
    }

    public boolean isAgainStart() {
        return isAgainStart;
    }

    public boolean isFirstBlood() {
        return isFirstBlood;
    }

    public boolean isInvited() {
        return isInvited;
    }

    public boolean isPkRunning() {
        return isPkRunning;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public boolean isShowResultView() {
        return isShowResultView;
    }

    /**
     * The boolean setters drop the is prefix, so the flag isAgainStart is written by
     * setAgainStart.
     */
    public void setAgainStart(boolean againStart) {
        isAgainStart = againStart;
    }

    /**
     * The value is stored as given, so a negative count is kept unchanged.
     */
    public void setCancelPkPunishCount(int cancelPkPunishCount) {
        this.cancelPkPunishCount = cancelPkPunishCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFirstBlood(boolean firstBlood) {
        isFirstBlood = firstBlood;
    }

    public void setInvited(boolean invited) {
        isInvited = invited;
    }

    public void setLivePkData(LivePkData livePkData) {
        this.livePkData = livePkData;
    }

    public void setLivePkGiftData(LivePkGiftData livePkGiftData) {
        this.livePkGiftData = livePkGiftData;
    }

    public void setPkFinishData(LivePkFinishData pkFinishData) {
        this.pkFinishData = pkFinishData;
    }

    public void setPkProcessType(int pkProcessType) {
        this.pkProcessType = pkProcessType;
    }

    public void setPkRunning(boolean pkRunning) {
        isPkRunning = pkRunning;
    }

    public void setPkTimestamp(long pkTimestamp) {
        this.pkTimestamp = pkTimestamp;
    }

    public void setPkUid(long pkUid) {
        mPkUid = pkUid;
    }

    /**
     * This is the only write to a volatile field here, so a thread that calls isRefresh afterwards
     * sees the new value.
     */
    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setRoomPkState(int roomPkState) {
        this.roomPkState = roomPkState;
    }

    public void setShowResultView(boolean showResultView) {
        isShowResultView = showResultView;
    }

    public void setWaitNum(int waitNum) {
        this.waitNum = waitNum;
    }
}
