/*
 * Holds the data of one gift event that names several target users: sender identity, gift id and
 * count, display assets, and the sender's level, rank and experience values. State is only private
 * fields behind plain getters and setters, with no validation, so zero, negative and null values
 * are stored and returned exactly as given. No method depends on another being called first. The
 * one derived read is getGiftName, which combines the stored name with the stored language on
 * every call. Because the class is Serializable, any non-null field value must itself be
 * serializable for Java serialization to succeed.
 */
package com.base.core.gift;

import com.base.core.im.custom.bean.message.LanguageBean;
import com.base.core.utils.GiftUtl;

import java.io.Serializable;
import java.util.List;

/**
 * 这个是礼物
 */

public class MultiGiftReceiveInfo implements Serializable {

    /**
     * uid : 1
     * targetUids : [1,1]
     * giftId : 1
     * giftNum : 1
     * nick : b
     * avatar : xxx
     * userGiftPurseNum : 1
     * useGiftPurseGold : 1
     * goldPrice : 1
     * countdown : 1
     * giftSendTime : 0
     * taillightUrl :
     * taillightWidth : 0
     * taillightHeight : 0
     * experLevel :
     * nobleLevel :
     */

    private long uid;
    /**
     * Primitive fields like this one start at 0 rather than null, so once the object is filled an
     * absent value cannot be told apart from a real zero.
     */
    private int giftId;
    private int giftNum;
    /**
     * String fields start as null, and toString prints any unset one as the text null, shown as
     * nick='null' for the quoted nick and avatar.
     */
    private String nick;
    private String avatar;
    private int userGiftPurseNum;
    private int useGiftPurseGold;
    private int goldPrice;
    /**
     * Kept as long, unlike the int counters above; this class only stores and returns them and
     * does no arithmetic on them.
     */
    private long countdown;
    private long giftSendTime;
    private String taillightUrl;
    private int taillightWidth;
    private int taillightHeight;
    private int experLevel;
    private int nobleLevel;
    /**
     * The setter keeps the caller's list and the getter returns that same reference, so a change
     * made through either side shows up in this object; an unset list stays null and toString
     * prints null.
     */
    private List<Long> targetUids;
    private String bubbleUrl;
    private String bubbleName;
    private String bubbleEdgeInsets;

    private String bubbleOriginUrl;
    /**
     * Stored and returned as the same list reference, like targetUids, so callers share it rather
     * than receiving a copy.
     */
    private List<SendGiftInfo> members;
    private String targetNick;
    private String targetAvatar;

    private String taillightToastUrl;
    /**
     * The only floating-point amount here, while goldPrice and useGiftPurseGold are int; nothing
     * in this class converts or compares them.
     */
    private double userWalletGold;

    /**
     * Read by getGiftName together with giftName; if never set, it reaches GiftUtl.getGiftName as
     * null.
     */
    private LanguageBean language;
    private String giftVggUrl;
    private long receiveGuessRank;
    private long sendGuessRank;
    private String receiveGuessRankColor;
    private String sendGuessRankColor;
    private int nobleMaxLevel;
    private long nobleRelegation;
    private int type;
    /**
     * Kept beside the targetUids list; nothing here keeps the single id and the list consistent,
     * so each must be set on its own.
     */
    private long targetUid;//收礼对象ID
    private long userNobleExperience;//当前勋章经验值
    /**
     * No arithmetic ties the three experience values together here: the gap held in
     * distanceNobleExperience is stored as given, not computed from this value and
     * userNobleExperience.
     */
    private long upgradeNobleExperience;
    private long distanceNobleExperience;//下一个勋章等级，经验值差
    private int giftBoxVggTime;
    private String giftName;
    private String giftPic;
    private String giftBoxName;
    private String taillightName;

    /**
     * The element type is a nested class of GiftReceiveInfo, so this class depends on that one;
     * the list reference is stored and returned as is.
     */
    private List<GiftReceiveInfo.MagicGiftGameConfigsBean> magicGiftGameConfigs;

    public String getAvatar() {
        return avatar;
    }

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

    public long getCountdown() {
        return countdown;
    }

