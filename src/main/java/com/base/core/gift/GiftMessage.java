/*
 * Carries one gift broadcast as a plain mutable bean: the sender, one receiver or a list of
 * receivers, the gift's identity and media URLs, the room, price and count, plus noble, VIP,
 * wealth, couple and display extras. Nearly every accessor reads or writes its field directly.
 * getGiftName and getGiftPath work differently and build their result on each call: the first
 * passes the stored name and language to GiftUtl, and the second picks between giftUrl and
 * giftPic. No setter checks one field against another, so whoever fills the object must keep
 * related fields consistent. toString prints most fields for logging.
 */
package com.base.core.gift;

import com.base.core.im.custom.bean.message.LanguageBean;
import com.base.core.medal.bean.CpVo;
import com.base.core.utils.GiftUtl;
import com.base.core.utils.StrUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义礼物广播消息
 */
public class GiftMessage implements Serializable {
    /**
     * 呼吸灯时间
     */
    private long time;

    /**
     * uid identifies the sender. The target fields below describe a single receiver, while
     * targetUids and members hold the list form. Nothing in this class keeps the single and list
     * forms in step.
     */
    private long uid;
    private String avatar;
    private String nick;
    private long targetUid;
    private String targetAvatar;
    private String targetNick;
    /**
     * giftNum is a long here, but GiftRecordInfo stores its count as an int. Copying a count above
     * Integer.MAX_VALUE across with a cast would wrap: 2147483648 becomes -2147483648.
     */
    private int giftId;
    private long giftNum;
    private int experLevel;//用户的等级
    private long roomId;
    private long goldPrice;
    private int personCount;//麦上所有人数
    /**
     * getGiftPath never reads picUrl; it only chooses between giftUrl and giftPic. Setting picUrl
     * alone therefore leaves the computed gift path unchanged.
     */
    private String picUrl;//礼物图片路径
    private String giftPic;

    /**
     * 是否是全麦礼物
     */
    private boolean isAllMic;
    /**
     * 是不是已经播放过
     */
    private boolean isPlayBanner;
    //是否是新人首次送礼
    private boolean isNewUser;
    /**
     * Kept as a raw string. This class never reads it together with bubbleEdgeInsets, which is
     * also stored as an unparsed string.
     */
    private String bubbleUrl;
    //是否在头像上播放 true 头像上播放
    private boolean isAllEffect;
    //礼物名字
    private String giftName;
    //是否是背包礼物
    private boolean isMagicGift;
    //房主uid
    private long roomUid;

    //礼物宝箱名字
    private String giftBoxName;

    //礼物路径
    private String giftUrl;

    /**
     * Both animation URLs are returned exactly as stored. Unlike getGiftPath, there is no fallback
     * when one of them is empty.
     */
    private String giftVggUrl;

    private String giftMagicVggUrl;

    private long userNo;
    //送礼物排行榜颜色
    private String sendGuessRankColor;
    //收礼物排行榜颜色
    private String receiveGuessRankColor;
    private long playCount;
    //盲盒 赚取金币值
    private long obtainCoins;

    //贵族等级
    private int nobleLevel;
    //距离送达贵族等级还差多少经验
    private long distanceNobleExperience;
    //升级经验
    private long upgradeNobleExperience;
    //用户当前经验总数
    private long userNobleExperience;
    //贵族礼物距离人民币的兑换关系需要调接口
    private long diamondNum;
    //新人礼物
    private int giftType;
    //贵族等级上限
    private int nobleMaxLevel;

    /**
     * Set independently of the isNewUser flag; no setter derives one from the other.
     */
    private int newUserLevel;

    public String getGiftBoxName() {
        return giftBoxName;
    }

    public int getNewUserLevel() {
        return newUserLevel;
    }

    public void setNewUserLevel(int newUserLevel) {
        this.newUserLevel = newUserLevel;
    }

    public void setGiftBoxName(String giftBoxName) {
        this.giftBoxName = giftBoxName;
    }

    public boolean isAllEffect() {
        return isAllEffect;
    }

