package com.jaldavia.service.api.gift.bean;

import java.io.Serializable;

/**
 * A gift receiver the gift dialog offers: the user and the seat (position) it sits on; -1 and -99
 * mark the receivers outside the numbered seats. selected marks the chosen receivers.
 */
public class MicMember implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private int position;
    private boolean selected;

    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
