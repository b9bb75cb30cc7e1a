/*
 * Serializable value object for one chat room member, carrying identity, levels and the
 * decorations shown around that member, filled through setters and read back through getters. Most
 * accessors pass a field straight through, but a few derive their result: getCar_name localizes
 * the stored car name through GiftUtl using carLanguage, both headwear getters return null while
 * Constants.isAuditMode() is true, getOnline_num clamps negative counts to zero, and the two color
 * getters delegate to colorTextVo behind a null guard. Some values have two accessor names or two
 * fields, so check which one a caller uses. toString shows field values only in debuggable builds.
 */
package com.base.core.bean;

import com.base.core.Constants;
import com.base.core.EffectInfo;
import com.base.core.im.custom.bean.message.LanguageBean;
import com.base.core.medal.bean.CpVo;
import com.base.core.medal.bean.Medal;
import com.base.core.title.Title;
import com.base.core.user.bean.ColorInfo;
import com.base.core.user.bean.ColorTextItem;
import com.base.core.user.bean.ColorTextVo;
import com.base.core.utils.GiftUtl;
import com.dalvenix.core.util.DontProguardClass;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.Serializable;
import java.util.List;

@DontProguardClass
public class IMChatRoomMember implements Serializable {
    private String avatar;
    private String account;
    private String nick;
    /**
     * Read and written only through getExperLevel and setExperLevel; no accessor is spelled with
     * the underscore.
     */
    private int exper_level;
    /**
     * Shared by two getter names and two setter names, getCharmLevel/getCharm_level and
     * setCharmLevel/setCharm_level, so either spelling reads or overwrites this one value.
     */
    private int charm_level;
    /**
     * The setter stores and the getter returns the caller's list reference itself, so later
     * changes made to that list are visible through this object.
     */
    private List<ColorInfo> colorNameList;
    /**
     * Backs getColorId and getColorNick; while it is null both return null instead of throwing.
     */
    private ColorTextVo colorTextVo;
    private boolean is_new_user;
    private String mx_url;
    /**
     * Holds the raw name as set; getCar_name does not return it directly but passes it with
     * carLanguage to GiftUtl.getGiftName, while toString prints this raw value.
     */
    private String car_name;
    private String car_url;
    /**
     * headwear_url and headwearUrl are two separate fields with their own accessor pairs, so
     * setting one never fills the other; both getters hide their value in audit mode.
     */
    private String headwear_url;
    private String headwearUrl;
    private int def_user;
    private long enter_time;
    private int gender;
    /**
     * May hold a negative number, since the setter stores input unchanged; only getOnline_num
     * clamps it.
     */
    private int online_num;
    private long timestamp;
    private int is_admission; //0:未进入，1：已进入
    private int hasMicHeaddress; //麦上头饰 0：未配戴，1：已配戴
    private int guessRank;
    private String guessRankColor;
    private long totalNum;
    private long uid;
    private long userNo;
    private int nobleLevel;
    private String bubbleUrl;
    private String bubbleOriginUrl;
    private String bubbleName;
    private String taillightUrl;
    private String taillightToastUrl;
    private String taillightName;
    private String bossIconUrl;
    private String entranceUrl;
    private String entranceOriginUrl;
    private String entranceName;
    private int taillightWidth;
    private int taillightHeight;
    private String bossFontColor;
    private float marginLeft;
    private int wealthLevel;
    /**
     * Language data passed with car_name to GiftUtl.getGiftName in getCar_name, so changing it can
     * change the name that getter returns without touching car_name.
     */
    private LanguageBean carLanguage;
    private String version;
    /**
     * Named with an is prefix, so its accessors are isFanClubHead and setFanClubHead rather than a
     * doubled prefix.
     */
    private boolean isFanClubHead;//是否是潘神团领袖（头部显示）
    private String headMedalName;//头部勋章名称
    private String memberMedalName;//成员勋章名称
    private int memberMedalLevel;//成员勋章等级
    private int memberLevel;//成员等级
    private long headFanClubId;//头像级别展示扇友团id
    private long memberFanClubId;//成员列表等级展示扇友团id
    private int carPlayType;//座驾播放类型 0:轮播 1:但播
    private String carMpFourUrl;//座驾播放类型为单播时候的链接
    private boolean stealth;//是否匿身
    private int newUserLevel;//等级
    /**
     * toString prints only this title's pic value, or null when no title is set.
     */
    private Title dressTitleVo;
    private String familyName;
    private String wavePCUrl;
    private String waveUrl;
    private int familyLevel;
    /**
     * Its getter is isCarEffectsIsShow, built from the full field name.
     */
    private boolean carEffectsIsShow;// 座驾是否值播放优化
    private CpVo cpVo;
    private List<EffectInfo> cpCarInfos;
    private int vipPro;
    private int canInviteMic;//是否可以让该用户上麦 0 否 1 是
    private int canHi;//是否可以被点击打招呼
    /**
     * Boxed, unlike most numeric fields, so it stays null until set; unboxing the getter's result
     * into a long throws NullPointerException in that case.
     */
    private Long sVipPoints;
    /**
     * Separate from the int svipLevel below: getsVipLevel/setsVipLevel use this boxed field, which
     * defaults to null, while getSvipLevel/setSvipLevel use the primitive, which defaults to 0,
     * and nothing keeps the two in step.
     */
    private Integer sVipLevel;//s vip等级
    private int svipLevel;
    private String svipLevelName;//s vip名称
    private boolean svipGoldNick;
    private List<Medal> medals;
    private boolean preventKick;//是否防踢

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBossFontColor() {
        return bossFontColor;
    }

