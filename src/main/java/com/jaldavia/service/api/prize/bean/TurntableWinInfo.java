/*
 * A plain bean that holds an avatar, a nick, a gold count and a turntable id, each behind a getter
 * and setter. Unlike the other turntable beans, it does not implement Serializable.
 */
package com.jaldavia.service.api.prize.bean;

public class TurntableWinInfo {
    private String avatar;
    /**
     * An int, so it reads 0 until set and cannot hold values above Integer.MAX_VALUE.
     */
    private int gold;
    private String nick;
    private int turntableId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getTurntableId() {
        return turntableId;
    }

    public void setTurntableId(int turntableId) {
        this.turntableId = turntableId;
    }
}
