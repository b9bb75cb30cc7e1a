package com.jaldavia.service.api.room.bean;

import java.io.Serializable;

/**
 * A room background theme: its picture and whether it is the one picked in the list.
 */
public class RoomTheme implements Serializable {
    private String picUrl;
    private boolean checked;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
