/*
 * Serializable holder for a red packet's name, amount, type code and uid, plus a flag for whether
 * an alert is needed. It has only plain getters and setters and no logic.
 */
package com.base.core.redpacket.bean;

import java.io.Serializable;

public class RedPacketInfoV2 implements Serializable {

    private String packetName;

    /**
     * Kept as a double, so fractional amounts are kept but are subject to floating-point rounding.
     */
    private double packetNum;

    private int type;

    private long uid;

    private boolean needAlert;

    public String getPacketName() {
        return packetName;
    }

    public double getPacketNum() {
        return packetNum;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public boolean isNeedAlert() {
        return needAlert;
    }

    public void setNeedAlert(boolean needAlert) {
        this.needAlert = needAlert;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public void setPacketNum(double packetNum) {
        this.packetNum = packetNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
