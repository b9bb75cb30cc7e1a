/*
 * Describes one dress-up, gift or privilege item and carries the fields of every category, with
 * the int type choosing which of them apply. The is* predicates test type against the TYPE_
 * constants, and getDressUpId and getDressUpName use those predicates to pick the category's own
 * id or name field, falling back to the generic id or to the gift name. Two independent int states
 * travel with the item: isPurse (not bought, bought, equipped), moved by buy, equipment and
 * unEquipment, and isSelect, moved by selected and unSelected. Price checks read golds and points,
 * and name lookups pass the item's language to GiftUtl.
 */
package com.base.core.user.bean;

import com.base.core.EffectInfo;
import com.base.core.im.custom.bean.message.LanguageBean;
import com.base.core.utils.GiftUtl;
import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;
import java.util.List;

@DontProguardClass
public class DressUpBean implements Serializable {

    public static final int NICK_COLOR_POSITION_TYPE_0 = 0x0;
    public static final int NICK_COLOR_POSITION_TYPE_1 = 0x1;

    public static final int NICK_COLOR_SHOW_TYPE_0 = 0x0;
    public static final int NICK_COLOR_SHOW_TYPE_1 = 0x1;
    public static final int NICK_COLOR_SHOW_TYPE_2 = 0x2;
    public static final int NICK_COLOR_SHOW_TYPE_3 = 0x3;

    public static final int NICK_COLOR_SHOW_COLOR_DIRECT_0 = 0x0;
    public static final int NICK_COLOR_SHOW_COLOR_DIRECT_1 = 0x1;
    public static final int NICK_COLOR_SHOW_COLOR_DIRECT_2 = 0x2;
    public static final int NICK_COLOR_SHOW_COLOR_DIRECT_3 = 0x3;

    public static final int NICK_COLOR_SHOW_COLOR_TYPE_0 = 0x0;
    public static final int NICK_COLOR_SHOW_COLOR_TYPE_1 = 0x1;
    public static final int NICK_COLOR_SHOW_COLOR_TYPE_2 = 0x2;
    public static final int NICK_COLOR_SHOW_COLOR_TYPE_3 = 0x3;

    /**
     * Values of type; the is* predicates compare type against these, so type 1 makes isCar true
     * and getDressUpId return carId.
     */
    public static final int TYPE_DRESS_HEADWEAR = 0; // 头饰
    public static final int TYPE_DRESS_CAR = 1; // 座驾
    public static final int TYPE_DRESS_BOSOM_BUBBLES = 2; // 心心泡泡框
    public static final int TYPE_DRESS_TAILLIGHT = 3; // 尾灯
    public static final int TYPE_DRESS_ENTER = 4; // 入场动效
    public static final int TYPE_DRESS_PRETTIES = 5; // 靓号
    public static final int TYPE_DRESS_PRIVILEGE = 6; // 聊天特权
    public static final int TYPE_DRESS_GIFT = 7; // 礼物
    public static final int TYPE_DRESS_ROOM_BG = 9; // 房间背景
    /**
     * isBackground accepts both this and TYPE_DRESS_ROOM_BG, so custom backgrounds also take their
     * id from bgId.
     */
    public static final int TYPE_DRESS_ROOM_CUSTOM_BG = 10; // 房间自定义背景
    public static final int TYPE_ROOM_HEADWEAR = 11; // 房间头饰
    public static final int TYPE_ROOM_LOCK = 12; // 房间密码
    /**
     * isBackground does not test this value, so getDressUpId returns the generic id for these
     * items rather than bgId.
     */
    public static final int TYPE_DRESS_ROOM_CUSTOM_MP4_BG = 42; // 房间自定义MP4背景

    public static final int TYPE_VIP_MOMENT = 20;
    /**
     * VIP浮屏
     */
    public static final int TYPE_VIP_FLOATING = 31;

    public static final int TYPE_PRIVILEGE_INFO_FRAME = 36;//信息框
    public static final int TYPE_PRIVILEGE_SOUND_WAVE = 35;//声音氛围
    /**
     * name ID 颜色
     */
    public static final int TYPE_PRIVILEGE_COLOR_NAME = 37;
    /**
     * 昵称颜色
     */
    public static final int TYPE_NICK_COLOR = 37;

