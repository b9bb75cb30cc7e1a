/*
 * Holds the data of one gift message sent to a single target: sender and target identities, gift
 * id and count, room ids, display flags and asset URLs, and the sender's level, rank and
 * experience values. It is a Serializable bean with private fields behind simple accessors and no
 * validation, so zero, negative and null values are stored and returned as given. The one derived
 * read is getGiftName, which passes the stored name and language to GiftUtl.getGiftName. No method
 * here depends on call order.
 */
package com.base.core.im.custom.bean.message;

import com.base.core.utils.GiftUtl;

import java.io.Serializable;

/**
 * Compared with MultiGiftReceiveInfo, this class keeps a single targetUid instead of a target
 * list, and adds room ids and boolean display flags that the multi-target class lacks.
 */
public class GiftMessage implements Serializable {

    /**
     * Primitive fields start at 0 and boolean ones at false, so a value that was never set looks
     * the same as a real zero or false.
     */
    private long uid;
    private String avatar;
    private String nick;
    private long targetUid;
    private String targetAvatar;
    private String targetNick;
    private int giftId;
    private int giftNum;
    private int experLevel;
    /**
     * Named time here, while MultiGiftReceiveInfo uses giftSendTime, so code copying between the
     * two classes would have to match these names by hand.
     */
    private long time;
    private long roomId;
    /**
     * The field keeps the is prefix, but its setter is setMagicGift with a parameter named
     * magicGift, so the assignment needs no this qualifier; isNewUser, isAllEffect and isAllMic
     * follow the same pattern.
     */
    private boolean isMagicGift;
    private String bubbleEdgeInsets;

    private String bubbleUrl;
    private int userGiftPurseNum;
    private int useGiftPurseGold;
    /**
     * Stored on its own; nothing here relates it to giftNum or to the target fields.
     */
    private int personCount;
    private int goldPrice;
    private boolean isNewUser;
    private boolean isAllEffect;
    private boolean isAllMic;
    private String picUrl;
    private long roomUid;
    private String giftUrl;
    private String giftVggUrl;

    private int nobleLevel;
    private String giftName;
    private String mxUrl;

    private long userNo;
    private String giftMagicVggUrl;

    /**
     * Read by getGiftName together with giftName; if never set, it is passed along as null.
     */
    private LanguageBean language;
    private long receiveGuessRank;
    private long sendGuessRank;
    private String receiveGuessRankColor;
    private String sendGuessRankColor;
    private int nobleMaxLevel;
    private long userNobleExperience;
    private long upgradeNobleExperience;
    private long distanceNobleExperience;

    /**
     * Held as a long while goldPrice is an int; this class does no arithmetic between them.
     */
    private long obtainCoins;
    private int taillightWidth;
    private int taillightHeight;
    private String taillightToastUrl;
    private String taillightUrl;
    /**
     * Has accessors but does not appear in toString, unlike in MultiGiftReceiveInfo, where it
     * does.
     */
    private String giftBoxName;

    public long getObtainCoins() {
        return obtainCoins;
    }

