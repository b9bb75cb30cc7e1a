/*
 * Holds one user's profile data: identity and contact fields, region, social counts, levels,
 * decoration URLs and sizes, fan-club and noble figures, SVIP state and account flags. Nearly
 * every member is a private field behind a getter and setter that copy the value straight through,
 * so setters and getters can be called in any order. A few getters do work: getHeadwearUrl hides
 * the stored URL in audit mode, getCountryCode turns null into "", and getColorId and getColorNick
 * read through the optional ColorTextVo. The flags isSVip, isZhRegion and isBdUserRegion are
 * derived. As a Serializable type, its non-null list and object fields must also be serializable
 * for Java serialization to succeed.
 */
package com.base.core.user.bean;

import android.text.TextUtils;

import com.base.core.Constants;
import com.base.core.title.Title;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息bean
 */
public class UserInfo implements Serializable {



	/**
	 * Kept apart from userNo; each has its own setter and neither is derived from the other.
	 */
	private long uid;
	/**
	 * Starts as "" so getNick returns an empty string until set; setNick stores whatever it gets,
	 * null included.
	 */
	private String nick = "";
	private String avatar = "";
	private long createTime;
	private int gender;
	private String region = "";
	private int followNum;
	private int fansNum;
	/** 1: the user may use a GIF as live-room cover (sent by the server). */
	private int roomCover;
	/**
	 * carUrl, carName and the other string fields given "" here read as empty rather than null on
	 * a new instance.
	 */
	private String carUrl = "";
	//座驾名称
	private String carName = "";
	private String dynamicAvatar = "";
	private String headwearUrl = "";
	//资料框
	private String infoFrameUrl;
	//次元币
	private long beans;

	/**
	 * Shared by two accessor pairs, isIsNewUser/setIsNewUser and isNewUser/setNewUser; either pair
	 * reads or writes the same flag.
	 */
	private boolean isNewUser;
	private int userType;
	private boolean whetherFollow;
	private String userDesc = "";
	private String mobile = "";
	private boolean preventKick;
	private boolean reseller;
	private int vipPro;
	/**
	 * userRegion and userRegionFull have no initializer and start null; isBdUserRegion tolerates
	 * that, while isZhRegion reads region, not this field.
	 */
	private String userRegion;
	private String userRegionFull;
	private boolean hasPwd;
	private boolean hasGoogle;
	private boolean hasEmail;
	private int experLevel;
	private int charmLevel;
	// 0表示af新用户，1表示kr用户，-1表示老用户
	// （注销后所有新用户提示语都是0，包括af注册用户和kr注册用户）
	private int newUserLevel;
	private boolean hasPretty;
	/**
	 * Both lists start null; the setters store the caller's list reference, so later changes to
	 * that list show through the getters.
	 */
	private List<ColorInfo> colorNameList;
	private List<UserPhoto> privatePhoto;

	private boolean hasFirstChargeComplete;
	private String guessRankColor = "";
	private boolean hasHms;
	// 主播认证
	// 角色标识true代表主播身份 false代表普通用户
	private boolean hasAnchorCertified;
	/**
	 * Kept as a float, unlike the long beans balance, so fractional amounts survive.
	 */
	private float diamonds;
	private long userNo;
	/**
	 * The title list and the single dressTitleVo are set independently; nothing here picks the
	 * single title from the list.
	 */
	private List<Title> dressTitleVoList;
	private Title dressTitleVo;
	private String bubbleUrl = "";
	private String bubbleTextColor = "";
	private String waveUrl;
	private String bubbleName = "";
	private String taillightUrl = "";
	private String taillightToastUrl = "";
	private String bubbleEdgeInsets = "";
	/**
	 * Taillight height and width default to 0 until set.
	 */
	private int taillightHeight;
	private int taillightWidth;
	// 标识公会团长
	private boolean isFanClubHead;
	// 标识公会成员
	private long memberFanClubId;
	// 标识公会会长
	private long headFanClubId;
	// 公会成员数量
	private int fanClubMemberNum;
	private int memberLevel;
	private int videoTicket;//视频通话券数量
	// 贵族等级ID1-100000000,"id":1代表最高贵族，100000000代表非贵族，其他依次为2、3、4....20
	private int nobleLevel;
	/**
	 * The noble experience values and nobleRelegation below are stored as given. This class
	 * computes none of them from the others, so distanceNobleExperience is not kept equal to any
	 * difference.
	 */
	private int nobleMaxLevel;
	private long distanceNobleExperience;
	private long userNobleExperience;
	private long upgradeNobleExperience;
	private long nobleRelegation;

