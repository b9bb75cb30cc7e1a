/*
 * Bundles what a gift broadcast shows: who sent which gift to whom and how many, plus display
 * extras such as the bubble, nameplate, noble progress, guess points, blind-box animation and
 * magic-game configs. It is a Serializable bean whose getters mostly return fields unchanged.
 * getGiftName is the exception: it passes the raw name and the language bean to GiftUtl. A few
 * accessors differ from their fields: getPicUrl reads giftPic, and getVggUrl reads giftBoxVggUrl,
 * not giftVggUrl. toString prints only the sender, target, gift, purse and timing fields.
 */
package com.base.core.gift;

import com.base.core.im.custom.bean.message.LanguageBean;
import com.base.core.utils.GiftUtl;

import java.io.Serializable;
import java.util.List;

/**
 * <p> 礼物动画通知消息内容 </p>
 */
public class GiftReceiveInfo implements Serializable {
    /**
     * uid and targetUid identify the two sides. The nick and avatar fields below hold each side's
     * display data, with the target-prefixed ones belonging to the recipient.
     */
    private long uid; // 送礼人uid

    private long targetUid; // 收礼人uid

    private int giftId; // 礼物id

    /**
     * An int count with no range check, so zero or negative values pass through as given.
     */
    private int giftNum; // 礼物数量

    private String targetNick;

    private String targetAvatar;

    private String nick;

    private String avatar;

    /**
     * roomId and userNo are longs that toString wraps in single quotes, unlike the other numbers
     * it prints.
     */
    private long roomId;

    private long userNo;

    private int userGiftPurseNum;//普通礼物暴击倍数

    private int useGiftPurseGold;//使用暴击的金币数量

    /**
     * Stored as given; this class never compares or formats it.
     */
    private long giftSendTime;

    private int experLevel; // 体验用户等级

    /**
     * nobleLevel and nobleMaxLevel are separate ints, and nothing caps nobleLevel at
     * nobleMaxLevel.
     */
    private int nobleLevel;

    private int nobleMaxLevel;

    /**
     * Despite its name, levelName is an int, not text.
     */
    private int levelName;

    /**
     * Read through isAllMic and written through setAllMic, whose setter name drops the is prefix.
     */
    private boolean isAllMic;

    private String giftUrl; // 送礼动效

    private String giftPic; //礼物图片地址

    private int goldPrice; // 礼物金额

    private int giftType; // 礼物的类型

    private String giftName; // 礼物名称

    /**
     * Kept apart from giftBoxVggUrl below: getGiftVggUrl returns this one, getVggUrl the other.
     */
    private String giftVggUrl; // vgg 下载地址

    /**
     * Bubble name, url, insets and original url are four independent strings, and none is derived
     * from another.
     */
    private String bubbleName; // 气泡名称

    private String bubbleUrl; // 气泡链接

    /**
     * Kept as an unparsed String; this class does no inset parsing.
     */
    private String bubbleEdgeInsets;  //气泡动画

    private String bubbleOriginUrl; //气泡原始地址

    /**
     * Nameplate size fields are plain ints with no unit defined here.
     */
    private int taillightHeight;      //铭牌高

    private int taillightWidth;       //铭牌宽

    private String taillightName;     //铭牌名

    private String taillightUrl;      //铭牌

    /**
     * Held apart from taillightUrl, so the two links can be set separately.
     */
    private String taillightToastUrl; //铭牌弹窗

    /**
     * Elements are the nested MagicGiftGameConfigsBean, itself Serializable so the list can be
     * serialized with this object; the field is null until set.
     */
    private List<MagicGiftGameConfigsBean> magicGiftGameConfigs;  //魔法币玩法配置

    /**
     * The only floating-point field: the balance is a double while the prices are ints.
     */
    private double userWalletGold;   //用户余额
    /**
     * The send and receive guess points each pair with a colour string below, kept exactly as
     * given.
     */
    private long sendGuessRank;   //竞猜点数
    private long receiveGuessRank; //竞猜点数
    private long countdown;  //竞猜时间
    private String sendGuessRankColor;  //竞猜点数颜色
    private String receiveGuessRankColor; //竞猜点数颜色

    /**
     * The four noble-progress values are stored independently; nothing here checks that they agree
     * with each other or with nobleLevel.
     */
    private long nobleRelegation;
    private long upgradeNobleExperience;
    private long distanceNobleExperience;
    private long userNobleExperience;

    /**
     * Passed to GiftUtl by getGiftName, so setLanguage changes what that getter returns without
     * touching giftName.
     */
    private LanguageBean language;

    //盲盒礼物信息
    private String giftBoxName;//礼物名称
    /**
     * getVggUrl and setVggUrl read and write this field.
     */
    private String giftBoxVggUrl;//动画链接
    /**
     * Kept apart from goldPrice, so the blind-box unit price and the gift price can differ.
     */
    private int giftBoxPrice;//礼物单价
    private int giftBoxVggTime;//开盲盒时间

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

