/*
 * Carries a user's profile and ranking values (avatar, nick, levels, rank, totalNum and ids) as a
 * plain serializable bean. Each field has a getter and setter that read or store it directly, with
 * no validation, derived values or required call order.
 */
package com.jaldavia.service.api.room.info;

import java.io.Serializable;

public class RoomConsumeInfo implements Serializable {

    /**
     * Fields keep Java defaults until their setters run: 0 for the numbers and null for the
     * strings. A reader therefore cannot tell an unset level or rank from a real 0.
     */
    private String avatar;
    private int charmLevel;
    private long distance;
    private int experLevel;
    private int gender;
    private String nick;
    private int nobleLevel;
    private int rank;
    private int svipLevel;
    private String svipLevelName;
    /**
     * Stored as a long, like distance, uid and userNo, while the levels and rank are ints. Setters
     * copy the value as given, so negative or out-of-range numbers pass through unchanged.
     */
    private long totalNum;
    private long uid;
    private long userNo;
    private int vipPro;

    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public long getDistance() {
        return distance;
    }

    public int getExperLevel() {
        return experLevel;
    }

    public int getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getRank() {
        return rank;
    }

    public int getSvipLevel() {
        return svipLevel;
    }

    public String getSvipLevelName() {
        return svipLevelName;
    }

    public long getTotalNum() {
        return totalNum;
    }

    public long getUid() {
        return uid;
    }

    public long getUserNo() {
        return userNo;
    }

    public int getVipPro() {
        return vipPro;
    }

    /**
     * The string setters accept null and nothing here substitutes a default, so getAvatar, getNick
     * and getSvipLevelName may return null.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSvipLevel(int svipLevel) {
        this.svipLevel = svipLevel;
    }

    public void setSvipLevelName(String svipLevelName) {
        this.svipLevelName = svipLevelName;
    }

    public void setTotalNum(long totalNum) {
        this.totalNum = totalNum;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    public void setVipPro(int vipPro) {
        this.vipPro = vipPro;
    }

}
