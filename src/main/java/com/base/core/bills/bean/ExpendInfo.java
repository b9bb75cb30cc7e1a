package com.base.core.bills.bean;

import java.io.Serializable;

/**
 * A spending record: a charge (channel, gold bought) or a sent gift (gift, receiver, gold or
 * secondary currency by currencyType).
 */
public class ExpendInfo implements Serializable {
    private String channel;
    private long goldNum;
    private long recordTime;
    private int currencyType;
    private String targetNick;
    private String giftName;
    private String giftPic;

    public String getChannel() {
        return channel;
    }

    public long getGoldNum() {
        return goldNum;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }
}
