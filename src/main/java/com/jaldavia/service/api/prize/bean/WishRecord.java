package com.jaldavia.service.api.prize.bean;

import java.io.Serializable;

/**
 * One thing the user won by a wish: its picture, name, count and when (ms).
 */
public class WishRecord implements Serializable {
    private String picUrl;
    private String itemName;
    private int num;
    private long createTime;

    public String getPicUrl() {
        return picUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public int getNum() {
        return num;
    }

    public long getCreateTime() {
        return createTime;
    }
}
