/*
 * Serializable set of values used to enter a room: ids, room type, flags, password, ticket string,
 * source type and a map of extra parameters. Each field has a plain getter and setter with no
 * checks. mPassword and mTicket start as empty strings and mIsRejoin starts as false, while the
 * other object fields start as null. toString prints most fields, but it leaves out roomType,
 * mIsGame, isShowBossEffect and bundleParams.
 */
package com.jaldavia.service.api.room.session;

import java.io.Serializable;
import java.util.HashMap;

public class RoomTicket implements Serializable {
    /**
     * 房间id
     */
    private long mRoomId;
    /**
     * 房间类型
     */
    private int roomType;
    /**
     * 是否视频房
     */
    private boolean mIsVideoRoom;
    /**
     * 房间号
     */
    private long mRoomUid;
    /**
     * 房间密码
     */
    private String mPassword = "";
    /**
     * 是否需要重新进入
     */
    private boolean mIsRejoin = false;
    /**
     * 关注id
     */
    private long mFollowId;
    /**
     * 房间主播封面
     */
    private String mOwnerCover;
    /**
     * 房间票据
     */
    private String mTicket = "";
    /**
     * 跳转类型
     */
    private int mType;
    /**
     * 是否游戏
     */
    private boolean mIsGame;
    /**
     * 是否收费房间
     */
    private boolean mIsPay;
    /**
     * 是否有密码
     */
    private boolean mHasPwd;
    /**
     * 来源类型
     */
    private long mSourceType;
    /**
     * 进去播报
     */
    private boolean isShowBossEffect;
    /***
     * 携带的参数
     */
    private HashMap<String, Object> bundleParams;

    public long getFollowId() {
        return mFollowId;
    }

    /**
     * The room id and the room uid are both longs, so setting one in place of the other still
     * compiles.
     */
    public long getRoomId() {
        return mRoomId;
    }

    public long getRoomUid() {
        return mRoomUid;
    }

    /**
     * The source type is a long, while the jump type from getType is an int.
     */
    public long getSourceType() {
        return mSourceType;
    }

    public int getType() {
        return mType;
    }

    public boolean isPay() {
        return mIsPay;
    }

    public boolean isRejoin() {
        return mIsRejoin;
    }

    /**
     * This flag is kept apart from the password: setPassword does not change it, and a non-empty
     * password does not make it true.
     */
    public boolean hasPwd() {
        return mHasPwd;
    }

    public boolean isGame() {
        return mIsGame;
    }

    public boolean isVideoRoom() {
        return mIsVideoRoom;
    }

    public String getOwnerCover() {
        return mOwnerCover;
    }

    /**
     * Returns the empty string, not null, until a password is set. setPassword(null) makes it
     * return null.
     */
    public String getPassword() {
        return mPassword;
    }

    public String getTicket() {
        return mTicket;
    }

    /**
     * Returns the stored map itself, so a change made by the caller shows up in this ticket. The
     * value is null until setBundleParams is called.
     */
    public HashMap<String, Object> getBundleParams() {
        return bundleParams;
    }


    public int getRoomType() {
        return roomType;
    }


    public boolean isShowBossEffect() {
        return isShowBossEffect;
    }

    public void setFollowId(long followId) {
        mFollowId = followId;
    }

    public void setHasPwd(boolean hasPwd) {
        mHasPwd = hasPwd;
    }

    /**
     * The setter is named setIsGame, not setGame, so tools that derive the setter name from isGame
     * will not find it. The same holds for setIsPay, setIsRejoin and setIsVideoRoom.
     */
    public void setIsGame(boolean isGame) {
        mIsGame = isGame;
    }

    public void setIsPay(boolean isPay) {
        mIsPay = isPay;
    }


    public void setIsRejoin(boolean isRejoin) {
        mIsRejoin = isRejoin;
    }

    public void setIsVideoRoom(boolean isVideoRoom) {
        mIsVideoRoom = isVideoRoom;
    }

    public void setOwnerCover(String ownerCover) {
        mOwnerCover = ownerCover;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    public void setRoomUid(long roomUid) {
        mRoomUid = roomUid;
    }


    public void setSourceType(long sourceType) {
        mSourceType = sourceType;
    }

    public void setTicket(String ticket) {
        mTicket = ticket;
    }

    public void setType(int type) {
        mType = type;
    }


    /**
     * Stores the reference, not a copy. Serializing the ticket throws NotSerializableException if
     * any value in the map is not Serializable.
     */
    public void setBundleParams(HashMap<String, Object> bundleParams) {
        this.bundleParams = bundleParams;
    }


    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setShowBossEffect(boolean isShowBossEffect) {
        this.isShowBossEffect = isShowBossEffect;
    }

    @Override
    public String toString() {
        // Strings are printed inside single quotes. For example, a ticket with only roomId 5 set
        // prints as RoomTicket{mRoomId=5, mPassword='', mIsRejoin=false, mFollowId=0, …,
        // mOwnerCover='null', mTicket='', …}.
        return "RoomTicket{" +
                "mRoomId=" + mRoomId +
                ", mPassword='" + mPassword + '\'' +
                ", mIsRejoin=" + mIsRejoin +
                ", mFollowId=" + mFollowId +
                ", mRoomUid=" + mRoomUid +
                ", mIsVideoRoom=" + mIsVideoRoom +
                ", mOwnerCover='" + mOwnerCover + '\'' +
                ", mTicket='" + mTicket + '\'' +
                ", mIsPay=" + mIsPay +
                ", mType=" + mType +
                ", mHasPwd=" + mHasPwd +
                ", mSourceType=" + mSourceType +
                '}';
    }
}
