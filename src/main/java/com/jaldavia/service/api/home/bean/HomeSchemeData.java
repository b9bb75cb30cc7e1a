package com.jaldavia.service.api.home.bean;

import java.io.Serializable;

/**
 * A scheme link the home page opens: its action ("userInfo", "room", ...) and the id it carries
 * (a user's uid, or for "room" the room id).
 */
public class HomeSchemeData implements Serializable {
    private String action;
    private long uid;

    public String getAction() {
        return action;
    }

    public long getUid() {
        return uid;
    }
}
