/*
 * Serializable holder for a shared red bag's amount, creation time and alert flag. It has plain
 * accessors and a toString that prints all three fields.
 */
package com.base.core.redpacket.bean;

import java.io.Serializable;

public class ShareRedBagInfo implements Serializable {

    /**
     * Like the amount in RedPacketInfoV2, this is a double, so it can hold fractions and may show
     * rounding.
     */
    private double packetNum;

    private long createTime;

    private boolean needAlert;

    public long getCreateTime() {
        return createTime;
    }

    public double getPacketNum() {
        return packetNum;
    }

    public boolean isNeedAlert() {
        return needAlert;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setNeedAlert(boolean needAlert) {
        this.needAlert = needAlert;
    }

    public void setPacketNum(double packetNum) {
        this.packetNum = packetNum;
    }

    @Override
    public String toString() {
        return "ShareRedBagInfo{" +
                "packetNum=" + packetNum +
                ", createTime=" + createTime +
                ", needAlert=" + needAlert +
                '}';
    }
}