    public long getDistanceNobleExperience() {
        return distanceNobleExperience;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public String getGiftBoxName() {
        return giftBoxName;
    }

    public int getGiftBoxVggTime() {
        return giftBoxVggTime;
    }

    public int getGiftId() {
        return giftId;
    }

    /**
     * Unlike the other getters, this returns what GiftUtl.getGiftName derives from the stored name
     * and language rather than the field itself, so what is read back depends on language as well
     * as on what was set.
     */
    public String getGiftName() {
        return GiftUtl.getGiftName(giftName, language);
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public long getGiftSendTime() {
        return giftSendTime;
    }

    public String getGiftVggUrl() {
        return giftVggUrl;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public LanguageBean getLanguage() {
        return language;
    }

    /**
     * Returns the stored reference, so callers editing the list edit this object's state.
     */
    public List<GiftReceiveInfo.MagicGiftGameConfigsBean> getMagicGiftGameConfigs() {
        return magicGiftGameConfigs;
    }

    /**
     * Same shared-reference rule as getTargetUids: the caller gets the list itself.
     */
    public List<SendGiftInfo> getMembers() {
        return members;
    }

    public String getNick() {
        return nick;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getNobleMaxLevel() {
        return nobleMaxLevel;
    }

    public long getNobleRelegation() {
        return nobleRelegation;
    }

    public long getReceiveGuessRank() {
        return receiveGuessRank;
    }

    public String getReceiveGuessRankColor() {
        return receiveGuessRankColor;
    }

    public long getSendGuessRank() {
        return sendGuessRank;
    }

    public String getSendGuessRankColor() {
        return sendGuessRankColor;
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

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public List<Long> getTargetUids() {
        return targetUids;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public long getUpgradeNobleExperience() {
        return upgradeNobleExperience;
    }

    public int getUseGiftPurseGold() {
        return useGiftPurseGold;
    }

    public int getUserGiftPurseNum() {
        return userGiftPurseNum;
    }

    public long getUserNobleExperience() {
        return userNobleExperience;
    }

    public double getUserWalletGold() {
        return userWalletGold;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public void setDistanceNobleExperience(long distanceNobleExperience) {
        this.distanceNobleExperience = distanceNobleExperience;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setGiftBoxName(String giftBoxName) {
        this.giftBoxName = giftBoxName;
    }

    public void setGiftBoxVggTime(int giftBoxVggTime) {
        this.giftBoxVggTime = giftBoxVggTime;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    /**
     * Stores the raw name; reads go through getGiftName, which also takes language into account.
     */
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setGiftSendTime(long giftSendTime) {
        this.giftSendTime = giftSendTime;
    }

    public void setGiftVggUrl(String giftVggUrl) {
        this.giftVggUrl = giftVggUrl;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    /**
     * getGiftName evaluates on every call, so changing language later changes later name reads,
     * and the order of setGiftName and setLanguage does not matter.
     */
    public void setLanguage(LanguageBean language) {
        this.language = language;
    }

    public void setMagicGiftGameConfigs(List<GiftReceiveInfo.MagicGiftGameConfigsBean> magicGiftGameConfigs) {
        this.magicGiftGameConfigs = magicGiftGameConfigs;
    }

    /**
     * Keeps the caller's list without copying; passing null clears it.
     */
    public void setMembers(List<SendGiftInfo> members) {
        this.members = members;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setNobleMaxLevel(int nobleMaxLevel) {
        this.nobleMaxLevel = nobleMaxLevel;
    }

    public void setNobleRelegation(long nobleRelegation) {
        this.nobleRelegation = nobleRelegation;
    }

    public void setReceiveGuessRank(long receiveGuessRank) {
        this.receiveGuessRank = receiveGuessRank;
    }

    public void setReceiveGuessRankColor(String receiveGuessRankColor) {
        this.receiveGuessRankColor = receiveGuessRankColor;
    }

    public void setSendGuessRank(long sendGuessRank) {
        this.sendGuessRank = sendGuessRank;
    }

    public void setSendGuessRankColor(String sendGuessRankColor) {
        this.sendGuessRankColor = sendGuessRankColor;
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

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * Keeps the caller's list; later changes the caller makes to it show up here.
     */
    public void setTargetUids(List<Long> targetUids) {
        this.targetUids = targetUids;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpgradeNobleExperience(long upgradeNobleExperience) {
        this.upgradeNobleExperience = upgradeNobleExperience;
    }

    public void setUseGiftPurseGold(int useGiftPurseGold) {
        this.useGiftPurseGold = useGiftPurseGold;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    public void setUserNobleExperience(long userNobleExperience) {
        this.userNobleExperience = userNobleExperience;
    }

    /**
     * Accepts any double, including negative values or NaN, since nothing checks the range.
     */
    public void setUserWalletGold(double userWalletGold) {
        this.userWalletGold = userWalletGold;
    }

    @Override
    public String toString() {
        // Prints only a subset of fields, leaving out prices, target details, bubble, noble and
        // rank values, so log lines from it omit them; giftBoxName is printed without the quotes
        // used for nick and avatar.
        return "MultiGiftReceiveInfo{" +
                "uid=" + uid +
                ", targetUids=" + targetUids +
                ", giftId=" + giftId +
                ", giftNum=" + giftNum +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userGiftPurseNum=" + userGiftPurseNum +
                ", useGiftPurseGold=" + useGiftPurseGold +
                ", giftSendTime=" + giftSendTime +
                ", experLevel=" + experLevel +
                ", giftBoxName=" + giftBoxName +
                '}';
    }
}
