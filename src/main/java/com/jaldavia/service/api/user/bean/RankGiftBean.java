/*
 * Carries one ranked entry for a gift. It is the only bean in these files with a getter that does
 * work. getGiftName builds its result from the stored giftName together with the language bean via
 * GiftUtl. Every other accessor only returns or stores its field.
 */
package com.jaldavia.service.api.user.bean;

import com.base.core.im.custom.bean.message.LanguageBean;
import com.base.core.utils.GiftUtl;

public class RankGiftBean {

    private String avatar;
    private String giftName;
    private String giftUrl;
    private String nick;
    private int giftId;
    private int nobleLevel;
    private int rank;
    private long uid;
    private long userNo;
    private int vipPro;
    /**
     * goldNum and totalNum are longs. The matching totals in OneGiftBean are named totalGold and
     * totalNum.
     */
    private long goldNum;
    private long totalNum;
    /**
     * Starts null and is read by getGiftName. The name returned therefore depends on whether
     * setLanguage ran before the read.
     */
    private LanguageBean language;

    public String getAvatar() {
        return avatar;
    }

    public int getGiftId() {
        return giftId;
    }

    /**
     * The value read back can differ from what setGiftName stored. Anything that copies this bean
     * through its getters copies the derived name and not the raw field.
     */
    public String getGiftName() {
        return GiftUtl.getGiftName(giftName, language);
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public long getGoldNum() {
        return goldNum;
    }

    public LanguageBean getLanguage() {
        return language;
    }

    public String getNick() {
        return nick;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getRank() {
        return rank;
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

    public int getVipPro() {
        return vipPro;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    /**
     * Stores the raw name unchanged. Only getGiftName applies the language-based step.
     */
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGoldNum(long goldNum) {
        this.goldNum = goldNum;
    }

    public void setLanguage(LanguageBean language) {
        this.language = language;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setRank(int rank) {
        this.rank = rank;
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

    public void setVipPro(int vipPro) {
        this.vipPro = vipPro;
    }
}
