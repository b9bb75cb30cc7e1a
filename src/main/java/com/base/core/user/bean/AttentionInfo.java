/*
 * Holds one user's profile and relation flags and adapts them to the NimUserInfo interface, so the
 * record can be handed to code that expects that type. The interface methods map onto local
 * fields: getAccount turns the numeric uid into a string, getName returns nick, and getGenderEnum
 * translates the int gender code. The interface fields this record does not carry (birthday,
 * email, mobile and the extension pair) always return null. Six fields are public, so callers can
 * write them directly as well as through the setters.
 */
package com.base.core.user.bean;

import com.base.core.medal.bean.Medal;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.Map;

public class AttentionInfo implements NimUserInfo {
    private int accountType;
    private int age;
    /**
     * Public, like fansNum, nick, uid, uidList and valid, so a direct write skips the setter;
     * getAvatar returns whatever was stored, null included.
     */
    public String avatar;
    private int charmLevel;
    private int experLevel;
    public long fansNum;
    private int gender;
    private boolean hasInRoom;
    /**
     * Reached only through getRoomId and setRoomId, whose names drop the "in" prefix.
     */
    private long inRoomId;
    private boolean isFan;
    private boolean isMyFriend;
    private List<Medal> medals;
    public String nick;
    /**
     * Only a getter reads this field, and nothing in this class assigns it, so it stays 0 unless
     * set from outside the shown methods.
     */
    private long no;
    private boolean operatorStatus;
    private String region;
    private boolean reseller;
    private long roomUid;
    private String signature;
    private int svipLevel;
    private String svipLevelName;
    private String title;
    private int type;
    /**
     * Source of getAccount; the default 0 becomes the account "0".
     */
    public long uid;
    public List<Long> uidList;
    private long userNo;
    public boolean valid;

    /**
     * Builds the account id as the decimal text of uid, so uid 10086 gives "10086" and a negative
     * uid keeps its minus sign.
     */
    @Override
    public String getAccount() {
        return String.valueOf(uid);
    }

    public int getAccountType() {
        return accountType;
    }

    public int getAge() {
        return age;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    /**
     * None of the interface's birthday, email, extension, extension-map or mobile values are
     * stored here, so each of those getters returns null and callers must handle null.
     */
    @Override
    public String getBirthday() {
        return null;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    @Override
    public String getEmail() {
        return null;
    }

    public int getExperLevel() {
        return experLevel;
    }

    @Override
    public String getExtension() {
        return null;
    }

    @Override
    public Map<String, Object> getExtensionMap() {
        return null;
    }

    public long getFansNum() {
        return fansNum;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Only code 1 maps to MALE and only 2 maps to FEMALE; 0, negatives and any other value map to
     * UNKNOWN, so an unset gender reads as UNKNOWN.
     */
    @Override
    public GenderEnum getGenderEnum() {
        switch (gender) {
            case 1:
                return GenderEnum.MALE;
            case 2:
                return GenderEnum.FEMALE;
            default:
                return GenderEnum.UNKNOWN;
        }
    }

    public List<Medal> getMedals() {
        return medals;
    }

    @Override
    public String getMobile() {
        return null;
    }

    /**
     * Backs the interface's display name with nick, so getName and getNick always return the same
     * value.
     */
    @Override
    public String getName() {
        return nick;
    }

    public String getNick() {
        return nick;
    }

    public long getNo() {
        return no;
    }

    public boolean getOperatorStatus() {
        return operatorStatus;
    }

    public String getRegion() {
        return region;
    }

    public long getRoomId() {
        return inRoomId;
    }

    public long getRoomUid() {
        return roomUid;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    public int getSvipLevel() {
        return svipLevel;
    }

    public String getSvipLevelName() {
        return svipLevelName;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public List<Long> getUidList() {
        return uidList;
    }

    public long getUserNo() {
        return userNo;
    }

    /**
     * The field and the setter drop the "is" prefix differently (isFan and setFan), so tools that
     * pair accessors by name may not match them.
     */
    public boolean isFan() {
        return isFan;
    }

    public boolean isHasInRoom() {
        return hasInRoom;
    }

    public boolean isMyFriend() {
        return isMyFriend;
    }

    public boolean isReseller() {
        return reseller;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    /**
     * Writes the same flag that isFan reads; setMyFriend works the same way for isMyFriend.
     */
    public void setFan(boolean fan) {
        isFan = fan;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasInRoom(boolean hasInRoom) {
        this.hasInRoom = hasInRoom;
    }

    public void setMedals(List<Medal> medals) {
        this.medals = medals;
    }

    public void setMyFriend(boolean myFriend) {
        isMyFriend = myFriend;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOperatorStatus(boolean operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setReseller(boolean reseller) {
        this.reseller = reseller;
    }

    public void setRoomId(long roomId) {
        this.inRoomId = roomId;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSvipLevel(int svipLevel) {
        this.svipLevel = svipLevel;
    }

    public void setSvipLevelName(String svipLevelName) {
        this.svipLevelName = svipLevelName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUidList(List<Long> uidList) {
        this.uidList = uidList;
    }

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Prints a subset of the fields only; age, levels, region, room data, medals and the other
     * flags are left out, so two records can print alike yet differ.
     */
    @Override
    public String toString() {
        return "AttentionInfo{" +
                "userNo=" + userNo +
                ", nick='" + nick + '\'' +
                ", fansNum=" + fansNum +
                ", uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", valid=" + valid +
                ", operatorStatus=" + operatorStatus +
                ", type=" + type +
                ", gender=" + gender +
                ", title='" + title + '\'' +
                ", uidList=" + uidList +
                ", isFan=" + isFan +
                '}';
    }
}
