/*
 * Describes one gift entry together with the count a user holds of it: id, name, type, gold price,
 * several URLs and flags, noble restrictions, play type and sequence number. Each field is private
 * and reached through a getter and setter that pass the value through unchanged. The exception is
 * getGiftName, which hands the stored name and the language bean to GiftUtl.getGiftName and
 * returns that result instead. The language present at call time therefore shapes the name callers
 * see. Unlike SvipGiftBean and UserInfo, it does not implement Serializable.
 */
package com.base.core.user.bean;

import com.base.core.im.custom.bean.message.LanguageBean;
import com.base.core.utils.GiftUtl;

public class KnapsackInfo {

    private int giftId;
    /**
     * Raw value from setGiftName; no getter returns it unchanged, since getGiftName routes it
     * through GiftUtl.
     */
    private String giftName;
    private int giftType;
    private String giftUrl;
    /**
     * Held as a long, unlike the int counters around it, so prices above Integer.MAX_VALUE
     * (2147483647) are kept without overflow.
     */
    private long goldPrice;
    private boolean hasEffect;
    private boolean hasLatest;
    private boolean hasVggPic;
    private boolean isExpressGift;
    private boolean isNobleGift;
    /**
     * May be null; passed as-is to GiftUtl.getGiftName together with giftName, and also exposed
     * unchanged through getLanguage.
     */
    private LanguageBean language;
    private String mpFourUrl;
    /**
     * Set separately from isNobleGift and nobleName; each setter changes only its own field.
     */
    private int nobleId;
    private String nobleName;
    private int playType;
    private int seqNo;
    private int userGiftPurseNum;
    private String vggUrl;


    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    /**
     * Reads both giftName and language at call time, so changing either later changes what this
     * returns.
     */
    public String getGiftName() {
        return GiftUtl.getGiftName(giftName, language);
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public long getGoldPrice() {
        return goldPrice;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public boolean isHasEffect() {
        return hasEffect;
    }

    public void setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
    }

    public boolean isHasLatest() {
        return hasLatest;
    }

    public void setHasLatest(boolean hasLatest) {
        this.hasLatest = hasLatest;
    }

    public boolean isHasVggPic() {
        return hasVggPic;
    }

    public void setHasVggPic(boolean hasVggPic) {
        this.hasVggPic = hasVggPic;
    }

    public boolean isIsExpressGift() {
        return isExpressGift;
    }

    public void setIsExpressGift(boolean isExpressGift) {
        this.isExpressGift = isExpressGift;
    }

    public boolean isIsNobleGift() {
        return isNobleGift;
    }

    public void setIsNobleGift(boolean isNobleGift) {
        this.isNobleGift = isNobleGift;
    }

    public LanguageBean getLanguage() {
        return language;
    }

    public void setLanguage(LanguageBean language) {
        this.language = language;
    }

    public String getMpFourUrl() {
        return mpFourUrl;
    }

    public void setMpFourUrl(String mpFourUrl) {
        this.mpFourUrl = mpFourUrl;
    }

    public int getNobleId() {
        return nobleId;
    }

    public void setNobleId(int nobleId) {
        this.nobleId = nobleId;
    }

    public String getNobleName() {
        return nobleName;
    }

    public void setNobleName(String nobleName) {
        this.nobleName = nobleName;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public int getUserGiftPurseNum() {
        return userGiftPurseNum;
    }

    public void setUserGiftPurseNum(int userGiftPurseNum) {
        this.userGiftPurseNum = userGiftPurseNum;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }
}