    public int getGiftBoxPrice() {
        return giftBoxPrice;
    }

    public int getGiftBoxVggTime() {
        return giftBoxVggTime;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        // Builds the shown name through GiftUtl from the stored name and the language bean, so it
        // may differ from the value given to setGiftName.
        return GiftUtl.getGiftName(giftName, language);
    }

    public int getGiftNum() {
        return giftNum;
    }

    public long getGiftSendTime() {
        return giftSendTime;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getGiftUrl() {
        return giftUrl;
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

    public int getLevelName() {
        return levelName;
    }

    public List<MagicGiftGameConfigsBean> getMagicGiftGameConfigs() {
        return magicGiftGameConfigs;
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

    /**
     * Returns giftPic; there is no getGiftPic.
     */
    public String getPicUrl() {
        return giftPic;
    }

    public long getReceiveGuessRank() {
        return receiveGuessRank;
    }

    public String getReceiveGuessRankColor() {
        return receiveGuessRankColor;
    }

    public long getRoomId() {
        return roomId;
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

    public long getUserNo() {
        return userNo;
    }

    public long getUserNobleExperience() {
        return userNobleExperience;
    }

    public double getUserWalletGold() {
        return userWalletGold;
    }

    /**
     * Returns the blind-box animation link, not giftVggUrl.
     */
    public String getVggUrl() {
        return giftBoxVggUrl;
    }

    public boolean isAllMic() {
        return isAllMic;
    }

    public void setAllMic(boolean allMic) {
        isAllMic = allMic;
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

    public void setGiftBoxPrice(int giftBoxPrice) {
        this.giftBoxPrice = giftBoxPrice;
    }

    public void setGiftBoxVggTime(int giftBoxVggTime) {
        this.giftBoxVggTime = giftBoxVggTime;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftSendTime(long giftSendTime) {
        this.giftSendTime = giftSendTime;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGiftVggUrl(String giftVggUrl) {
        this.giftVggUrl = giftVggUrl;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setLanguage(LanguageBean language) {
        this.language = language;
    }

    public void setLevelName(int levelName) {
        this.levelName = levelName;
    }

    /**
     * Stores the list reference as given, without copying it.
     */
    public void setMagicGiftGameConfigs(List<MagicGiftGameConfigsBean> magicGiftGameConfigs) {
        this.magicGiftGameConfigs = magicGiftGameConfigs;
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

    /**
     * Writes giftPic, pairing with getPicUrl.
     */
    public void setPicUrl(String picUrl) {
        this.giftPic = picUrl;
    }

    public void setReceiveGuessRank(long receiveGuessRank) {
        this.receiveGuessRank = receiveGuessRank;
    }

    public void setReceiveGuessRankColor(String receiveGuessRankColor) {
        this.receiveGuessRankColor = receiveGuessRankColor;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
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

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    public void setUserNobleExperience(long userNobleExperience) {
        this.userNobleExperience = userNobleExperience;
    }

    public void setUserWalletGold(double userWalletGold) {
        this.userWalletGold = userWalletGold;
    }

    /**
     * Writes giftBoxVggUrl and leaves giftVggUrl untouched.
     */
    public void setVggUrl(String vggUrl) {
        this.giftBoxVggUrl = vggUrl;
    }

    @Override
    public String toString() {
        // Lists only the identity, count, purse, time and experience fields. Display, bubble,
        // noble, guess and blind-box fields are left out, so log output shows none of them.
        return "GiftReceiveInfo{" + "uid=" + uid + ", targetUid=" + targetUid + ", giftId=" + giftId + ", giftNum=" +
                giftNum + ", targetNick=\'" + targetNick + '\'' + ", targetAvatar=\'" + targetAvatar + '\'' + ", " +
                "nick=\'" + nick + '\'' + ", avatar=\'" + avatar + '\'' + ", roomId=\'" + roomId + '\'' + ", userNo=" +
                "\'" + userNo + '\'' + ", userGiftPurseNum=" + userGiftPurseNum + ", useGiftPurseGold=" +
                useGiftPurseGold + ", giftSendTime=" + giftSendTime + ", experLevel=" + experLevel + '}';
    }

    /**
     * One magic-game config entry with id, name, namespaces, state and url, all plain fields with
     * no logic.
     */
    public static class MagicGiftGameConfigsBean implements Serializable {

        private int id;
        private String name;
        private String namespaces;
        /**
         * An int state with no values defined in this class.
         */
        private int state;
        private String url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNamespaces() {
            return namespaces;
        }

        public int getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNamespaces(String namespaces) {
            this.namespaces = namespaces;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
