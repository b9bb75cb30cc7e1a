/*
 * Carries the detailed state of one room plus the data its public screen needs, as a mutable
 * Serializable bean that callers fill through setters and read through getters. Most accessors
 * read or write one field. A few derive a value: isAudioRoom and isVideoRoom compare type with
 * RoomConstants, isCharmSwitchEnable, isGoldMicSin and isDynamicType test an int field against a
 * fixed number, and getValidBgUrl picks one of two background URLs by bgSourceType. No call order
 * is required; until a setter runs, numbers read 0, booleans false and references null. The five
 * role uid lists are what SettingInfo scans when checking a user's room role, and the nested
 * RankUser holds the entries of rankUsers.
 */
package com.jaldavia.service.api.room.info;

import com.base.core.medal.bean.Medal;
import com.base.core.user.bean.ColorTextVo;
import com.jaldavia.service.api.room.RoomConstants;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 房间详细信息 + 公屏所需的数据
 */

public class RoomInfo implements Serializable {
    private long uid;
    private long roomId;
    private long showId;
    private String title;
    private String tagPict;
    /**
     * Stored as a plain long, separate from bgId and from the two background URLs; getValidBgUrl
     * does not read it.
     */
    private long customizeBg;
    /**
     * 房间类型 {@link RoomConstants}
     */
    private int type;
    private int gender;
    private String nick;
    private String avatar;

    /**
     * 房间密码
     */
    private String roomPwd;

    /**
     * 公屏玩法
     */
    private String playInfo;

    /**
     * 房间在线人数
     */
    private int onlineNum;

    /**
     * 俱乐部新增
     */
    private String roomTag;
    private int tagId;

    /**
     * 标记当前是金色麦还是银色麦, 1是金色
     */
    private int ifGoldSkin;
    private int rtcType;
    /**
     * 背景来源类型, 2 为动态背景
     */
    private int bgSourceType;
    /**
     * 动态配置房间背景url
     */
    private String backDynamicsPic;
    /**
     * 房间背景 url 和视频房背景
     */
    private String backPic;
    /**
     * Int flag with no boolean helper, unlike charmSwitch, so callers compare the raw value
     * themselves.
     */
    private int giftEffectSwitch;

    private String rtcKey;
    private int afterState;
    private int contribution;

    /**
     * 房间是否收藏
     */
    private boolean itemSwitch;
    private boolean whetherFollow;
    /**
     * 类型  是否是主播
     */
    private int ifAnchor;
    private long userNo;

    /**
     * 座驾是否打开 1:开启;0:关闭
     */
    private int giftCarSwitch;
    /**
     * 魅力值开关 1:开启;0:关闭
     */
    private int charmSwitch;
    /**
     * Kept next to charmSwitch, but isCharmSwitchEnable reads only charmSwitch, so this value does
     * not affect that result.
     */
    private long charmTarget;
    /**
     * boss开关 1:开启;0:关闭
     */
    private int bossSwitch;
    /**
     * 所有麦连麦开关 1:开启;0:关闭
     */
    private int lianMaiSwitch;
    /**
     * 拥有的背景Id(动画&&普通底图)
     */
    private long bgId;
    /**
     * Exposed through getAudioModeType and setAudioModeType, so the accessor names differ from the
     * field name.
     */
    private int newAudioModeType;
    /**
     * The getter returns and the setter stores this very list instance with no copy in this class,
     * so a change a caller makes to it is seen through this RoomInfo as well.
     */
    private List<Integer> hideFace;
    /**
     * 控制客户端是否能显示铃铛 true显示
     */
    private boolean hasRingBellSwitch;
    /**
     * 总票数
     */
    private long ticket;
    /**
     * 是否有支付密码 true有
     */
    private boolean hasPayment;
    private long totalDiamond;

    /**
     * Holds RankUser entries by reference, like the other lists here; null until setRankUsers is
     * called.
     */
    private List<RankUser> rankUsers;
    /**
     * 封面
     */
    private String cover;
    private String coverId;
    /**
     * 主播地区
     */
    private String region;
    private String area;
    /**
     * 游戏房id
     */
    private String gameId;
    private int svipLevel;
    private String svipLevelName;
    /**
     * 房间和麦上用户静音(和sdk同时调用)
     */
    private boolean isMute;
    /**
     * Java serialization of a RoomInfo with this field set requires the ColorTextVo object to be
     * serializable too; the same holds for the elements of medals.
     */
    private ColorTextVo colorTextVo;
    /**
     * Read and written through getVersionNotice and setVersionNotice even though the field name
     * has an underscore; toString prints it under the raw field name.
     */
    private String version_notice;//控制房间关播提示