    public String getBossIconUrl() {
        return bossIconUrl;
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

    public int getCanHi() {
        return canHi;
    }

    public int getCanInviteMic() {
        return canInviteMic;
    }

    public LanguageBean getCarLanguage() {
        return carLanguage;
    }

    public String getCarMpFourUrl() {
        return carMpFourUrl;
    }

    public int getCarPlayType() {
        return carPlayType;
    }

    /**
     * Returns the GiftUtl.getGiftName result for car_name and carLanguage, so the text read back
     * need not equal the value given to setCar_name.
     */
    public String getCar_name() {
        return GiftUtl.getGiftName(car_name, carLanguage);
    }

    public String getCar_url() {
        return car_url;
    }

    public int getCharmLevel() {
        return charm_level;
    }

    /**
     * Reads the same field as getCharmLevel, so both spellings always agree.
     */
    public int getCharm_level() {
        return charm_level;
    }

    /**
     * Delegates to colorTextVo and yields null when it is unset, so callers must handle a null
     * result.
     */
    public ColorTextItem getColorId() {
        if (colorTextVo != null) {
            return colorTextVo.getColorId();
        }
        return null;
    }

    public List<ColorInfo> getColorNameList() {
        return colorNameList;
    }

    /**
     * Same null guard as getColorId, returning the nick color item from colorTextVo.
     */
    public ColorTextItem getColorNick() {
        if (colorTextVo != null) {
            return colorTextVo.getColorNick();
        }
        return null;
    }

    public ColorTextVo getColorTextVo() {
        return colorTextVo;
    }

    public List<EffectInfo> getCpCarInfos() {
        return cpCarInfos;
    }

    public CpVo getCpVo() {
        return cpVo;
    }

    public int getDef_user() {
        return def_user;
    }

    public Title getDressTitleVo() {
        return dressTitleVo;
    }

    public long getEnter_time() {
        return enter_time;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public String getEntranceOriginUrl() {
        return entranceOriginUrl;
    }

    public String getEntranceUrl() {
        return entranceUrl;
    }

    public int getExperLevel() {
        return exper_level;
    }

    public int getFamilyLevel() {
        return familyLevel;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getGender() {
        return gender;
    }

    public int getGuessRank() {
        return guessRank;
    }

    public String getGuessRankColor() {
        return guessRankColor;
    }

    public int getHasMicHeaddress() {
        return hasMicHeaddress;
    }

    public long getHeadFanClubId() {
        return headFanClubId;
    }

    public String getHeadMedalName() {
        return headMedalName;
    }

    public String getHeadwearUrl() {
        // In audit mode this returns null whatever was stored; the field itself is left intact, so
        // the stored value comes back once the check returns false.
        if (Constants.isAuditMode()) {
            return null;
        }
        return headwearUrl;
    }

    public String getHeadwear_url() {
        // Same audit-mode gate as getHeadwearUrl, applied to the separate headwear_url field.
        if (Constants.isAuditMode()) {
            return null;
        }
        return headwear_url;
    }

    public int getIs_admission() {
        return is_admission;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public List<Medal> getMedals() {
        return medals;
    }

    public long getMemberFanClubId() {
        return memberFanClubId;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getMemberMedalLevel() {
        return memberMedalLevel;
    }

    public String getMemberMedalName() {
        return memberMedalName;
    }

    public String getMx_url() {
        return mx_url;
    }

    public int getNewUserLevel() {
        return newUserLevel;
    }

    public String getNick() {
        return nick;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getOnline_num() {
        // Clamps negative counts to zero, e.g. a stored -3 reads as 0 while 5 reads as 5; toString
        // still prints the raw value.
        return online_num < 0 ? 0 : online_num;
    }


    /**
     * Reads the primitive svipLevel, not the boxed sVipLevel returned by getsVipLevel.
     */
    public int getSvipLevel() {
        return svipLevel;
    }

    public String getSvipLevelName() {
        return svipLevelName;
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

    public long getTimestamp() {
        return timestamp;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public long getUid() {
        return uid;
    }

    public long getUserNo() {
        return userNo;
    }

    public String getVersion() {
        return version;
    }

    public int getVipPro() {
        return vipPro;
    }

    public String getWavePCUrl() {
        return wavePCUrl;
    }

    public String getWaveUrl() {
        return waveUrl;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    /**
     * Returns the boxed level, which is null when never set; getSvipLevel reads a different field.
     */
    public Integer getsVipLevel() {
        return sVipLevel;
    }

    /**
     * Returns the boxed points, null until setsVipPoints stores a value.
     */
    public Long getsVipPoints() {
        return sVipPoints;
    }

    public boolean isCarEffectsIsShow() {
        return carEffectsIsShow;
    }

    public boolean isFanClubHead() {
        return isFanClubHead;
    }

    /**
     * The accessor keeps the field's is_ prefix, which gives the doubled is in its name.
     */
    public boolean isIs_new_user() {
        return is_new_user;
    }

    public boolean isPreventKick() {
        return preventKick;
    }

    public boolean isStealth() {
        return stealth;
    }

    public boolean isSvipGoldNick() {
        return svipGoldNick;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBossFontColor(String bossFontColor) {
        this.bossFontColor = bossFontColor;
    }

    public void setBossIconUrl(String bossIconUrl) {
        this.bossIconUrl = bossIconUrl;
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

    public void setCanHi(int canHi) {
        this.canHi = canHi;
    }

    public void setCanInviteMic(int canInviteMic) {
        this.canInviteMic = canInviteMic;
    }

    public void setCarEffectsIsShow(boolean carEffectsIsShow) {
        this.carEffectsIsShow = carEffectsIsShow;
    }

    public void setCarLanguage(LanguageBean carLanguage) {
        this.carLanguage = carLanguage;
    }

    public void setCarMpFourUrl(String carMpFourUrl) {
        this.carMpFourUrl = carMpFourUrl;
    }

    public void setCarPlayType(int carPlayType) {
        this.carPlayType = carPlayType;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public void setCar_url(String car_url) {
        this.car_url = car_url;
    }

    /**
     * Writes charm_level, the same field setCharm_level writes.
     */
    public void setCharmLevel(int charm_level) {
        this.charm_level = charm_level;
    }

    /**
     * Writes the same field as setCharmLevel, so whichever of the two runs last wins.
     */
    public void setCharm_level(int charm_level) {
        this.charm_level = charm_level;
    }

    public void setColorNameList(List<ColorInfo> colorNameList) {
        this.colorNameList = colorNameList;
    }

    public void setColorTextVo(ColorTextVo colorTextVo) {
        this.colorTextVo = colorTextVo;
    }

    public void setCpVo(CpVo cpVo) {
        this.cpVo = cpVo;
    }

    public void setDef_user(int def_user) {
        this.def_user = def_user;
    }

    public void setDressTitleVo(Title dressTitleVo) {
        this.dressTitleVo = dressTitleVo;
    }

    public void setEnter_time(long enter_time) {
        this.enter_time = enter_time;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }

    public void setEntranceOriginUrl(String entranceOriginUrl) {
        this.entranceOriginUrl = entranceOriginUrl;
    }

    public void setEntranceUrl(String entranceUrl) {
        this.entranceUrl = entranceUrl;
    }

    /**
     * The only setter for exper_level.
     */
    public void setExperLevel(int exper_level) {
        this.exper_level = exper_level;
    }

    public void setFamilyLevel(int familyLevel) {
        this.familyLevel = familyLevel;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    /**
     * The parameter is named fanClubHead, so the bare isFanClubHead on the left already means the
     * field and needs no this prefix.
     */
    public void setFanClubHead(boolean fanClubHead) {
        isFanClubHead = fanClubHead;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGuessRank(int guessRank) {
        this.guessRank = guessRank;
    }

    public void setGuessRankColor(String guessRankColor) {
        this.guessRankColor = guessRankColor;
    }

    public void setHasMicHeaddress(int hasMicHeaddress) {
        this.hasMicHeaddress = hasMicHeaddress;
    }

    public void setHeadFanClubId(long headFanClubId) {
        this.headFanClubId = headFanClubId;
    }

    public void setHeadMedalName(String headMedalName) {
        this.headMedalName = headMedalName;
    }

    /**
     * Stores the value even in audit mode; only the getters hide it.
     */
    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setHeadwear_url(String headwear_url) {
        this.headwear_url = headwear_url;
    }

    public void setIs_admission(int is_admission) {
        this.is_admission = is_admission;
    }

    public void setIs_new_user(boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMedals(List<Medal> medals) {
        this.medals = medals;
    }

    public void setMemberFanClubId(long memberFanClubId) {
        this.memberFanClubId = memberFanClubId;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberMedalLevel(int memberMedalLevel) {
        this.memberMedalLevel = memberMedalLevel;
    }

    public void setMemberMedalName(String memberMedalName) {
        this.memberMedalName = memberMedalName;
    }

    public void setMx_url(String mx_url) {
        this.mx_url = mx_url;
    }

    public void setNewUserLevel(int newUserLevel) {
        this.newUserLevel = newUserLevel;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    /**
     * Stores the count unchanged, negatives included; clamping happens only on read.
     */
    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }

    public void setPreventKick(boolean preventKick) {
        this.preventKick = preventKick;
    }

    public void setStealth(boolean stealth) {
        this.stealth = stealth;
    }

    public void setSvipGoldNick(boolean svipGoldNick) {
        this.svipGoldNick = svipGoldNick;
    }

    public void setSvipLevel(int svipLevel) {
        this.svipLevel = svipLevel;
    }

    public void setSvipLevelName(String svipLevelName) {
        this.svipLevelName = svipLevelName;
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

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVipPro(int vipPro) {
        this.vipPro = vipPro;
    }

    public void setWavePCUrl(String wavePCUrl) {
        this.wavePCUrl = wavePCUrl;
    }

    public void setWaveUrl(String waveUrl) {
        this.waveUrl = waveUrl;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    /**
     * Sets only the boxed level; the primitive svipLevel keeps its own value.
     */
    public void setsVipLevel(Integer sVipLevel) {
        this.sVipLevel = sVipLevel;
    }

    /**
     * Accepts null, which returns the points to the unset state that getsVipPoints reports as
     * null.
     */
    public void setsVipPoints(Long sVipPoints) {
        this.sVipPoints = sVipPoints;
    }

    @Override
    public String toString() {
        // Outside debuggable builds this falls back to Object.toString, which gives only the class
        // name and hash code, so no member field values reach logs.
        if (!BasicConfig.INSTANCE.isDebuggable()) {
            return super.toString();
        }
        // Guarded so a member without a title still prints, with null for the title pic.
        String dressTitlePic = null;
        if (dressTitleVo != null) {
            dressTitlePic = dressTitleVo.getPic();
        }
        // Lists raw field values, so car_name appears unlocalized, online_num unclamped and both
        // headwear fields even in audit mode; colorNameList, colorTextVo, cpVo, medals, the svip
        // fields and several others are left out.
        return "IMChatRoomMember{" +
                "account='" + account + '\'' +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", exper_level=" + exper_level +
                ", charm_level=" + charm_level +
                ", is_new_user=" + is_new_user +
                ", mx_url='" + mx_url + '\'' +
                ", car_name='" + car_name + '\'' +
                ", car_url='" + car_url + '\'' +
                ", headwear_url='" + headwear_url + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", def_user=" + def_user +
                ", enter_time=" + enter_time +
                ", gender=" + gender +
                ", online_num=" + online_num +
                ", timestamp=" + timestamp +
                ", is_admission=" + is_admission +
                ", hasMicHeaddress=" + hasMicHeaddress +
                ", guessRank=" + guessRank +
                ", guessRankColor='" + guessRankColor + '\'' +
                ", totalNum=" + totalNum +
                ", uid=" + uid +
                ", userNo=" + userNo +
                ", nobleLevel=" + nobleLevel +
                ", bubbleUrl='" + bubbleUrl + '\'' +
                ", bubbleOriginUrl='" + bubbleOriginUrl + '\'' +
                ", bubbleName='" + bubbleName + '\'' +
                ", taillightUrl='" + taillightUrl + '\'' +
                ", taillightToastUrl='" + taillightToastUrl + '\'' +
                ", taillightName='" + taillightName + '\'' +
                ", taillightWidth=" + taillightWidth +
                ", taillightHeight=" + taillightHeight +
                ", entranceUrl='" + entranceUrl + '\'' +
                ", entranceOriginUrl='" + entranceOriginUrl + '\'' +
                ", entranceName='" + entranceName + '\'' +
                ", marginLeft=" + marginLeft +
                ", carLanguage=" + carLanguage +
                ", version='" + version + '\'' +
                ", isFanClubHead=" + isFanClubHead +
                ", headMedalName='" + headMedalName + '\'' +
                ", memberMedalName='" + memberMedalName + '\'' +
                ", memberMedalLevel=" + memberMedalLevel +
                ", memberLevel=" + memberLevel +
                ", headFanClubId=" + headFanClubId +
                ", memberFanClubId=" + memberFanClubId +
                ", carPlayType=" + carPlayType +
                ", carMpFourUrl='" + carMpFourUrl + '\'' +
                ", familyName='" + familyName + '\'' +
                ", vipPro='" + vipPro + '\'' +
                ", title='" + dressTitlePic + '\'' +
                '}';
    }
}
