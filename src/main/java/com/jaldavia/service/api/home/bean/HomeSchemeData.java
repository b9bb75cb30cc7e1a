package com.jaldavia.service.api.home.bean;

/**
 * The "json" parameter of a scheme link opened on the main screen: an action ("userInfo", "room",
 * "dynamic") with the user or room id in uid, or the moment id in commentId.
 */
public class HomeSchemeData {
    private String action;
    private long uid;
    private long commentId;

    public String getAction() {
        return action;
    }

    public long getUid() {
        return uid;
    }

    public long getCommentId() {
        return commentId;
    }
}