	/**
	 * Optional; getColorId and getColorNick return null when it is absent instead of throwing.
	 */
	private ColorTextVo colorTextVo;

	private String headMedalName = "";

	private String memberMedalName = "";
	// 勋章文字样式 1:半透明白色，2:暗黄  3:银 4:金
	private int memberMedalLevel;

	/**
	 * Reads the primitive svipLevel declared further down, which isSVip also uses; the boxed
	 * sVipLevel is a separate field with its own getsVipLevel/setsVipLevel pair.
	 */
	public int getSvipLevel() {
		return svipLevel;
	}

	public void setSvipLevel(int svipLevel) {
		this.svipLevel = svipLevel;
	}

	public String getSvipLevelName() {
		return svipLevelName;
	}

	public void setSvipLevelName(String svipLevelName) {
		this.svipLevelName = svipLevelName;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * Defaults to 0, which isSVip treats as not SVIP; signature, unlike svipLevelName, starts as
	 * an empty string.
	 */
	private int svipLevel;
	private String svipLevelName;
	private String signature = "";

	public String getUserRegionFull() {
		return userRegionFull;
	}

	public void setUserRegionFull(String userRegionFull) {
		this.userRegionFull = userRegionFull;
	}

	/**
	 * svip等级
	 */
	private Integer sVipLevel;
	/**
	 * svip经验值
	 */
	private Long sVipPoints;
	/**
	 * svip昵称颜色
	 */
	private boolean svipGoldNick;
	/**
	 * 隐身,1-进入房间、粉丝摇一摇、派对工会成员中隐藏
	 */
	private boolean stealth;
	/**
	 * Readable through getStatus but with no setter in this class, so it stays 0 unless written
	 * some other way.
	 */
	private int status;

	public int getStatus() {
		return status;
	}

	/**
	 * Returns a boxed Integer that is null until set; assigning it to an int without a null check
	 * throws NullPointerException.
	 */
	public Integer getsVipLevel() {
		return sVipLevel;
	}

	public void setsVipLevel(Integer sVipLevel) {
		this.sVipLevel = sVipLevel;
	}

	/**
	 * Same boxing rule as getsVipLevel: null until set.
	 */
	public Long getsVipPoints() {
		return sVipPoints;
	}

	public void setsVipPoints(Long sVipPoints) {
		this.sVipPoints = sVipPoints;
	}

	public boolean isSvipGoldNick() {
		return svipGoldNick;
	}

	public void setSvipGoldNick(boolean svipGoldNick) {
		this.svipGoldNick = svipGoldNick;
	}

	public boolean isStealth() {
		return stealth;
	}

	public void setStealth(boolean stealth) {
		this.stealth = stealth;
	}

	public boolean isReseller() {
		return reseller;
	}

	public void setReseller(boolean reseller) {
		this.reseller = reseller;
	}

	public boolean isHasFirstChargeComplete() {
		return hasFirstChargeComplete;
	}

	public void setHasFirstChargeComplete(boolean hasFirstChargeComplete) {
		this.hasFirstChargeComplete = hasFirstChargeComplete;
	}

	public String getGuessRankColor() {
		return guessRankColor;
	}

	public void setGuessRankColor(String guessRankColor) {
		this.guessRankColor = guessRankColor;
	}

	public boolean isHasHms() {
		return hasHms;
	}

	public void setHasHms(boolean hasHms) {
		this.hasHms = hasHms;
	}

	public boolean isHasPretty() {
		return hasPretty;
	}

	public void setHasPretty(boolean hasPretty) {
		this.hasPretty = hasPretty;
	}

	public List<ColorInfo> getColorNameList() {
		return colorNameList;
	}

	public void setColorNameList(List<ColorInfo> colorNameList) {
		this.colorNameList = colorNameList;
	}

	public List<UserPhoto> getPrivatePhoto() {
		return privatePhoto;
	}

	public void setPrivatePhoto(List<UserPhoto> privatePhoto) {
		this.privatePhoto = privatePhoto;
	}

	/**
	 * Reads hasMobile, declared just below; it is independent of the mobile string, so an empty
	 * mobile does not clear it.
	 */
	public boolean isHasMobile() {
		return hasMobile;
	}

	public void setHasMobile(boolean hasMobile) {
		this.hasMobile = hasMobile;
	}

	private boolean hasMobile;

	public int getNewUserLevel() {
		return newUserLevel;
	}

	public void setNewUserLevel(int newUserLevel) {
		this.newUserLevel = newUserLevel;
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

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	/**
	 * Only a getter exists for roomCover; with no setter here it stays 0 unless written some other
	 * way.
	 */
	public int getRoomCover() {
		return roomCover;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public int getFollowNum() {
		return followNum;
	}

	public void setFollowNum(int followNum) {
		this.followNum = followNum;
	}

	public int getFansNum() {
		return fansNum;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}


	public String getCarUrl() {
		return carUrl;
	}

	public void setCarUrl(String carUrl) {
		this.carUrl = carUrl;
	}

	public String getHeadwearUrl() {
		// When Constants.isAuditMode() is true this returns null whatever was stored, so callers
		// must handle null even though the field starts as "".
		if (Constants.isAuditMode()) return null;
		return headwearUrl;
	}

	public void setHeadwearUrl(String headwearUrl) {
		this.headwearUrl = headwearUrl;
	}

	public String getUserDesc() {
		return userDesc;
	}

	public void setUserDesc(String userDesc) {
		this.userDesc = userDesc;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public boolean isWhetherFollow() {
		return whetherFollow;
	}

	public void setWhetherFollow(boolean whetherFollow) {
		this.whetherFollow = whetherFollow;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public boolean isPreventKick() {
		return preventKick;
	}

	public void setPreventKick(boolean preventKick) {
		this.preventKick = preventKick;
	}

	public int getVipPro() {
		return vipPro;
	}

	public void setVipPro(int vipPro) {
		this.vipPro = vipPro;
	}

	public String getUserRegion() {
		return userRegion;
	}

	public void setUserRegion(String userRegion) {
		this.userRegion = userRegion;
	}

	public boolean isHasPwd() {
		return hasPwd;
	}

	public void setHasPwd(boolean hasPwd) {
		this.hasPwd = hasPwd;
	}

	public boolean isHasGoogle() {
		return hasGoogle;
	}

	public void setHasGoogle(boolean hasGoogle) {
		this.hasGoogle = hasGoogle;
	}

	public boolean isHasEmail() {
		return hasEmail;
	}

	public void setHasEmail(boolean hasEmail) {
		this.hasEmail = hasEmail;
	}

	public int getExperLevel() {
		return experLevel;
	}

	public void setExperLevel(int experLevel) {
		this.experLevel = experLevel;
	}

	public int getCharmLevel() {
		return charmLevel;
	}

	public void setCharmLevel(int charmLevel) {
		this.charmLevel = charmLevel;
	}

	public float getDiamonds() {
		return diamonds;
	}

	/**
	 * Delegates to colorTextVo: returns null when that object is missing, otherwise passes its
	 * getColorId result through.
	 */
	public ColorTextItem getColorId() {
		return colorTextVo != null ? colorTextVo.getColorId() : null;
	}

	public ColorTextVo getColorTextVo() {
		return colorTextVo;
	}

	public void setColorTextVo(ColorTextVo colorTextVo) {
		this.colorTextVo = colorTextVo;
	}

	/**
	 * Same null guard as getColorId, reading the nick entry instead.
	 */
	public ColorTextItem getColorNick() {
		return colorTextVo != null ? colorTextVo.getColorNick() : null;
	}

	public void setDiamonds(float diamonds) {
		this.diamonds = diamonds;
	}

	public long getUserNo() {
		return userNo;
	}

	public void setUserNo(long userNo) {
		this.userNo = userNo;
	}

	public List<Title> getDressTitleVoList() {
		return dressTitleVoList;
	}

	public void setDressTitleVoList(List<Title> dressTitleVoList) {
		this.dressTitleVoList = dressTitleVoList;
	}

	public Title getDressTitleVo() {
		return dressTitleVo;
	}

	public void setDressTitleVo(Title dressTitleVo) {
		this.dressTitleVo = dressTitleVo;
	}

	public String getBubbleUrl() {
		return bubbleUrl;
	}

	public void setBubbleUrl(String bubbleUrl) {
		this.bubbleUrl = bubbleUrl;
	}

	public String getBubbleTextColor() {
		return bubbleTextColor;
	}

	public void setBubbleTextColor(String bubbleTextColor) {
		this.bubbleTextColor = bubbleTextColor;
	}

	public String getBubbleEdgeInsets() {
		return bubbleEdgeInsets;
	}

	public void setBubbleEdgeInsets(String bubbleEdgeInsets) {
		this.bubbleEdgeInsets = bubbleEdgeInsets;
	}

	/**
	 * Same field as isNewUser(); the two getters always agree.
	 */
	public boolean isIsNewUser() {
		return isNewUser;
	}

	public void setIsNewUser(boolean isNewUser) {
		this.isNewUser = isNewUser;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getDynamicAvatar() {
		return dynamicAvatar;
	}

	public void setDynamicAvatar(String dynamicAvatar) {
		this.dynamicAvatar = dynamicAvatar;
	}

	public long getBirth() {
		return birth;
	}

	public void setBirth(long birth) {
		this.birth = birth;
	}

	/**
	 * Declared after its accessors; defaults to 0 until setBirth runs.
	 */
	private long birth;

	public String getCountryCode() {
		// TextUtils.isEmpty is true for null and for a zero-length string, so callers always get a
		// non-null value: null and "" both come back as "".
		return TextUtils.isEmpty(countryCode) ? "" : countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	private String countryCode = "";

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	private String mail = "";

	public boolean isNewUser() {
		return isNewUser;
	}

	/**
	 * Writes the same isNewUser field as setIsNewUser, so the last call of either wins.
	 */
	public void setNewUser(boolean newUser) {
		isNewUser = newUser;
	}

	public String getBubbleName() {
		return bubbleName;
	}

	public void setBubbleName(String bubbleName) {
		this.bubbleName = bubbleName;
	}

	public long getBeans() {
		return beans;
	}

	public void setBeans(long beans) {
		this.beans = beans;
	}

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

	public String getInfoFrameUrl() {
		return infoFrameUrl;
	}

	public void setInfoFrameUrl(String infoFrameUrl) {
		this.infoFrameUrl = infoFrameUrl;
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

	/**
	 * Reads isFanClubHead; setFanClubHead below writes it, and both names drop the field's leading
	 * is.
	 */
	public boolean isFanClubHead() {
		return isFanClubHead;
	}

	public void setFanClubHead(boolean fanClubHead) {
		isFanClubHead = fanClubHead;
	}

	/**
	 * memberFanClubId and headFanClubId are separate longs defaulting to 0; setting one does not
	 * touch the other or the isFanClubHead flag.
	 */
	public long getMemberFanClubId() {
		return memberFanClubId;
	}

	public void setMemberFanClubId(long memberFanClubId) {
		this.memberFanClubId = memberFanClubId;
	}

	public long getHeadFanClubId() {
		return headFanClubId;
	}

	public void setHeadFanClubId(long headFanClubId) {
		this.headFanClubId = headFanClubId;
	}

	public int getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(int memberLevel) {
		this.memberLevel = memberLevel;
	}


	public int getNobleLevel() {
		return nobleLevel;
	}

	public void setNobleLevel(int nobleLevel) {
		this.nobleLevel = nobleLevel;
	}

	public int getNobleMaxLevel() {
		return nobleMaxLevel;
	}

	public void setNobleMaxLevel(int nobleMaxLevel) {
		this.nobleMaxLevel = nobleMaxLevel;
	}

	public long getDistanceNobleExperience() {
		return distanceNobleExperience;
	}

	public void setDistanceNobleExperience(long distanceNobleExperience) {
		this.distanceNobleExperience = distanceNobleExperience;
	}

	public long getUserNobleExperience() {
		return userNobleExperience;
	}

	public void setUserNobleExperience(long userNobleExperience) {
		this.userNobleExperience = userNobleExperience;
	}

	public long getUpgradeNobleExperience() {
		return upgradeNobleExperience;
	}

	public void setUpgradeNobleExperience(long upgradeNobleExperience) {
		this.upgradeNobleExperience = upgradeNobleExperience;
	}

	public long getNobleRelegation() {
		return nobleRelegation;
	}

	public void setNobleRelegation(long nobleRelegation) {
		this.nobleRelegation = nobleRelegation;
	}


	public int getVideoTicket() {
		return videoTicket;
	}

	public void setVideoTicket(int videoTicket) {
		this.videoTicket = videoTicket;
	}

	public boolean isHasAnchorCertified() {
		return hasAnchorCertified;
	}

	public void setHasAnchorCertified(boolean hasAnchorCertified) {
		this.hasAnchorCertified = hasAnchorCertified;
	}

	public String getMemberMedalName() {
		return memberMedalName;
	}

	public void setMemberMedalName(String memberMedalName) {
		this.memberMedalName = memberMedalName;
	}

	/**
	 * Returned as stored; the levels listed in the field comment are not checked, so any int can
	 * be set.
	 */
	public int getMemberMedalLevel() {
		return memberMedalLevel;
	}

	public void setMemberMedalLevel(int memberMedalLevel) {
		this.memberMedalLevel = memberMedalLevel;
	}

	public String getHeadMedalName() {
		return headMedalName;
	}

	public void setHeadMedalName(String headMedalName) {
		this.headMedalName = headMedalName;
	}

	public int getFanClubMemberNum() {
		return fanClubMemberNum;
	}

	public void setFanClubMemberNum(int fanClubMemberNum) {
		this.fanClubMemberNum = fanClubMemberNum;
	}

	public boolean isBdUserRegion(){
		// Compares with the literal first, so a null userRegion (its initial value) gives false
		// instead of throwing. The match is exact and case-sensitive, so "BD" gives false.
		return "bd".equals(userRegion);
	}


	public int getDefUer() {
		return defUer;
	}

	public void setDefUer(int defUer) {
		this.defUer = defUer;
	}

	private int defUer;

	private int accountType;

	/**
	 * accountType has a getter but no setter in this class, so it reads 0 unless written some
	 * other way.
	 */
	public int getAccountType() {
		return accountType;
	}

	public String getWaveUrl() {
		return waveUrl;
	}

	public void setWaveUrl(String waveUrl) {
		this.waveUrl = waveUrl;
	}

	public boolean isSVip() {
		// Any positive primitive svipLevel counts; 0, the default, and negative values give false.
		// The boxed sVipLevel is not consulted, so calling only setsVipLevel leaves this false.
		return svipLevel > 0;
	}

	public boolean isZhRegion() {
    	// Needs a non-null region because equals is called on it; the "" default passes and gives
    	// false. Only the exact, case-sensitive strings "zh" and "other" give true.
    	return region.equals("zh") || region.equals("other");
	}
}