    public static final int TYPE_GIF_PRIVILEGE = 123;

    public static final int TYPE_GIF_ROOM_COVER = 32;
    public static final int TYPE_GIF_PHOTO_ALBUM = 33; // 相册主题

    /**
     * Values of isSelect, which is tracked apart from isPurse; an item can be selected without
     * being bought or equipped.
     */
    public static final int STATE_UNSELECTED = 0; // 未选中
    public static final int STATE_SELECTED = 1; // 选中

    /**
     * Values of isPurse. buy and unEquipment set 1 and equipment sets 2; nothing in this class
     * sets 0 except setIsPurse, and STATE_NO_BUY shares 0 with STATE_UNSELECTED only by value
     * because the two apply to different fields.
     */
    public static final int STATE_NO_BUY = 0; // 未购买
    public static final int STATE_UNEQUIPMENT = 1;// 未装备
    public static final int STATE_EQUIPMENT = 2; // 已装备

    public static final int PAY_TYPE_GOLD = 1; // 金币购买
    public static final int PAY_TYPE_INTEGRAL = 2; // 积分购买

    /**
     * Initial value of both payType and renewPayType, so an item whose pay type was never set
     * reports -1 rather than gold or points.
     */
    public static final int PAY_TYPE_DEFAULT = -1; // 默认
    public static final int TYPE_DEFAULT = -1; // 默认

    private static final int NO_ID = -1;
    /**
     * Returned by getDressUpName in place of null, so callers always get a non-null name.
     */
    private static final String EMPTY = "";

    /**
     * Fallback for getDressUpId when the type has no dedicated id field, as with floating screens
     * or MP4 backgrounds.
     */
    private int id;
    private String name;
    private String pic;

    /**
     * Passed to GiftUtl on every name lookup; it is stored as given and may be null.
     */
    private LanguageBean language;
    private int isSelect = STATE_UNSELECTED;

    private boolean hasLatest;
    private int renewType;

    private String markPic;
    private int positionType;
    private String typeName;
    private int playType;
    private int showType;

    private int giftType;
    private int giftId;
    private String giftName;
    private String giftUrl;
    private int bgId;
    private int bgType;
    private String effectiveTime;//购买有效期
    private String daysRemaining;//剩余天数
    private String picUrl;
    private int entranceId;
    private String entranceName;
    /**
     * isCustomBg is true only for exactly 1; 0 and every other value count as not custom.
     */
    private int customizeBg; // 1为自定义背景
    private String bgPicUrl;
    private int taillightId;
    private String taillightName;
    private boolean isExpressGift;
    private boolean isDoubleHit;
    private int hasShow;
    /**
     * getDressUpId uses this, not prettyNo, as the id of a pretty-number item (type 5).
     */
    private int seqNo;
    private boolean hasEffect;
    /**
     * Purchase state from 0 to 2; the name says purse, but the value is a state, not a wallet or
     * amount.
     */
    private int isPurse;
    /**
     * Defaults to 0, which equals TYPE_DRESS_HEADWEAR, so an item whose type was never set reports
     * isHeadware true and returns headwearId from getDressUpId.
     */
    private int type;
    private int carId;
    private List<EffectInfo> cpCarInfos;//cp座驾
    private String carName;
    private int days;
    /**
     * golds and points each count as a payable option only when above 0; see isUseGolds and
     * isUsePoints.
     */
    private int golds;
    private int points;
    private boolean isCanGive;
    private boolean isGold;

    private boolean isNobleGift;
    private boolean isWeekStar;
    private boolean hasVggPic;
    /**
     * vgg多媒体地址
     */
    private String vggUrl;
    private String mpFourUrl;
    /**
     * getForbidWear returns true only when this is 0, so any non-zero value makes it false.
     */
    private int forbidWear;
    private int payType = PAY_TYPE_DEFAULT;
    private int buyType;
    private boolean isShowRenewal;
    /**
     * 续费支付类型
     */
    private int renewPayType = PAY_TYPE_DEFAULT;
    private int headwearId;
    private String headwearName;
    private long goldPrice;
    private int bubbleId;
    private String bubbleName;
    private long ownId;
    private int showModel;
    private int nobleId;
    private int nobleLevel;
    private long noblePoints;
    private int gitfStatus;
    /**
     * 靓号
     */
    private long prettyNo;
    private int roomType;