    /**
     * The accessors are isFanClubHead and setFanClubHead, the bean shape for a boolean whose field
     * name already starts with is; isMute and setMute follow the same pattern.
     */
    private boolean isFanClubHead;
    private String headMedalName;
    private long headFanClubId;

    /**
     * 勋章
     */
    private List<Medal> medals;

    /**
     * One of five role lists that SettingInfo scans by uid; each stays null until its setter runs,
     * and SettingInfo then answers false for that role.
     */
    private List<Long> roomManagerUidList;
    private List<Long> officialAdministratorUidList;
    private List<Long> roomHostUidList;
    private List<Long> roomAccompanyUidList;
    private List<Long> roomGuildAdministratorUidList;
    /**
     * 收礼魅力映射
     */
    private HashMap<String, String> micUid2Charm;
    /**
     * 逻辑房类型
     */
    private int roomLevel;

    /**
     * 公聊，0:关闭公聊 1:开启公聊
     */
    private int publicChatSwitch;
    /**
     * Has a getter and a setter but is not printed by toString.
     */
    private long timestamp;

    public int getAfterState() {
        return afterState;
    }

    public String getArea() {
        return area;
    }

    public int getAudioModeType() {
        return newAudioModeType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackPic() {
        return backPic;
    }

    public long getBgId() {
        return bgId;
    }

    public int getBossSwitch() {
        return bossSwitch;
    }

    public int getCharmSwitch() {
        return charmSwitch;
    }

    public long getCharmTarget() {
        return charmTarget;
    }

    public ColorTextVo getColorTextVo() {
        return colorTextVo;
    }

    public int getContribution() {
        return contribution;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverId() {
        return coverId;
    }

    public long getCustomizeBg() {
        return customizeBg;
    }

    public String getGameId() {
        return gameId;
    }

    public int getGender() {
        return gender;
    }

    public int getGiftCarSwitch() {
        return giftCarSwitch;
    }

    public int getGiftEffectSwitch() {
        return giftEffectSwitch;
    }

    public long getHeadFanClubId() {
        return headFanClubId;
    }

    public String getHeadMedalName() {
        return headMedalName;
    }

    public List<Integer> getHideFace() {
        return hideFace;
    }

    public int getIfAnchor() {
        return ifAnchor;
    }

    public int getIfGoldSkin() {
        return ifGoldSkin;
    }

    public int getLianMaiSwitch() {
        return lianMaiSwitch;
    }

    public List<Medal> getMedals() {
        return medals;
    }

    public HashMap<String, String> getMicUid2Charm() {
        return micUid2Charm;
    }

    public String getNick() {
        return nick;
    }

    public List<Long> getOfficialAdministratorUidList() {
        return officialAdministratorUidList;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public String getPlayInfo() {
        return playInfo;
    }

    public int getPublicChatSwitch() {
        return publicChatSwitch;
    }

    public List<RankUser> getRankUsers() {
        return rankUsers;
    }

    public String getRegion() {
        return region;
    }

    public List<Long> getRoomAccompanyUidList() {
        return roomAccompanyUidList;
    }

    public List<Long> getRoomGuildAdministratorUidList() {
        return roomGuildAdministratorUidList;
    }

    public List<Long> getRoomHostUidList() {
        return roomHostUidList;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getRoomLevel() {
        return roomLevel;
    }

    public List<Long> getRoomManagerUidList() {
        return roomManagerUidList;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public String getRtcKey() {
        return rtcKey;
    }

    public int getRtcType() {
        return rtcType;
    }

    public long getShowId() {
        return showId;
    }

    public int getSvipLevel() {
        return svipLevel;
    }

    public String getSvipLevelName() {
        return svipLevelName;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagPict() {
        return tagPict;
    }

    public long getTicket() {
        return ticket;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public long getTotalDiamond() {
        return totalDiamond;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public long getUserNo() {
        return userNo;
    }

    /**
     * Returns backDynamicsPic when bgSourceType is 2, otherwise backPic; for example bgSourceType
     * 0 or 1 yields backPic. Neither URL is checked for null, so a dynamic room with no dynamic
     * URL gets null even when backPic is set.
     */
    public String getValidBgUrl() {
        return isDynamicType() ? backDynamicsPic : backPic;
    }

    public String getVersionNotice() {
        return version_notice;
    }

    /**
     * True only when type equals RoomConstants.maxLevel; isVideoRoom tests
     * RoomConstants.startLevel, so a type that matches neither makes both checks false.
     */
    public boolean isAudioRoom() {
        return type == RoomConstants.maxLevel;
    }

    /**
     * Only exactly 1 counts as on; 0 and any other value, such as 2, give false.
     */
    public boolean isCharmSwitchEnable() {
        return charmSwitch == 1;
    }

    /**
     * The value 2 is the dynamic background type noted on bgSourceType; getValidBgUrl relies on
     * this check to choose its URL.
     */
    public boolean isDynamicType() {
        return bgSourceType == 2;
    }

    public boolean isFanClubHead() {
        return isFanClubHead;
    }

    /**
     * Gives true only when ifGoldSkin is exactly 1, matching the gold mic marker noted on that
     * field; any other value reads as not gold.
     */
    public boolean isGoldMicSin() {
        return ifGoldSkin == 1;
    }

    public boolean isHasPayment() {
        return hasPayment;
    }

    public boolean isHasRingBellSwitch() {
        return hasRingBellSwitch;
    }

    public boolean isItemSwitch() {
        return itemSwitch;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isVideoRoom() {
        return type == RoomConstants.startLevel;
    }

    public boolean isWhetherFollow() {
        return whetherFollow;
    }

    public void setAfterState(int afterState) {
        this.afterState = afterState;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAudioModeType(int newAudioModeType) {
        this.newAudioModeType = newAudioModeType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public void setBossSwitch(int bossSwitch) {
        this.bossSwitch = bossSwitch;
    }

    public void setCharmSwitch(int charmSwitch) {
        this.charmSwitch = charmSwitch;
    }

    public void setCharmTarget(long charmTarget) {
        this.charmTarget = charmTarget;
    }

    public void setColorTextVo(ColorTextVo colorTextVo) {
        this.colorTextVo = colorTextVo;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setCustomizeBg(long customizeBg) {
        this.customizeBg = customizeBg;
    }

    public void setFanClubHead(boolean fanClubHead) {
        isFanClubHead = fanClubHead;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGiftCarSwitch(int giftCarSwitch) {
        this.giftCarSwitch = giftCarSwitch;
    }

    public void setGiftEffectSwitch(int giftEffectSwitch) {
        this.giftEffectSwitch = giftEffectSwitch;
    }

    public void setHasPayment(boolean hasPayment) {
        this.hasPayment = hasPayment;
    }

    public void setHasRingBellSwitch(boolean hasRingBellSwitch) {
        this.hasRingBellSwitch = hasRingBellSwitch;
    }

    public void setHeadFanClubId(long headFanClubId) {
        this.headFanClubId = headFanClubId;
    }

    public void setHeadMedalName(String headMedalName) {
        this.headMedalName = headMedalName;
    }

    public void setHideFace(List<Integer> hideFace) {
        this.hideFace = hideFace;
    }

    public void setIfAnchor(int ifAnchor) {
        this.ifAnchor = ifAnchor;
    }

    public void setIfGoldSkin(int ifGoldSkin) {
        this.ifGoldSkin = ifGoldSkin;
    }

    public void setItemSwitch(boolean itemSwitch) {
        this.itemSwitch = itemSwitch;
    }

    public void setLianMaiSwitch(int lianMaiSwitch) {
        this.lianMaiSwitch = lianMaiSwitch;
    }

    public void setMedals(List<Medal> medals) {
        this.medals = medals;
    }

    /**
     * Takes the concrete HashMap type, so a caller holding another Map implementation must copy it
     * into a HashMap first.
     */
    public void setMicUid2Charm(HashMap<String, String> micUid2Charm) {
        this.micUid2Charm = micUid2Charm;
    }


    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOfficialAdministratorUidList(List<Long> officialAdministratorUidList) {
        this.officialAdministratorUidList = officialAdministratorUidList;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setPlayInfo(String playInfo) {
        this.playInfo = playInfo;
    }

    public void setPublicChatSwitch(int publicChatSwitch) {
        this.publicChatSwitch = publicChatSwitch;
    }

    public void setRankUsers(List<RankUser> rankUsers) {
        this.rankUsers = rankUsers;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRoomAccompanyUidList(List<Long> roomAccompanyUidList) {
        this.roomAccompanyUidList = roomAccompanyUidList;
    }

    public void setRoomGuildAdministratorUidList(List<Long> roomGuildAdministratorUidList) {
        this.roomGuildAdministratorUidList = roomGuildAdministratorUidList;
    }

    public void setRoomHostUidList(List<Long> roomHostUidList) {
        this.roomHostUidList = roomHostUidList;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomLevel(int roomLevel) {
        this.roomLevel = roomLevel;
    }

    public void setRoomManagerUidList(List<Long> roomManagerUidList) {
        this.roomManagerUidList = roomManagerUidList;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setRtcKey(String rtcKey) {
        this.rtcKey = rtcKey;
    }

    public void setRtcType(int rtcType) {
        this.rtcType = rtcType;
    }

    public void setShowId(long showId) {
        this.showId = showId;
    }

    public void setSvipLevel(int svipLevel) {
        this.svipLevel = svipLevel;
    }

    public void setSvipLevelName(String svipLevelName) {
        this.svipLevelName = svipLevelName;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public void setTicket(long ticket) {
        this.ticket = ticket;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalDiamond(long totalDiamond) {
        this.totalDiamond = totalDiamond;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    public void setVersionNotice(String version_notice) {
        this.version_notice = version_notice;
    }

    public void setWhetherFollow(boolean whetherFollow) {
        this.whetherFollow = whetherFollow;
    }

    @Override
    public String toString() {
        // Prints only part of the fields; for example medals, micUid2Charm, the five role uid
        // lists, bgSourceType, backDynamicsPic, svipLevel, timestamp and colorTextVo are left out.
        // rankUsers and hideFace print through their list's toString, and RankUser does not
        // override toString, so its entries show in the default Object form.
        return "RoomInfo{" +
                "uid=" + uid +
                ", roomId=" + roomId +
                ", showId=" + showId +
                ", title='" + title + '\'' +
                ", tagPict='" + tagPict + '\'' +
                ", playInfo='" + playInfo + '\'' +
                ", type=" + type +
                ", gender=" + gender +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", roomPwd='" + roomPwd + '\'' +
                ", onlineNum=" + onlineNum +
                ", roomTag='" + roomTag + '\'' +
                ", tagId=" + tagId +
                ", rtcType=" + rtcType +
                ", rtcKey='" + rtcKey + '\'' +
                ", contribution=" + contribution +
                ", itemSwitch=" + itemSwitch +
                ", whetherFollow=" + whetherFollow +
                ", userNo=" + userNo +
                ", backPic='" + backPic + '\'' +
                ", giftEffectSwitch=" + giftEffectSwitch +
                ", publicChatSwitch=" + publicChatSwitch +
                ", charmSwitch=" + charmSwitch +
                ", giftCarSwitch=" + giftCarSwitch +
                ", lianMaiSwitch=" + lianMaiSwitch +
                ", hideFace=" + hideFace +
                ", hasRingBellSwitch=" + hasRingBellSwitch +
                ", ticket=" + ticket +
                ", hasPayment=" + hasPayment +
                ", totalDiamond=" + totalDiamond +
                ", cover='" + cover + '\'' +
                ", rankUsers=" + rankUsers +
                ", region='" + region + '\'' +
                ", gameId='" + gameId + '\'' +
                ", version_notice='" + version_notice + '\'' +
                ", isFanClubHead=" + isFanClubHead +
                ", headMedalName='" + headMedalName + '\'' +
                ", headFanClubId=" + headFanClubId +
                ", area='" + area + '\'' +
                ", afterState=" + afterState +
                '}';
    }

    /**
     * One ranking entry kept in rankUsers; a plain Serializable holder with getters and setters,
     * and as a static nested class it carries no reference to an enclosing RoomInfo.
     */
    public static class RankUser implements Serializable {
        private long uid;
        private String avatar;
        private long userNo;
        private String nick;
        private long gold;
        private int no;

        public String getAvatar() {
            return avatar;
        }

        public long getGold() {
            return gold;
        }

        public String getNick() {
            return nick;
        }

        public int getNo() {
            return no;
        }

        public long getUid() {
            return uid;
        }

        public long getUserNo() {
            return userNo;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGold(long gold) {
            this.gold = gold;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setNo(int no) {
            this.no = no;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setUserNo(long userNo) {
            this.userNo = userNo;
        }
    }

}
