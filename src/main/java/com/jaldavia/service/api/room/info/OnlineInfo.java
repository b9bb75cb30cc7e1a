/*
 * Carries one user's entry as a Serializable bean. It holds identity and display strings, level
 * and account numbers, boolean flags, and the names and addresses of a car and a headwear item.
 * Fields use snake_case, and the accessors keep those names, as in getEnter_time and isIs_mute.
 * Every method only reads or writes its own field.
 */
package com.jaldavia.service.api.room.info;

import java.io.Serializable;

public class OnlineInfo implements Serializable {
    private long userNo;
    /**
     * The String fields read as null until they are set.
     */
    private String nick;
    private String avatar;
    /**
     * A long. It reads 0 until set, as create_time does.
     */
    private long enter_time;
    private int gender;
    private long account;
    /**
     * The levels are long, like account, so they take the full 64-bit range.
     */
    private long exper_level;
    private long charm_level;
    /**
     * The boolean flags default to false, so a new entry reads as not muted, offline, not on the
     * black list, and not a manager, creator or new user until each is set.
     */
    private boolean is_mute;
    private boolean is_online;
    private boolean is_black_list;
    private boolean is_manager;
    private boolean is_creator;
    private boolean is_new_user;
    /**
     * An int, unlike the other is_ fields, which are boolean, so it can hold more than two values.
     * Its getter is therefore getIs_admission, not an "is"-prefixed one.
     */
    private int is_admission;
    //座驾地址
    private String car_url;
    //头饰地址
    private String headwear_url;
    //座驾名称
    private String car_name;
    //头饰名称
    private String headwear_name;

    /**
     * Like the fields above it, this is a string that stays null until set.
     */
    private String mx_url;
    private long create_time;

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getMx_url() {
        return mx_url;
    }

    public void setMx_url(String mx_url) {
        this.mx_url = mx_url;
    }

    public String getCar_url() {
        return car_url;
    }

    public void setCar_url(String car_url) {
        this.car_url = car_url;
    }

    public String getHeadwear_url() {
        return headwear_url;
    }

    public void setHeadwear_url(String headwear_url) {
        this.headwear_url = headwear_url;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getHeadwear_name() {
        return headwear_name;
    }

    public void setHeadwear_name(String headwear_name) {
        this.headwear_name = headwear_name;
    }

    public int getIs_admission() {
        return is_admission;
    }

    public void setIs_admission(int is_admission) {
        this.is_admission = is_admission;
    }

    /**
     * Each boolean getter adds "is" before the is_ field name, which gives isIs_creator,
     * isIs_black_list and the like.
     */
    public boolean isIs_creator() {
        return is_creator;
    }

    public void setIs_creator(boolean is_creator) {
        this.is_creator = is_creator;
    }

    public boolean isIs_black_list() {
        return is_black_list;
    }

    public void setIs_black_list(boolean is_black_list) {
        this.is_black_list = is_black_list;
    }

    public boolean isIs_online() {
        return is_online;
    }

    public void setIs_online(boolean is_online) {
        this.is_online = is_online;
    }

    public boolean isIs_mute() {
        return is_mute;
    }

    public void setIs_mute(boolean is_mute) {
        this.is_mute = is_mute;
    }

    public long getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(long charm_level) {
        this.charm_level = charm_level;
    }

    public long getExper_level() {
        return exper_level;
    }

    public void setExper_level(long exper_level) {
        this.exper_level = exper_level;
    }

    public long getAccount() {
        return account;
    }

    public void setAccount(long account) {
        this.account = account;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getEnter_time() {
        return enter_time;
    }

    public void setEnter_time(long enter_time) {
        this.enter_time = enter_time;
    }

    public long getUserNo() {
        return userNo;
    }

    public void setUserNo(long userNo) {
        this.userNo = userNo;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isIs_manager() {
        return is_manager;
    }

    public void setIs_manager(boolean is_manager) {
        this.is_manager = is_manager;
    }

    public boolean isIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(boolean is_new_user) {
        this.is_new_user = is_new_user;
    }

}
