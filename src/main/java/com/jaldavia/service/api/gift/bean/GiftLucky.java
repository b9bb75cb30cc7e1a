/*
 * Holds the details of one gift event between a sender and a receiver: the gift, the room, chat
 * bubble and taillight visuals, and the sender's level and noble-experience values. It works as a
 * plain bean, with one getter and one setter for each field and no checks, and it implements
 * Serializable. Only getGiftName does more than return a field, because it combines the raw name
 * with giftLanguage through GiftUtl.
 */
package com.jaldavia.service.api.gift.bean;

import com.base.core.im.custom.bean.message.LanguageBean;
import com.base.core.utils.GiftUtl;

import java.io.Serializable;

public class GiftLucky implements Serializable {

    private String bubbleEdgeInsets; // 气泡填充
    /**
     * The bubble fields are kept as separate strings, and bubbleUrl and bubbleOriginUrl are stored
     * independently of each other.
     */
    private String bubbleName;
    private String bubbleOriginUrl;
    private String bubbleUrl;
    /**
     * A long, while obtainCoins is an int, so large diamond totals are not squeezed into an int
     * range.
     */
    private long diamondNum; // 钻石数量
    private long distanceNobleExperience; // 下个等级需要的贵族经验
    /**
     * The levels are stored as given; nothing here checks that nobleLevel stays at or below
     * nobleMaxLevel.
     */
    private int experLevel;
    private int giftId;
    /**
     * getGiftName reads this together with giftName, so changing it can change the displayed name.
     */
    private LanguageBean giftLanguage;
    /**
     * The raw name as set; callers get it only after it has passed through GiftUtl.
     */
    private String giftName;
    private int giftNum;
    private String giftUrl;
    private int newUserLevel;
    private int nobleLevel;
    private int nobleMaxLevel;
    private int obtainCoins;
    private String receiveAvatar; // 对方头像
    private String receiveNick; // 对方昵称
    /**
     * The receiver has two separate long ids, and the sender below has the same pair.
     */
    private long receiveUid;
    private long receiveUserNo;
    private long roomId;
    private int roomType;
    private String sendAvatar;
    private String sendNick;
    private long sendUid;
    private long sendUserNo;
    /**
     * The taillight size is stored as int width and height, next to its name and two URLs.
     */
    private int taillightHeight;
    private String taillightName;
    private String taillightToastUrl;
    private String taillightUrl;
    private int taillightWidth;
    /**
     * The field name is plural but it holds a single long value.
     */
    private long timestamps;
    /**
     * Together with userNobleExperience and distanceNobleExperience, this is stored independently;
     * none of the three is worked out from the others in this class.
     */
    private long upgradeNobleExperience; // 升级需要的贵族经验
    private long userNobleExperience; // 贵族经验
    private int wealthLevel; // 财富等级

    public String getBubbleEdgeInsets() {
        return bubbleEdgeInsets;
    }

    public String getBubbleName() {
        return bubbleName;
    }

    public String getBubbleOriginUrl() {
        return bubbleOriginUrl;
    }

    public String getBubbleUrl() {
        return bubbleUrl;
    }

    public long getDiamondNum() {
        return diamondNum;
    }

