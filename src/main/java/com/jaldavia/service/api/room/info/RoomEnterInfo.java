/*
 * Collects the state of one room entry attempt and the stay that follows as a mutable serializable
 * bean: flags, room state objects, error code and message, retry count, scene and ids. Most
 * members are plain getters and setters over one field each. The mic-time members work together. A
 * start time in epoch milliseconds marks the open mic session, and settling turns the elapsed time
 * into whole seconds added to a running total, so the start setter settles before recording a new
 * start. The version-two room state is created on first read, so its getter never returns null.
 */
package com.jaldavia.service.api.room.info;

import com.jaldavia.service.api.room.bean.RoomBossInfo;
import com.jaldavia.service.api.room.bean.RoomCommonActivityInfo;
import com.jaldavia.service.api.room.bean.RoomExpandInfo;
import com.jaldavia.service.api.room.bean.RoomState;
import com.jaldavia.service.api.room.bean.RoomStateV2;
import com.jaldavia.service.api.room.bean.RoomVibe;
import com.jaldavia.service.api.user.bean.RechargeWelfare;

import java.io.Serializable;
import java.util.List;

public class RoomEnterInfo implements Serializable {

    private boolean mIsLogin;
    private boolean mIsNeedCreate;
    private boolean mIsEnterRoom;
    private String mEnterScene;
    private String mLiveId;
    private boolean mIsFirstJoin;
    private boolean mIsNeedPwd;
    private RoomState mRoomState;
    private RoomStateV2 mRoomStateV2;
    private int mErrorCode;
    private long mStayInRoomStartTime;
    /**
     * Starts at 2 rather than 0. setRetryCount replaces it, and nothing here decrements or bounds
     * it.
     */
    private int mRetryCount = 2;
    /**
     * mIsActive and mIsRoomOwnerOnline start true, unlike the other flags, which stay false until
     * their setters run.
     */
    private boolean mIsActive = true;
    private List<GameBean> mGameBeans;
    private String mTicket;
    private boolean mIsShare;
    private boolean mIsRejoin;
    private boolean mIsPay;
    private boolean mIsShowFollow;
    private boolean mIsRoomOwnerOnline = true;
    private boolean mIsRoomMini;
    private boolean mIsRoomClubFan;
    private RoomExpandInfo mRoomExpandInfo;
    private RoomCommonActivityInfo mCommonActivityInfo;

    private String mErrorMessage;

    private RechargeWelfare mRechargeWelfare;
    /**
     * Epoch milliseconds when the current mic session began, compared against
     * System.currentTimeMillis; 0 means no session is open.
     */
    private long mOnMicStartTime;
    /**
     * Accumulated whole seconds, not milliseconds. settleOnThisMicTime adds each finished session,
     * while setOnMicTotalTime overwrites the sum directly.
     */
    private long mOnMicTotalTime;

    private RoomBossInfo bossInfo;
    private RoomVibe vibe;

    public RoomVibe getVibe() {
        return vibe;
    }

    public void setVibe(RoomVibe vibe) {
        this.vibe = vibe;
    }

    public RoomBossInfo getBossInfo() {
        return bossInfo;
    }
    public void setBossInfo(RoomBossInfo bossInfo) {
        this.bossInfo = bossInfo;
    }

    public RoomCommonActivityInfo getCommonActivityInfo() {
        return mCommonActivityInfo;
    }

    public void setCommonActivityInfo(RoomCommonActivityInfo commonActivityInfo) {
        mCommonActivityInfo = commonActivityInfo;
    }

    public boolean isIsShare() {
        return mIsShare;
    }

    public void setIsShare(boolean isShare) {
        mIsShare = isShare;
    }

    public boolean isRoomOwnerOnline() {
        return mIsRoomOwnerOnline;
    }

    public void setIsRoomOwnerOnline(boolean roomOwnerOnline) {
        mIsRoomOwnerOnline = roomOwnerOnline;
    }

    public boolean isRoomMini() {
        return mIsRoomMini;
    }

    public void setIsRoomMini(boolean roomMini) {
        mIsRoomMini = roomMini;
    }

    public boolean isRoomClubFan() {
        return mIsRoomClubFan;
    }

    public void setIsRoomClubFan(boolean roomClubFan) {
        mIsRoomClubFan = roomClubFan;
    }

    public RoomExpandInfo getRoomExpandInfo() {
        return mRoomExpandInfo;
    }

    public void setRoomExpandInfo(RoomExpandInfo roomExpandInfo) {
        mRoomExpandInfo = roomExpandInfo;
    }

    public boolean isRejoin() {
        return mIsRejoin;
    }

