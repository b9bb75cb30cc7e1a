package com.base.core.find;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * An activity entry of the activities list: where a tap goes (skipType 3 a web page, 2 a target
 * by id, with skipUrl) and the row kind it shows as.
 */
public class AlertInfo implements Serializable, MultiItemEntity {
    private int skipType;
    private String skipUrl;
    private int itemType;

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
