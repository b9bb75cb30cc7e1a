/*
 * Holds the PK state for a room as a Serializable bean. It keeps a process type, running, invited,
 * result-view, refresh and first-blood flags, a PK uid, a cancel punish count and a wait count,
 * plus PK data, finish data and gift data objects. Each accessor only reads or writes one field.
 */
package com.jaldavia.service.api.room.info;

import com.jaldavia.service.api.room.bean.LivePkData;
import com.jaldavia.service.api.room.bean.LivePkFinishData;
import com.jaldavia.service.api.room.bean.LivePkGiftData;

import java.io.Serializable;

public class PkInfo implements Serializable {

    //PK状态
    private int pkProcessType;
    private boolean isPkRunning;
    private boolean isInvited;
    /**
     * Exposed as getPkUid and setPkUid, without the m prefix. It reads 0 until set.
     */
    private long mPkUid;
    //结果展示界面
    private boolean isShowResultView;
    //取消PK惩罚次数
    private int cancelPkPunishCount;

    /**
     * Volatile, so a write from one thread is seen by a later read on another. It is the only
     * volatile field, so the other fields give no such guarantee across threads.
     */
    private volatile boolean isRefresh;
    private boolean isFirstBlood;

    /**
     * Stored and returned by reference, so a change made through the object the setter got or the
     * getter returned is shared. For PkInfo to serialize, each object placed here must be
     * serializable or null.
     */
    private LivePkData livePkData;
    private LivePkFinishData pkFinishData;

    /**
     * An int that reads 0 until set. Nothing here bounds it.
     */
    private int waitNum;

    //送礼物信息
    private LivePkGiftData livePkGiftData;

    public int getPkProcessType() {
        return pkProcessType;
    }

    public void setPkProcessType(int pkProcessType) {
        this.pkProcessType = pkProcessType;
    }

    public boolean isPkRunning() {
        return isPkRunning;
    }

    public void setPkRunning(boolean pkRunning) {
        isPkRunning = pkRunning;
    }

    public boolean isInvited() {
        return isInvited;
    }

    public void setInvited(boolean invited) {
        isInvited = invited;
    }

    public long getPkUid() {
        return mPkUid;
    }

    public void setPkUid(long pkUid) {
        this.mPkUid = pkUid;
    }

    public boolean isShowResultView() {
        return isShowResultView;
    }

    public void setShowResultView(boolean showResultView) {
        isShowResultView = showResultView;
    }

    public int getCancelPkPunishCount() {
        return cancelPkPunishCount;
    }

    public void setCancelPkPunishCount(int cancelPkPunishCount) {
        this.cancelPkPunishCount = cancelPkPunishCount;
    }

    public LivePkData getLivePkData() {
        return livePkData;
    }

    public void setLivePkData(LivePkData livePkData) {
        this.livePkData = livePkData;
    }

    public LivePkFinishData getPkFinishData() {
        return pkFinishData;
    }

    public void setPkFinishData(LivePkFinishData pkFinishData) {
        this.pkFinishData = pkFinishData;
    }


    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isFirstBlood() {
        return isFirstBlood;
    }

    public void setFirstBlood(boolean firstBlood) {
        isFirstBlood = firstBlood;
    }

    public int getWaitNum() {
        return waitNum;
    }

    public void setWaitNum(int waitNum) {
        this.waitNum = waitNum;
    }

    public LivePkGiftData getLivePkGiftData() {
        return livePkGiftData;
    }

    public void setLivePkGiftData(LivePkGiftData livePkGiftData) {
        this.livePkGiftData = livePkGiftData;
    }
}
