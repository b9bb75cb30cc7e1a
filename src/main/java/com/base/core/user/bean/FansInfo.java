/*
 * Holds one user's profile data and implements the NIM SDK's NimUserInfo, so the same object can
 * be passed wherever an IM user record is expected. Setters fill plain fields, and the NIM getters
 * read from them: uid serves as the account, nick as the name, and the int gender is mapped to
 * GenderEnum. Profile fields the class keeps no data for return null. Being Serializable,
 * instances can be written out with all their fields.
 */
package com.base.core.user.bean;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.Map;

public class FansInfo implements NimUserInfo,Serializable {

    /**
     * Numeric user id; getAccount turns it into the NIM account string.
     */
    private long uid;

    private long userNo;

    private long roomUid;

    private boolean valid;

    private boolean hasInRoom;

    private boolean isMyFriend;

    private String avatar;

    private String nick;

    private int gender;

    private int charmLevel;//魅力

    private int experLevel;

    private boolean operatorStatus;//操作状态

    public boolean isOperatorStatus() {
        return operatorStatus;
    }

    public void setOperatorStatus(boolean operatorStatus) {
        this.operatorStatus = operatorStatus;
    }


    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public boolean isHasInRoom() {
        return hasInRoom;
    }

    public void setHasInRoom(boolean hasInRoom) {
        this.hasInRoom = hasInRoom;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public String getAccount() {
        // NIM identifies users by a string account, so the numeric uid is rendered in decimal: uid
        // 10086 gives "10086".
        return String.valueOf(uid);
    }

    public boolean isMyFriend() {
        return isMyFriend;
    }

    public void setMyFriend(boolean myFriend) {
        isMyFriend = myFriend;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getUserNo() {
        return userNo;
    }

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    //==================== NIM user info ==========================

    @Override
    public String getName() {
        // The NIM display name comes from nick, the same value getNick returns.
        return nick;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getSignature() {
        // No signature, birthday, email, mobile or extension data is kept, so this getter and the
        // ones below it return null, and callers must handle null.
        return null;
    }

    @Override
    public GenderEnum getGenderEnum() {

        // Only 1 and 2 are recognised: 1 gives MALE, 2 gives FEMALE, and any other value,
        // including the default 0, falls through to UNKNOWN.
        if (gender == 1) {
            return GenderEnum.MALE;
        } else if (gender == 2) {
            return GenderEnum.FEMALE;
        }

        return GenderEnum.UNKNOWN;
    }

    @Override
    public String getBirthday() {
        return null;
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getMobile() {
        return null;
    }

    @Override
    public Map<String, Object> getExtensionMap() {
        return null;
    }

    @Override
    public String getExtension() {
        return null;
    }

    @Override
    public String toString() {
        // Lists only uid, valid, avatar, nick, isMyFriend, gender and userNo; the room, level and
        // operator fields are left out of the text.
        return "FansInfo{" +
                "uid=" + uid +
                ", valid=" + valid +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", isMyFriend=" + isMyFriend +
                ", gender=" + gender +
                ", userNo=" + userNo +
                '}';
    }
}