    /**
     * Sets state 1 whatever the prior state, so calling it on an equipped item also clears the
     * equipped state.
     */
    public void buy() {
        this.isPurse = STATE_UNEQUIPMENT;
    }

    /**
     * Does not check that the item was bought; from state 0 it jumps straight to 2, after which
     * isBuy is also true.
     */
    public void equipment() {
        this.isPurse = STATE_EQUIPMENT;
    }

    public int getBgId() {
        return bgId;
    }

    public String getBgPicUrl() {
        return bgPicUrl;
    }

    public int getBgType() {
        return bgType;
    }

    public int getBubbleId() {
        return bubbleId;
    }

    public String getBubbleName() {return bubbleName;}

    public int getBuyType() {
        return buyType;
    }

    public int getCarId() {
        return carId;
    }

    public String getCarName() {return carName;}

    public List<EffectInfo> getCpCarInfos() {
        return cpCarInfos;
    }

    public int getCustomizeBg() {
        return customizeBg;
    }

    public int getDays() {
        return days;
    }

    public String getDaysRemaining() {
        return daysRemaining;
    }

    /**
     * Picks the id field that matches type. The tested types (car 1, headwear 0, bubbles 2,
     * taillight 3, entrance 4, pretty 5, gift 7, background 9 or 10) are all distinct, so at most
     * one branch matches and the order does not change the result. For example, type 3 with
     * taillightId 12 returns 12, while type 31 or 42, which no branch tests, returns id.
     */
    public int getDressUpId() {
        if (isCar()) {
            return carId;
        } else if (isHeadware()) {
            return headwearId;
        } else if (isBubbles()) {
            return bubbleId;
        } else if (isTaillight()) {
            return taillightId;
        } else if (isEntrance()) {
            return entranceId;
        } else if (isNiceNo()) {
            return seqNo;
        } else if (isGift()) {
            return giftId;
        } else if (isBackground()) {
            return bgId;
        }
        return this.id;
    }

    /**
     * Picks the category's own name field first, then falls back to giftName, resolving each one
     * through GiftUtl with this item's language.
     */
    public String getDressUpName() {

        String name = null;
        if (isCar()) {
            name = GiftUtl.getGiftName(this.carName, this.language);
        } else if (isHeadware()) {
            name = GiftUtl.getGiftName(this.headwearName, this.language);
        } else if (isBubbles()) {
            name = GiftUtl.getGiftName(this.bubbleName, this.language);
        } else if (isTaillight()) {
            name = GiftUtl.getGiftName(this.taillightName, this.language);
        } else if (isEntrance()) {
            name = GiftUtl.getGiftName(this.entranceName, this.language);
        } else if (isFloating()) {
            // Floating screens carry no name field of their own, so null goes to GiftUtl; if the
            // result is null, the gift-name fallbacks below still run.
            name = GiftUtl.getGiftName(null, this.language);
        }
        // 未取到时退回礼物名
        if (name == null) {
            name = GiftUtl.getGiftName(this.giftName, this.language);
        }
        // Last try: asks GiftUtl for the en_US variant of giftName; if that also yields null, the
        // method returns EMPTY.
        if (name == null) {
            name = GiftUtl.getSpecificGiftName("en_US", this.giftName, language);
        }
        return name == null ? EMPTY : name;
    }

