/*
 * Read-only income record: its private fields have no setters, so they are filled from outside,
 * such as by parsing. A received gift uses currencyType, diamondNum, userNick, giftName and
 * giftPic, and a withdrawal uses money and goldNum. Both carry recordTime.
 */
package com.base.core.bills.bean;

import java.io.Serializable;

/**
 * An income record: a received gift (gift, sender, diamonds) or a withdrawal (money, gold).
 */
public class IncomeInfo implements Serializable {
    private int currencyType;
    /**
     * A double, so fractional diamond amounts are kept.
     */
    private double diamondNum;
    private String userNick;
    private String giftName;
    private String giftPic;
    private long recordTime;
    /**
     * Money is a double, while goldNum below is a whole-number count.
     */
    private double money;
    private long goldNum;

    public int getCurrencyType() {
        return currencyType;
    }

    public double getDiamondNum() {
        return diamondNum;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public double getMoney() {
        return money;
    }

    public long getGoldNum() {
        return goldNum;
    }
}
