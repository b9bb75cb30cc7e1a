/*
 * A mutable, Serializable bean of ten fields with one getter and one setter each and no logic:
 * values come back exactly as set, and unset fields stay null for strings and zero for numbers.
 */
package com.jaldavia.service.api.app;

import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class AppScreenData implements Serializable {
    /**
     * Because the class is Serializable and declares no serialVersionUID, the stream identifier is
     * computed from the class shape, so adding, removing or retyping fields breaks reading of
     * older serialized copies.
     */
    private String avatar;
    /**
     * duration is an int while timestamps, gold, uid and userNo are long, so values past
     * 2,147,483,647 fit only the long fields.
     */
    private int duration;
    private long gold;
    private String icon;
    private String nick;
    private String skipUri;
    private long timestamps;
    private int type;
    private long uid;
    private long userNo;

    public String getAvatar() {
        return this.avatar;
    }

    public int getDuration() {
        return this.duration;
    }

    public long getGold() {
        return this.gold;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getNick() {
        return this.nick;
    }

    public String getSkipUri() {
        return this.skipUri;
    }

    public long getTimestamps() {
        return this.timestamps;
    }

    public int getType() {
        return this.type;
    }

    public long getUid() {
        return this.uid;
    }

    public long getUserNo() {
        return this.userNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSkipUri(String skipUri) {
        this.skipUri = skipUri;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }
}