    public void setIsRejoin(boolean rejoin) {
        mIsRejoin = rejoin;
    }

    public boolean isActive() {
        return mIsActive;
    }

    public void setIsActive(boolean active) {
        mIsActive = active;
    }
    public boolean isShowFollow() {
        return mIsShowFollow;
    }

    public void setIsShowFollow(boolean showFollow) {
        mIsShowFollow = showFollow;
    }

    public long getStayInRoomStartTime() {
        return mStayInRoomStartTime;
    }

    public void setStayInRoomStartTime(long stayInRoomStartTime) {
        mStayInRoomStartTime = stayInRoomStartTime;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getEnterScene() {
        return mEnterScene;
    }

    public void setEnterScene(String enterScene) {
        mEnterScene = enterScene;
    }

    public boolean isFirstJoin() {
        return mIsFirstJoin;
    }

    public void setFirstJoin(boolean firstJoin) {
        mIsFirstJoin = firstJoin;
    }

    public String getTicket() {
        return mTicket;
    }

    public void setTicket(String ticket) {
        mTicket = ticket;
    }

    public String getLiveId() {
        return mLiveId;
    }

    public void setLiveId(String liveId) {
        mLiveId = liveId;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public RoomState getRoomState() {
        return mRoomState;
    }

    public void setRoomState(RoomState roomState) {
        mRoomState = roomState;
    }

    public boolean isLogin() {
        return mIsLogin;
    }

    public void setIsLogin(boolean login) {
        mIsLogin = login;
    }

    public boolean isNeedCreate() {
        return mIsNeedCreate;
    }

    public void setNeedCreate(boolean needCreate) {
        mIsNeedCreate = needCreate;
    }

    public boolean isNeedPwd() {
        return mIsNeedPwd;
    }

    public void setIsNeedPwd(boolean needPwd) {
        mIsNeedPwd = needPwd;
    }

    public boolean isEnterRoom() {
        return mIsEnterRoom;
    }

    public void setIsEnterRoom(boolean enterRoom) {
        mIsEnterRoom = enterRoom;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public void setRetryCount(int retryCount) {
        mRetryCount = retryCount;
    }

    public boolean isPay() {
        return mIsPay;
    }

    public void setIsPay(boolean pay) {
        mIsPay = pay;
    }

    public RechargeWelfare getRechargeWelfare() {
        return mRechargeWelfare;
    }

    public void setRechargeWelfare(RechargeWelfare rechargeWelfare) {
        mRechargeWelfare = rechargeWelfare;
    }

    public List<GameBean> getGameBeans() {
        return mGameBeans;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getGameBeans.
     */
    public void setGameBeans(List<GameBean> gameBeans) {
        mGameBeans = gameBeans;
    }

    public long getOnMicStartTime() {
        return mOnMicStartTime;
    }

    public void setOnMicStartTime(long onMicStartTime) {
        // Closing the previous session first keeps its time from being lost when the start is
        // overwritten. Calling setOnMicStartTime(0) therefore ends a session, folds it into the
        // total and leaves no open start.
        settleOnThisMicTime();
        mOnMicStartTime = onMicStartTime;
    }

    public long getOnMicTotalTime() {
        return mOnMicTotalTime;
    }

    public void setOnMicTotalTime(long onMicTotalTime) {
        mOnMicTotalTime = onMicTotalTime;
    }

    /** Seconds since the current mic session started, or 0 if not on mic. */
    public long getThisTimeOnMicDuration() {
        if (mOnMicStartTime == 0) {
            return 0;
        }
        // Integer division truncates: a start of 1000 and a now of 6500 give (6500 - 1000) / 1000
        // = 5 seconds, dropping the extra 500 ms.
        return (System.currentTimeMillis() - mOnMicStartTime) / 1000;
    }

    public void settleOnThisMicTime() {
        // Only a positive start is counted, so a zero or negative start adds nothing. Either way
        // the start is reset, so a second call in a row adds nothing more.
        if (mOnMicStartTime > 0) {
            mOnMicTotalTime += getThisTimeOnMicDuration();
        }
        mOnMicStartTime = 0L;
    }

    public RoomStateV2 getRoomStateV2() {
        // Creates an empty state on first read, and again after setRoomStateV2(null), so callers
        // can use the result without a null check. getRoomState has no such fallback and can
        // return null.
        if (null == mRoomStateV2) {
            mRoomStateV2 = new RoomStateV2();
        }
        return mRoomStateV2;
    }

    public void setRoomStateV2(RoomStateV2 roomStateV2) {
        mRoomStateV2 = roomStateV2;
    }
}