    public void setAllEffect(boolean allEffect) {
        isAllEffect = allEffect;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    /**
     * 贵族礼物Url
     */
    private String taillightUrl;


    public long getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(long giftNum) {
        this.giftNum = giftNum;
    }

    public String getBubbleUrl() {
        return bubbleUrl;
    }

    public void setBubbleUrl(String bubbleUrl) {
        this.bubbleUrl = bubbleUrl;
    }

    /**
     * 餐车toast
     */
    private String taillightToastUrl;

    /**
     * 尾灯图片Url
     */
    public String getTaillightUrl() {
        return taillightUrl;
    }

    public void setTaillightUrl(String taillightUrl) {
        this.taillightUrl = taillightUrl;
    }


    public String getTaillightToastUrl() {
        return taillightToastUrl;
    }

    public void setTaillightToastUrl(String taillightToastUrl) {
        this.taillightToastUrl = taillightToastUrl;
    }

    /**
     * 尾灯宽度
     */
    private int taillightWidth;
    /**
     * 尾灯高度
     */
    private int taillightHeight;
    /**
     * 气泡边界值
     */
    private String bubbleEdgeInsets;
    /**
     * getGiftName reads this value each time it is called. Setting the language after setGiftName
     * still changes the name callers get back, and replacing it later changes that name again.
     */
    private LanguageBean language;
    /**
     * cp情侣，目前定义为后台传递
     */
    private CpVo cpVo;
    //主题礼物音频文件路径
    private String mpFourUrl;
    /**
     * setTargetUids and setMembers store the caller's list object itself. Later changes to that
     * list are therefore visible through the getters.
     */
    private List<Long> targetUids;
    private List<Long> expiredTimestamps;
    private int vipPro;
    private int wealthLevel;
    private List<SendGiftInfo> members; //群发礼物对面用户信息
    //playType 播放动画标注  主要是盲盒公屏点击动画查看
    private int playType = 0;
    public CpVo getCpVo() {
        return cpVo;
    }

    public void setCpVo(CpVo cpVo) {
        this.cpVo = cpVo;
    }

    public int getVipPro() {
        return vipPro;
    }

    public void setVipPro(int vipPro) {
        this.vipPro = vipPro;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public boolean isPlayBanner() {
        return isPlayBanner;
    }

    public void setPlayBanner(boolean playBanner) {
        isPlayBanner = playBanner;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public int getExperLevel() {
        return experLevel;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public boolean isAllMic() {
        return isAllMic;
    }

    public void setAllMic(boolean allMic) {
        isAllMic = allMic;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    /**
     * Returns GiftUtl.getGiftName(giftName, language), not the raw field, so the value can differ
     * from what setGiftName stored. toString prints the raw field instead.
     */
    public String getGiftName() {
        return GiftUtl.getGiftName(giftName, language);
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public boolean isMagicGift() {
        return isMagicGift;
    }

    public void setMagicGift(boolean magicGift) {
        isMagicGift = magicGift;
    }

    public long getRoomUid() {
        return roomUid;
    }

    public void setRoomUid(long roomUid) {
        this.roomUid = roomUid;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftVggUrl() {
        return giftVggUrl;
    }

    public void setGiftVggUrl(String giftVggUrl) {
        this.giftVggUrl = giftVggUrl;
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

    public long getObtainCoins() {
        return obtainCoins;
    }

    public void setObtainCoins(long obtainCoins) {
        this.obtainCoins = obtainCoins;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    /**
     * The width and height are stored as given; this class applies no unit or scaling to them.
     */
    public int getTaillightWidth() {
        return taillightWidth;
    }

    public void setTaillightWidth(int taillightWidth) {
        this.taillightWidth = taillightWidth;
    }

    public int getTaillightHeight() {
        return taillightHeight;
    }

    public void setTaillightHeight(int taillightHeight) {
        this.taillightHeight = taillightHeight;
    }

    public String getBubbleEdgeInsets() {
        return bubbleEdgeInsets;
    }

    public void setBubbleEdgeInsets(String bubbleEdgeInsets) {
        this.bubbleEdgeInsets = bubbleEdgeInsets;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    /**
     * Distance, upgrade and current noble experience are three independent fields. No setter
     * derives or checks one against the others, so a caller that changes one must update the
     * others itself.
     */
    public long getDistanceNobleExperience() {
        return distanceNobleExperience;
    }

    public void setDistanceNobleExperience(long distanceNobleExperience) {
        this.distanceNobleExperience = distanceNobleExperience;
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

    public long getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(long diamondNum) {
        this.diamondNum = diamondNum;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getMpFourUrl() {
        return mpFourUrl;
    }

    public void setMpFourUrl(String mpFourUrl) {
        this.mpFourUrl = mpFourUrl;
    }

    public List<Long> getTargetUids() {
        return targetUids;
    }

    public void setTargetUids(List<Long> targetUids) {
        this.targetUids = targetUids;
    }

    public List<Long> getExpiredTimestamps() {
        return expiredTimestamps;
    }

    public LanguageBean getLanguage() {
        return language;
    }

    public void setLanguage(LanguageBean language) {
        this.language = language;
    }

    public List<SendGiftInfo> getMembers() {
        return members;
    }

    public void setMembers(List<SendGiftInfo> members) {
        this.members = members;
    }

    /**
     * Prefers giftUrl and falls back to giftPic only when StrUtils.isEmpty reports giftUrl as
     * empty. For example, giftUrl "" with giftPic "p" returns "p", and giftUrl "u" returns "u"
     * whatever giftPic holds. If both are empty, the giftPic value is returned unchanged.
     */
    public String getGiftPath() {
        if (!StrUtils.isEmpty(giftUrl)) {
            return giftUrl;
        }
        return giftPic;
    }

    /**
     * Stays 0, its field initializer, until setPlayType is called.
     */
    public int getPlayType() {
        return playType;
    }

    /** The type of the room the gift was sent in (floating gifts). */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    /**
     * Builds the text by plain concatenation, so a null String field prints as null. The printout
     * leaves out giftPic, targetUids, expiredTimestamps, cpVo, vipPro, wealthLevel, members, type,
     * diamondNum, giftType and newUserLevel. It also prints language through that object's own
     * toString.
     */
    @Override
    public String toString() {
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
                ", goldPrice=" + goldPrice +
                ", personCount=" + personCount +
                ", picUrl='" + picUrl + '\'' +
                ", isAllEffect=" + isAllEffect +
                ", isAllMic=" + isAllMic +
                ", isNewUser=" + isNewUser +
                ", giftName='" + giftName + '\'' +
                ", isMagicGift=" + isMagicGift +
                ", roomUid=" + roomUid +
                ", giftBoxName='" + giftBoxName + '\'' +
                ", giftUrl='" + giftUrl + '\'' +
                ", giftVggUrl='" + giftVggUrl + '\'' +
                ", giftMagicVggUrl='" + giftMagicVggUrl + '\'' +
                ", userNo=" + userNo +
                ", sendGuessRankColor='" + sendGuessRankColor + '\'' +
                ", receiveGuessRankColor='" + receiveGuessRankColor + '\'' +
                ", time=" + time +
                ", obtainCoins=" + obtainCoins +
                ", nobleLevel=" + nobleLevel +
                ", distanceNobleExperience=" + distanceNobleExperience +
                ", upgradeNobleExperience=" + upgradeNobleExperience +
                ", userNobleExperience=" + userNobleExperience +
                ", nobleMaxLevel=" + nobleMaxLevel +
                ", bubbleUrl='" + bubbleUrl + '\'' +
                ", taillightUrl='" + taillightUrl + '\'' +
                ", taillightToastUrl='" + taillightToastUrl + '\'' +
                ", taillightWidth=" + taillightWidth +
                ", taillightHeight=" + taillightHeight +
                ", bubbleEdgeInsets='" + bubbleEdgeInsets + '\'' +
                ", language=" + language +
                ", mpFourUrl='" + mpFourUrl + '\'' +
                ", playType=" + playType +
                '}';
    }
}
