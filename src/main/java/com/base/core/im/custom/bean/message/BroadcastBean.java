/*
 * Carries one gift broadcast as a serializable set of fields. The fields cover the gift (name,
 * count, picture URL and diamond amount), the sender and the receiver (uid, nick, avatar, gender,
 * guess rank and its colour), the room (id and UID), an in-room flag, a head flag and the send
 * time. Each field is filled through its setter and read back unchanged, except the gift name. Its
 * getter passes the stored name and the language field through GiftUtl, so the language must be
 * set before the name is read if the lookup is to see it.
 */
package com.base.core.im.custom.bean.message;

import com.base.core.utils.GiftUtl;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * members changes it, and instances serialized earlier will then fail to deserialize.
 */
public class BroadcastBean implements Serializable {


    /**
     * Holds the raw name exactly as given to setGiftName; callers only ever get it back through
     * the GiftUtl lookup in getGiftName.
     */
    private String giftName;
    public void setGiftName(String name) {
        giftName = name;
    }
    /**
     * Recomputed on every call from giftName and language, so changing the language after setting
     * the name changes what this returns; both are passed as stored, including null when never
     * set.
     */
    public String getGiftName() {
        return GiftUtl.getGiftName(giftName, language);
    }

    /**
     * 礼物数量
     */
    private int giftNumber;
    public int getGiftNumber() {
        return giftNumber;
    }
    public void setGiftNumber(int number) {
        giftNumber = number;
    }

    /**
     * 钻石
     */
    private long goldNum;

    public long getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(long goldNum) {
        this.goldNum = goldNum;
    }

    /**
     * 接收者性别
     */
    private int receiveGender;

    /**房间ID*/
    private long roomId;

    /**房间UID*/
    private long roomUid;

    /**
     * 接受者uid
     */
    private long receiveUid;

    public long getReceiveUid() {
        return receiveUid;
    }

    /**
     * 接收者昵称
     */
    private String receiveNick;

    public String getReceiveNick() {
        return receiveNick;
    }

    /**
     * 接受者头像
     */
    private String receiveAvatar;
    public String getReceiveAvatar() {
        return receiveAvatar;
    }

    public int getReceiveGender() {
        return receiveGender;
    }

    /**
     * 发送者昵称
     */
    private String sendNick;
    public String getSendNick() {
        return sendNick;
    }

    /**
     * 发送者头像
     */
    private String sendAvatar;
    public String getSendAvatar() {
        return sendAvatar;
    }

    public int getSendGender() {
        return sendGender;
    }

    /**
     * 发送者性别
     */
    private int sendGender;

    /**
     * 发送者uid
     */
    private long sendUid;
    public long getSendUid() {
        return sendUid;
    }

    public long getSendGuessRank() {
        return sendGuessRank;
    }

    public long getReceiveGuessRank() {
        return receiveGuessRank;
    }

    /**
     * Sender and receiver ranks pair with the two colour strings below; all four are set
     * independently, so a rank can be present without its colour.
     */
    private long sendGuessRank;

    private String sendGuessRankColor;
    private String receiveGuessRankColor;

    public String getSendGuessRankColor() {
        return sendGuessRankColor;
    }

    public String getReceiveGuessRankColor() {
        return receiveGuessRankColor;
    }

    private long receiveGuessRank;
    /**礼物地址*/
    private String giftUrl;
    public String getGiftUrl() {
        return giftUrl;
    }
    public void setGiftUrl(String url) {
        giftUrl = url;
    }

    private boolean hasInRoom;

    public boolean isHasInRoom() {
        return hasInRoom;
    }

    /**
     * 是ture 否false
     */
    private boolean isHead;
    public boolean isHead() {
        return isHead;

    }

    /**
     * 送礼时间
     */
    private long sendTime;
    public long getSendTime() {
        return sendTime;
    }

    /**
     * A non-null language is serialized along with the rest of the bean, so LanguageBean must
     * itself be serializable or writing this object fails with NotSerializableException.
     */
    private LanguageBean language;

    public void setLanguage(LanguageBean language) {
        this.language = language;
    }

    public LanguageBean getLanguage() {
        return language;
    }

    public void setSendNick(String sendNick) {
        this.sendNick = sendNick;
    }

    public void setSendAvatar(String sendAvatar) {
        this.sendAvatar = sendAvatar;
    }

    public void setSendGender(int sendGender) {
        this.sendGender = sendGender;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public void setReceiveUid(long uid) {
        this.receiveUid = uid;
    }

    public void setReceiveNick(String nick) {
        this.receiveNick = nick;
    }

    public void setReceiveAvatar(String avatarStr) {
        this.receiveAvatar = avatarStr;
    }

    public void setReceiveGender(int gender) {
        this.receiveGender = gender;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setHasInRoom(boolean hasInRoom) {
        this.hasInRoom = hasInRoom;
    }

    /**
     * The field is named isHead but the accessors are isHead() and setHead(), so accessor-based
     * bean tools see a property called head while field-based tools see isHead.
     */
    public void setHead(boolean head) {
        isHead = head;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendGuessRank(long sendGuessRank) {
        this.sendGuessRank = sendGuessRank;
    }

    public void setReceiveGuessRank(long receiveGuessRank) {
        this.receiveGuessRank = receiveGuessRank;
    }

    public void setSendGuessRankColor(String sendGuessRankColor) {
        this.sendGuessRankColor = sendGuessRankColor;
    }

    public void setReceiveGuessRankColor(String receiveGuessRankColor) {
        this.receiveGuessRankColor = receiveGuessRankColor;
    }
}