    /**
     * Always returns picUrl, whatever the type; pic, giftUrl and bgPicUrl are never consulted
     * here.
     */
    public String getDressUpUrl() {
        return getPicUrl();
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    /**
     * True when forbidWear is 0 and false for any other stored value.
     */
    public boolean getForbidWear() {
        return forbidWear == 0;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public int getGitfStatus() {
        return gitfStatus;
    }

    public long getGoldPrice() {
        return goldPrice;
    }

    public int getGolds() {
        return golds;
    }

    public int getHasShow() {
        return hasShow;
    }

    public int getHeadwearId() {
        return headwearId;
    }

    public String getHeadwearName() {return headwearName;}

    /**
     * Returns the int id widened to long, so its range is that of an int.
     */
    public long getId() {
        return id;
    }

    public int getIsPurse() {
        return isPurse;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public LanguageBean getLanguage() {
        return language;
    }

    public String getMarkPic() {
        return markPic;
    }

    public String getMpFourUrl() {
        return mpFourUrl;
    }

    public String getName() {
        return name;
    }

    public int getNobleId() {
        return nobleId;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public long getNoblePoints() {
        return noblePoints;
    }

    public long getOwnId() {
        return ownId;
    }

    public int getPayType() {
        return payType;
    }

    public String getPic() {
        return pic;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPlayType() {
        return playType;
    }

    public int getPoints() {
        return points;
    }

    public int getPositionType() {
        return positionType;
    }

    public long getPrettyNo() {
        return prettyNo;
    }

    public int getRenewPayType() {
        return renewPayType;
    }

    public int getRenewType() {
        return renewType;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getShowModel() {
        return showModel;
    }

    public int getShowType() {
        return showType;
    }

    public int getTaillightId() {
        return taillightId;
    }

    public String getTaillightName() {return taillightName;}

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    /********************判断装扮类型********************/
    public boolean isBackground() {
        // Both the preset and the custom background type count; the MP4 custom background type
        // (42) does not.
        return this.type == TYPE_DRESS_ROOM_BG || this.type == TYPE_DRESS_ROOM_CUSTOM_BG;
    }

    public boolean isBubbles() {
        return this.type == TYPE_DRESS_BOSOM_BUBBLES;
    }

    /**
     * True for states 1 and 2; state 0 and any value outside 0 to 2 stored through setIsPurse give
     * false.
     */
    public boolean isBuy() {
        return isPurse == STATE_UNEQUIPMENT || isPurse == STATE_EQUIPMENT;
    }

    public boolean isCanGive() {
        return isCanGive;
    }

    public boolean isCar() {
        return this.type == TYPE_DRESS_CAR;
    }

    public boolean isCustomBg() {
        return this.customizeBg == 1;
    }

    public boolean isDoubleHit() {
        return isDoubleHit;
    }

    public boolean isEntrance() {
        return this.type == TYPE_DRESS_ENTER;
    }

    /**
     * 已装备
     */
    public boolean isEquipment() {
        return this.isPurse == STATE_EQUIPMENT;
    }

    public boolean isExpressGift() {
        return isExpressGift;
    }

    public boolean isFloating() {
        return this.type == TYPE_VIP_FLOATING;
    }

    public boolean isGift() {
        return this.type == TYPE_DRESS_GIFT;
    }

    public boolean isGold() {
        return isGold;
    }

    public boolean isHasEffect() {
        return hasEffect;
    }

    public boolean isHasLatest() {
        return hasLatest;
    }

    public boolean isHasVggPic() {
        return hasVggPic;
    }

    public boolean isHeadware() {
        return this.type == TYPE_DRESS_HEADWEAR;
    }

    /**
     * Tests the same value, 37, as isNickIdColor, since TYPE_PRIVILEGE_COLOR_NAME and
     * TYPE_NICK_COLOR are equal; the two predicates agree for every item.
     */
    public boolean isNameIdColorPlay() {
        return this.type == TYPE_PRIVILEGE_COLOR_NAME;
    }

    public boolean isNiceNo() {
        return this.type == TYPE_DRESS_PRETTIES;
    }

    public boolean isNickIdColor() {
        return this.type == TYPE_NICK_COLOR;
    }

    public boolean isNobleGift() {
        return isNobleGift;
    }

    /**
     * Reads only isSelect; selection has no effect on isPurse, isBuy or isEquipment.
     */
    public boolean isSelected() {
        return isSelect == STATE_SELECTED;
    }

    public boolean isShowRenewal() {
        return isShowRenewal;
    }

    public boolean isTaillight() {
        return this.type == TYPE_DRESS_TAILLIGHT;
    }

    /**
     * 未装备
     */
    public boolean isUnEquipment() {
        return this.isPurse == STATE_UNEQUIPMENT;
    }

    /**
     * Strictly above 0, so a zero or negative price means the item cannot be paid for with gold.
     */
    public boolean isUseGolds() {
        return this.golds > 0;
    }

    public boolean isUsePoints() {
        return this.points > 0;
    }

    /**
     * True if either price is above 0; an item with both at 0 fails, so the item offers neither
     * way to pay.
     */
    public boolean isUsePointsOrGolds() {
        return isUsePoints() || isUseGolds();
    }

    public boolean isWeekStar() {
        return isWeekStar;
    }

    /********************选择装扮********************/
    public void selected() {
        this.isSelect = STATE_SELECTED;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public void setBgPicUrl(String bgPicUrl) {
        this.bgPicUrl = bgPicUrl;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public void setBubbleId(int bubbleId) {
        this.bubbleId = bubbleId;
    }

    public void setBubbleName(String bubbleName) {this.bubbleName = bubbleName;}

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setCanGive(boolean canGive) {
        isCanGive = canGive;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setCarName(String carName) {this.carName = carName;}

    public void setCustomizeBg(int customizeBg) {
        this.customizeBg = customizeBg;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDaysRemaining(String daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public void setDoubleHit(boolean doubleHit) {
        isDoubleHit = doubleHit;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpressGift(boolean expressGift) {
        isExpressGift = expressGift;
    }

    public void setForbidWear(int forbidWear) {
        this.forbidWear = forbidWear;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGitfStatus(int gitfStatus) {
        this.gitfStatus = gitfStatus;
    }

    public void setGold(boolean gold) {
        isGold = gold;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    public void setHasLatest(boolean hasLatest) {
        this.hasLatest = hasLatest;
    }

    public void setHasShow(int hasShow) {
        this.hasShow = hasShow;
    }

    public void setHasVggPic(boolean hasVggPic) {
        this.hasVggPic = hasVggPic;
    }

    public void setHeadwearId(int headwearId) {
        this.headwearId = headwearId;
    }

    public void setHeadwearName(String headwearName) {this.headwearName = headwearName;}

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores any int and skips the buy, equipment and unEquipment steps; a value outside 0 to 2
     * makes isBuy, isEquipment and isUnEquipment all false.
     */
    public void setIsPurse(int isPurse) {
        this.isPurse = isPurse;
    }

    public void setLanguage(LanguageBean language) {
        this.language = language;
    }

    public void setMarkPic(String markPic) {
        this.markPic = markPic;
    }

    public void setMpFourUrl(String mpFourUrl) {
        this.mpFourUrl = mpFourUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNobleGift(boolean nobleGift) {
        isNobleGift = nobleGift;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setNoblePoints(long noblePoints) {
        this.noblePoints = noblePoints;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public void setPrettyNo(long prettyNo) {
        this.prettyNo = prettyNo;
    }

    public void setRenewPayType(int renewPayType) {
        this.renewPayType = renewPayType;
    }

    public void setRenewType(int renewType) {
        this.renewType = renewType;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setShowModel(int showModel) {
        this.showModel = showModel;
    }

    public void setShowRenewal(boolean showRenewal) {
        isShowRenewal = showRenewal;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTaillightId(int taillightId) {
        this.taillightId = taillightId;
    }

    public void setTaillightName(String taillightName) {this.taillightName = taillightName;}

    /**
     * Changing type changes which id and name fields getDressUpId and getDressUpName read, without
     * touching the fields themselves.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }

    public void setWeekStar(boolean weekStar) {
        isWeekStar = weekStar;
    }

    /********************取消选择********************/
    public void unEquipment() {
        // Same effect as buy: the state becomes 1, so a never-bought item also ends up counted as
        // bought.
        this.isPurse = STATE_UNEQUIPMENT;
    }

    /**
     * Resets only isSelect; the item's purchase or equipped state in isPurse stays as it was.
     */
    public void unSelected() {
        this.isSelect = STATE_UNSELECTED;
    }
}
