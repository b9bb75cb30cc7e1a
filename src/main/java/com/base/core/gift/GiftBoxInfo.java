/*
 * Serializable holder for a gift-box entry: gift and box identifiers, sender and target nicknames,
 * count, price and level. It exposes plain getters and setters and has no logic.
 */
package com.base.core.gift;

import java.io.Serializable;

public class GiftBoxInfo implements Serializable {

    private int giftId; // 礼物id

    /**
     * Like every field here, this stays null or zero until a setter runs, and nothing validates
     * the values.
     */
    private String nick;

    private String targetNick;

    private String giftName;

    private int giftBoxType;

    private String giftBoxName;

    /**
     * Accessed through isIsFull and setIsFull rather than isFull and setFull.
     */
    private boolean isFull;

    /**
     * A plain int with no range check, so zero or negative counts are stored as given.
     */
    private int count;

    private int experLevel;

    private int goldPrice;

    public int getCount() {
        return count;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public String getGiftBoxName() {
        return giftBoxName;
    }

    public int getGiftBoxType() {
        return giftBoxType;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public String getNick() {
        return nick;
    }

    public String getTargetNick() {
        return targetNick;
    }

    /**
     * The getter keeps the doubled Is prefix, pairing with setIsFull below.
     */
    public boolean isIsFull() {
        return isFull;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setGiftBoxName(String giftBoxName) {
        this.giftBoxName = giftBoxName;
    }

    public void setGiftBoxType(int giftBoxType) {
        this.giftBoxType = giftBoxType;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }
}
