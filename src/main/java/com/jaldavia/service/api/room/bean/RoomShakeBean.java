/*
 * Holds one gift entry as a Serializable value: id, name, image URL, count, gold price, item type,
 * a full flag, a nickname and a LanguageBean. Every accessor passes values through unchanged
 * except getGiftName, which builds the name through GiftUtl.
 */
package com.jaldavia.service.api.room.bean;

import com.base.core.im.custom.bean.message.LanguageBean;
import com.base.core.utils.GiftUtl;

import java.io.Serializable;

public class RoomShakeBean implements Serializable {

    private int giftId;
    private String giftName;
    private String giftUrl;
    private int count;
    private long goldPrice;
    private boolean isFull;
    private int itemType;
    private String nick;        // 消息的用户
    private LanguageBean language;

    public int getCount() {
        return count;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        // Returns GiftUtl.getGiftName applied to the stored name and language, not the raw
        // giftName, so language should be set along with the name; no getter returns the raw
        // value.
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

    /**
     * The accessors add an Is prefix to the field isFull, so JavaBeans introspection sees a
     * property named isFull.
     */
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
}