    public void setObtainCoins(long obtainCoins) {
        this.obtainCoins = obtainCoins;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGiftMagicVggUrl() {
        return giftMagicVggUrl;
    }

    public void setGiftMagicVggUrl(String giftMagicVggUrl) {
        this.giftMagicVggUrl = giftMagicVggUrl;
    }

    public long getUserNo() {
        return userNo;
    }

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    public String getMxUrl() {
        return mxUrl;
    }

    public void setMxUrl(String mxUrl) {
        this.mxUrl = mxUrl;
    }

    public String getGiftVggUrl() {
        return giftVggUrl;
    }

    public void setGiftVggUrl(String giftVggUrl) {
        this.giftVggUrl = giftVggUrl;
    }

    public String getBubbleUrl() {
        return bubbleUrl;
    }

    public void setBubbleUrl(String bubbleUrl) {
        this.bubbleUrl = bubbleUrl;
    }

    /**
     * Returns GiftUtl.getGiftName's result for the stored name and language rather than the raw
     * field, so setting a name and reading it back also depends on language.
     */
    public String getGiftName() {
        return GiftUtl.getGiftName(giftName,language);
    }

    /**
     * Stores the raw name; the derived value is only produced on read.
     */
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftBoxName() {
        return giftBoxName;
    }

    public void setGiftBoxName(String giftBoxName) {
        this.giftBoxName = giftBoxName;
    }

    public int getTaillightHeight() {
        return taillightHeight;
    }

    public void setTaillightHeight(int taillightHeight) {
        this.taillightHeight = taillightHeight;
    }

    public int getTaillightWidth() {
        return taillightWidth;
    }

    public void setTaillightWidth(int taillightWidth) {
        this.taillightWidth = taillightWidth;
    }

    public String getTaillightToastUrl() {
        return taillightToastUrl;
    }

    public void setTaillightToastUrl(String taillightToastUrl) {
        this.taillightToastUrl = taillightToastUrl;
    }

    public String getTaillightUrl() {
        return taillightUrl;
    }

    public void setTaillightUrl(String taillightUrl) {
        this.taillightUrl = taillightUrl;
    }

    public LanguageBean getLanguage() {
        return language;
    }

    /**
     * Because getGiftName runs on each call, a later change of language also changes later reads
     * of the gift name.
     */
    public void setLanguage(LanguageBean language) {
        this.language = language;
    }

    public long getDistanceNobleExperience() {
        return distanceNobleExperience;
    }

    public void setDistanceNobleExperience(long distanceNobleExperience) {
        this.distanceNobleExperience = distanceNobleExperience;
    }

    public long getReceiveGuessRank() {
        return receiveGuessRank;
    }

    public void setReceiveGuessRank(long receiveGuessRank) {
        this.receiveGuessRank = receiveGuessRank;
    }

    public long getSendGuessRank() {
        return sendGuessRank;
    }

    public void setSendGuessRank(long sendGuessRank) {
        this.sendGuessRank = sendGuessRank;
    }

    public long getUpgradeNobleExperience() {
        return upgradeNobleExperience;
    }

    public void setUpgradeNobleExperience(long upgradeNobleExperience) {
        this.upgradeNobleExperience = upgradeNobleExperience;
    }

    public long getUserNobleExperience() {
        return userNobleExperience;
    }

    public void setUserNobleExperience(long userNobleExperience) {
        this.userNobleExperience = userNobleExperience;
    }

    public int getNobleMaxLevel() {
        return nobleMaxLevel;
    }

    public void setNobleMaxLevel(int nobleMaxLevel) {
        this.nobleMaxLevel = nobleMaxLevel;
    }

    public String getSendGuessRankColor() {
        return sendGuessRankColor;
    }

    public void setSendGuessRankColor(String sendGuessRankColor) {
        this.sendGuessRankColor = sendGuessRankColor;
    }

    public String getReceiveGuessRankColor() {
        return receiveGuessRankColor;
    }

    public void setReceiveGuessRankColor(String receiveGuessRankColor) {
        this.receiveGuessRankColor = receiveGuessRankColor;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    /**
     * Takes any long without checks, including 0 and negative values.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getBubbleEdgeInsets() {
        return bubbleEdgeInsets;
    }

    public void setBubbleEdgeInsets(String bubbleEdgeInsets) {
        this.bubbleEdgeInsets = bubbleEdgeInsets;
    }

    public int getUserGiftPurseNum() {
        return userGiftPurseNum;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    public int getUseGiftPurseGold() {
        return useGiftPurseGold;
    }

    public void setUseGiftPurseGold(int useGiftPurseGold) {
        this.useGiftPurseGold = useGiftPurseGold;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public boolean isMagicGift() {
        return isMagicGift;
    }

    /**
     * Assigns the field directly, since the parameter name differs from the field name.
     */
    public void setMagicGift(boolean magicGift) {
        isMagicGift = magicGift;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public boolean isAllEffect() {
        return isAllEffect;
    }

    public void setAllEffect(boolean allEffect) {
        isAllEffect = allEffect;
    }

    public boolean isAllMic() {
        return isAllMic;
    }

    public void setAllMic(boolean allMic) {
        isAllMic = allMic;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public String toString() {
        // Prints only part of the state, leaving out giftName, language, rank, noble, taillight,
        // bubble and vgg fields; string fields are quoted, so an unset one appears as 'null'.
        return "GiftMessage{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", nick='" + nick + '\'' +
                ", targetUid=" + targetUid +
                ", targetAvatar='" + targetAvatar + '\'' +
                ", targetNick='" + targetNick + '\'' +
                ", giftId=" + giftId +
                ", giftNum=" + giftNum +
                ", experLevel=" + experLevel +
                ", roomId=" + roomId +
                ", userGiftPurseNum=" + userGiftPurseNum +
                ", useGiftPurseGold=" + useGiftPurseGold +
                ", personCount=" + personCount +
                ", picUrl='" + picUrl + '\'' +
                ", isAllEffect=" + isAllEffect +
                ", isAllMic=" + isAllMic +
                ", roomUid=" + roomUid +
                ", giftUrl='" + giftUrl + '\'' +
                '}';
    }
}
