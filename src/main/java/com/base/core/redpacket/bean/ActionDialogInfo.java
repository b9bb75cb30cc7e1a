package com.base.core.redpacket.bean;

import java.io.Serializable;

/**
 * An activity banner of a room: its picture and the page (or room action) a tap opens.
 */
public class ActionDialogInfo implements Serializable {
    private String alertWinPic;
    private String skipUrl;

    public String getAlertWinPic() {
        return alertWinPic;
    }

    public void setAlertWinPic(String alertWinPic) {
        this.alertWinPic = alertWinPic;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }
}
