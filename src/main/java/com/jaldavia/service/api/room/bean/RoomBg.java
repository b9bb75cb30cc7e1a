/*
 * Describes one room background as a Serializable holder of twenty fields, most of them stored and
 * returned unchanged. Two accessors derive values. getValidUrl picks the animated picture when one
 * is set and the static picture otherwise. isCanUse turns the integer canUse into a boolean. The
 * time fields are kept as Strings and are never parsed here.
 */
package com.jaldavia.service.api.room.bean;

import android.text.TextUtils;

import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class RoomBg implements Serializable {
    /**
     * Fixed codes 1 and 0 kept as constants; nothing in this class compares bgType or any other
     * field against them.
     */
    public static final int ROOM_BG_TYPE_USER = 1;
    public static final int ROOM_BG_TYPE_SYSTEM = 0;

    private int bgType;
    private int canUse;
    private String createTime;
    private long customizeBg;
    private int days;
    private String dynamicsPic;
    private String endTime;
    private int hasDefault;
    private long id;
    private boolean isChecked;
    private String name;
    private String pic;
    private int roomLevel;
    private int sort;
    private String startTime;
    private int state;
    private int timeType;
    private int type;
    private String updateTime;
    private int version;

    public int getBgType() {
        return bgType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCustomizeBg() {
        return customizeBg;
    }

    public int getDays() {
        return days;
    }

    public String getDynamicsPic() {
        return dynamicsPic;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getHasDefault() {
        return hasDefault;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getRoomLevel() {
        return roomLevel;
    }

    public int getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public int getTimeType() {
        return timeType;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getValidUrl() {
        // Chooses only by whether dynamicsPic is non-empty, not by bgType or type. For example,
        // dynamicsPic "a" with pic "b" returns "a", while a null or empty dynamicsPic returns pic,
        // which may itself be null.
        if (isDynamicType()) {
            return dynamicsPic;
        }
        return pic;
    }

    public int getVersion() {
        return version;
    }


    public boolean isCanUse() {
        // Only the exact value 1 counts as usable; 0, 2, negative values and the 0 of a field
        // never set all give false.
        return canUse == 1;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * @return 是否为动态图类型
     */
    public boolean isDynamicType() {
        // TextUtils.isEmpty treats both null and the empty string as empty, so either one makes
        // this false; a string of spaces still counts as dynamic.
        return !TextUtils.isEmpty(dynamicsPic);
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomizeBg(long customizeBg) {
        this.customizeBg = customizeBg;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDynamicsPic(String dynamicsPic) {
        this.dynamicsPic = dynamicsPic;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHasDefault(int hasDefault) {
        this.hasDefault = hasDefault;
    }

    /**
     * Takes an int that is widened into the long id field, so this setter cannot store an id
     * outside the int range even though getId returns a long.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRoomLevel(int roomLevel) {
        this.roomLevel = roomLevel;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
