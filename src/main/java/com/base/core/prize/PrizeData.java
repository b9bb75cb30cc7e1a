/*
 * Serializable data holder for one prize entry: the gift's id, name and image, a count, a gold
 * price, an item type, a full flag and the user's nick and uid. Each member is a plain getter or
 * setter except getGiftName. That getter passes the stored name and the stored language bean to
 * GiftUtl. Callers get GiftUtl's result rather than the raw field.
 */
package com.base.core.prize;

import com.base.core.im.custom.bean.message.LanguageBean;
import com.base.core.utils.GiftUtl;

import java.io.Serializable;

public class PrizeData implements java.io.Serializable {

    private int count;

    private int giftId;

    private String giftName;

    private String giftUrl;

    private boolean isFull;

    private String nick;

    private int itemType;

    private long goldPrice;

    private long uid;

    /**
     * No default is assigned, so this is null until setLanguage is called, and getGiftName then
     * hands null to GiftUtl.
     */
    private LanguageBean language;

    public int getCount() {
        return count;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        // What this returns can differ from the value given to setGiftName, because it comes from
        // GiftUtl and depends on the language bean.
        return GiftUtl.getGiftName(giftName, language);
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public long getGoldPrice() {
        return goldPrice;
    }

    public int getItemType() {
        return itemType;
    }

    public LanguageBean getLanguage() {
        return language;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public boolean isIsFull() {
        return isFull;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLanguage(LanguageBean language) {
        this.language = language;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
