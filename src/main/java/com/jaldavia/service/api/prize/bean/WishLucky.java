/*
 * Holds one prize record as a plain Serializable value. Its eight private fields each have a
 * getter and setter that store and return the value unchanged, with no checks and no defaults
 * beyond Java's 0 and null.
 */
package com.jaldavia.service.api.prize.bean;

import java.io.Serializable;

public class WishLucky implements Serializable {
    private long createTime;
    /**
     * goldPrice and createTime are longs, so they hold values past the int range that itemId,
     * itemType and num cannot.
     */
    private long goldPrice;
    private int itemId;
    private String itemName;
    private int itemType;
    private int num;
    private String picUrl;
    private String vggUrl;

    public long getCreateTime() {
        return createTime;
    }

    public long getGoldPrice() {
        return goldPrice;
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * Returns the raw stored name, whereas the record type nested in WishPrize passes its name
     * through GiftUtl together with a LanguageBean.
     */
    public String getItemName() {
        return itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public int getNum() {
        return num;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getVggUrl() {
        return vggUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setVggUrl(String vggUrl) {
        this.vggUrl = vggUrl;
    }
}