    public long getDistanceNobleExperience() {
        return distanceNobleExperience;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public int getGiftId() {
        return giftId;
    }

    /**
     * Returns the stored LanguageBean as it is, which may be null if it was never set.
     */
    public LanguageBean getGiftLanguage() {
        return giftLanguage;
    }

    /**
     * Does not return the stored field directly; GiftUtl.getGiftName receives both giftName and
     * giftLanguage, so the result can differ from what setGiftName stored.
     */
    public String getGiftName() {
        return GiftUtl.getGiftName(giftName, giftLanguage);
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getNewUserLevel() {
        return newUserLevel;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getNobleMaxLevel() {
        return nobleMaxLevel;
    }

    public int getObtainCoins() {
        return obtainCoins;
    }

    public String getReceiveAvatar() {
        return receiveAvatar;
    }

    public String getReceiveNick() {
        return receiveNick;
    }

    public long getReceiveUid() {
        return receiveUid;
    }

    public long getReceiveUserNo() {
        return receiveUserNo;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getSendAvatar() {
        return sendAvatar;
    }

    public String getSendNick() {
        return sendNick;
    }

    public long getSendUid() {
        return sendUid;
    }

    public long getSendUserNo() {
        return sendUserNo;
    }

    public int getTaillightHeight() {
        return taillightHeight;
    }

    public String getTaillightName() {
        return taillightName;
    }

    public String getTaillightToastUrl() {
        return taillightToastUrl;
    }

    public String getTaillightUrl() {
        return taillightUrl;
    }

    public int getTaillightWidth() {
        return taillightWidth;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public long getUpgradeNobleExperience() {
        return upgradeNobleExperience;
    }

    public long getUserNobleExperience() {
        return userNobleExperience;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setBubbleEdgeInsets(String bubbleEdgeInsets) {
        this.bubbleEdgeInsets = bubbleEdgeInsets;
    }

    public void setBubbleName(String bubbleName) {
        this.bubbleName = bubbleName;
    }

    public void setBubbleOriginUrl(String bubbleOriginUrl) {
        this.bubbleOriginUrl = bubbleOriginUrl;
    }

    public void setBubbleUrl(String bubbleUrl) {
        this.bubbleUrl = bubbleUrl;
    }

    public void setDiamondNum(long diamondNum) {
        this.diamondNum = diamondNum;
    }

    public void setDistanceNobleExperience(long distanceNobleExperience) {
        this.distanceNobleExperience = distanceNobleExperience;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    /**
     * Because standard Java serialization of this object also writes this field, any non-null
     * value must itself be serializable for that to succeed.
     */
    public void setGiftLanguage(LanguageBean giftLanguage) {
        this.giftLanguage = giftLanguage;
    }

    /**
     * Stores the raw name; a later getGiftName call passes it through GiftUtl together with
     * giftLanguage.
     */
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setNewUserLevel(int newUserLevel) {
        this.newUserLevel = newUserLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setNobleMaxLevel(int nobleMaxLevel) {
        this.nobleMaxLevel = nobleMaxLevel;
    }

    /**
     * Like every setter here it assigns directly, so zero, negative or null values are stored
     * unchanged.
     */
    public void setObtainCoins(int obtainCoins) {
        this.obtainCoins = obtainCoins;
    }

    public void setReceiveAvatar(String receiveAvatar) {
        this.receiveAvatar = receiveAvatar;
    }

    public void setReceiveNick(String receiveNick) {
        this.receiveNick = receiveNick;
    }

    public void setReceiveUid(long receiveUid) {
        this.receiveUid = receiveUid;
    }

    public void setReceiveUserNo(long receiveUserNo) {
        this.receiveUserNo = receiveUserNo;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setSendAvatar(String sendAvatar) {
        this.sendAvatar = sendAvatar;
    }

    public void setSendNick(String sendNick) {
        this.sendNick = sendNick;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public void setSendUserNo(long sendUserNo) {
        this.sendUserNo = sendUserNo;
    }

    public void setTaillightHeight(int taillightHeight) {
        this.taillightHeight = taillightHeight;
    }

    public void setTaillightName(String taillightName) {
        this.taillightName = taillightName;
    }

    public void setTaillightToastUrl(String taillightToastUrl) {
        this.taillightToastUrl = taillightToastUrl;
    }

    public void setTaillightUrl(String taillightUrl) {
        this.taillightUrl = taillightUrl;
    }

    public void setTaillightWidth(int taillightWidth) {
        this.taillightWidth = taillightWidth;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    public void setUpgradeNobleExperience(long upgradeNobleExperience) {
        this.upgradeNobleExperience = upgradeNobleExperience;
    }

    public void setUserNobleExperience(long userNobleExperience) {
        this.userNobleExperience = userNobleExperience;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
