/*
 * Holds the task list as plain data: three mission lists, a coin count and a sign-in flag, with
 * bean getters and setters and no other logic. The two nested types each describe a single list
 * row. Each implements MultiItemEntity, so a multi-type adapter from that library reads
 * getItemType to pick a row layout, and both row types can share one list.
 */
package com.jaldavia.service.api.user.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>任务信息</p>
 */
public class TaskData implements Serializable {

    /**
     * Beginner and daily lists share the CommonMissions row type. Weekly rows use
     * WeeklyMissionsBean, which adds freebie fields. Each list stays null until its setter is
     * called.
     */
    private List<CommonMissions> beginnerMissions;
    private List<CommonMissions> dailyMissions;
    private List<WeeklyMissionsBean> weeklyMissions;

    /**
     * Coin count; as an int it defaults to 0 when never set.
     */
    private int mcoinNum;
    /**
     * Top-level sign flag, read through isDaySign and written through setDaySign; each weekly row
     * also carries its own flag of the same name.
     */
    private boolean isDaySign;

    public List<CommonMissions> getBeginnerMissions() {
        return beginnerMissions;
    }

    public List<CommonMissions> getDailyMissions() {
        return dailyMissions;
    }

    public int getMcoinNum() {
        return mcoinNum;
    }

    public List<WeeklyMissionsBean> getWeeklyMissions() {
        return weeklyMissions;
    }

    public boolean isDaySign() {
        return isDaySign;
    }

    public void setBeginnerMissions(List<CommonMissions> beginnerMissions) {
        this.beginnerMissions = beginnerMissions;
    }

    public void setDailyMissions(List<CommonMissions> dailyMissions) {
        this.dailyMissions = dailyMissions;
    }

    public void setDaySign(boolean daySign) {
        isDaySign = daySign;
    }

    public void setMcoinNum(int mcoinNum) {
        this.mcoinNum = mcoinNum;
    }

    public void setWeeklyMissions(List<WeeklyMissionsBean> weeklyMissions) {
        this.weeklyMissions = weeklyMissions;
    }

    /**
     * One row of the beginner or daily list: mission id, name, status, coin amount, completion
     * time and display strings (scheme, picture URL, tips).
     */
    public static class CommonMissions implements MultiItemEntity {

        private long completeDate;
        /**
         * Returned by getItemType. It stays 0 unless setItemType is called, so rows with no type
         * set all map to the same adapter view type.
         */
        private int itemType;
        private int mcoinAmount;
        private int missionId;
        private String missionName;
        private int missionStatus;
        private String scheme;
        private String picUrl;
        private String tips;

        public long getCompleteDate() {
            return completeDate;
        }

        /**
         * Gives the adapter the stored itemType rather than a fixed constant, so a caller can
         * place different rows of this one class under different layouts.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public int getMcoinAmount() {
            return mcoinAmount;
        }

        public int getMissionId() {
            return missionId;
        }

        public String getMissionName() {
            return missionName;
        }

        public int getMissionStatus() {
            return missionStatus;
        }

        public String getScheme() {
            return scheme;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTips() {
            return tips;
        }

        public void setCompleteDate(long completeDate) {
            this.completeDate = completeDate;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setMcoinAmount(int mcoinAmount) {
            this.mcoinAmount = mcoinAmount;
        }

        public void setMissionId(int missionId) {
            this.missionId = missionId;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public void setMissionStatus(int missionStatus) {
            this.missionStatus = missionStatus;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    /**
     * One row of the weekly list. Besides the mission fields it shares with CommonMissions, it
     * carries freebie id, name, type, URL and day, plus its own sign flag, but it has no picUrl or
     * tips.
     */
    public static class WeeklyMissionsBean implements MultiItemEntity {

        private long completeDate;
        /**
         * Int freebie fields default to 0 and String ones to null until set; the class does no
         * checking of them.
         */
        private int freebiesDay;
        private int freebiesId;
        private String freebiesName;
        private int freebiesType;
        private String freebiesUrl;
        private boolean isDaySign;
        private int itemType;
        private int mcoinAmount;
        private int missionId;
        private String missionName;
        private int missionStatus;
        private String scheme;

        public long getCompleteDate() {
            return completeDate;
        }

        public int getFreebiesDay() {
            return freebiesDay;
        }

        public int getFreebiesId() {
            return freebiesId;
        }

        public String getFreebiesName() {
            return freebiesName;
        }

        public int getFreebiesType() {
            return freebiesType;
        }

        public String getFreebiesUrl() {
            return freebiesUrl;
        }

        /**
         * Like CommonMissions, this returns the stored itemType, so rows of both classes can be
         * mixed in one adapter as long as their item types are told apart.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public int getMcoinAmount() {
            return mcoinAmount;
        }

        public int getMissionId() {
            return missionId;
        }

        public String getMissionName() {
            return missionName;
        }

        public int getMissionStatus() {
            return missionStatus;
        }

        public String getScheme() {
            return scheme;
        }

        public boolean isDaySign() {
            return isDaySign;
        }

        public void setCompleteDate(long completeDate) {
            this.completeDate = completeDate;
        }

        public void setDaySign(boolean daySign) {
            isDaySign = daySign;
        }

        public void setFreebiesDay(int freebiesDay) {
            this.freebiesDay = freebiesDay;
        }

        public void setFreebiesId(int freebiesId) {
            this.freebiesId = freebiesId;
        }

        public void setFreebiesName(String freebiesName) {
            this.freebiesName = freebiesName;
        }

        public void setFreebiesType(int freebiesType) {
            this.freebiesType = freebiesType;
        }

        public void setFreebiesUrl(String freebiesUrl) {
            this.freebiesUrl = freebiesUrl;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setMcoinAmount(int mcoinAmount) {
            this.mcoinAmount = mcoinAmount;
        }

        public void setMissionId(int missionId) {
            this.missionId = missionId;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public void setMissionStatus(int missionStatus) {
            this.missionStatus = missionStatus;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }
}
