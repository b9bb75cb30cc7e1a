/*
 * A plain serializable bean of one user's balances. Each field has a getter and a setter, and no
 * setter checks the value it is given.
 */
package com.base.core.pay.bean;

import java.io.Serializable;

/**
 * A user's wallet: gold, diamonds, M-coins, deposit and noble points.
 */
public class WalletInfo implements Serializable {
    /**
     * Fields that are never set stay 0.
     */
    private long uid;
    private long goldNum;
    private long diamondNum;
    private long mcoinNum;
    /**
     * depositNum and nobleLevel are int while the other amounts are long, so values above
     * Integer.MAX_VALUE don't fit these two.
     */
    private int depositNum;
    private long noblePoints;
    private int nobleLevel;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(long goldNum) {
        this.goldNum = goldNum;
    }

    public long getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(long diamondNum) {
        this.diamondNum = diamondNum;
    }

    public long getMcoinNum() {
        return mcoinNum;
    }

    public void setMcoinNum(long mcoinNum) {
        this.mcoinNum = mcoinNum;
    }

    public int getDepositNum() {
        return depositNum;
    }

    public void setDepositNum(int depositNum) {
        this.depositNum = depositNum;
    }

    public long getNoblePoints() {
        return noblePoints;
    }

    public void setNoblePoints(long noblePoints) {
        this.noblePoints = noblePoints;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }
}
