/*
 * Holds the state of one turntable round as a Serializable bean: scalar fields, a list of
 * participant entries and one result entry, each with a plain getter and setter. The two static
 * nested classes carry the per-user data for the list and for the result, with the same five
 * fields. No method checks or derives a value. Numbers read as zero and objects as null until they
 * are set.
 */
package com.jaldavia.service.api.prize.bean;

import java.io.Serializable;
import java.util.List;

public class TurntableInfo implements Serializable {

    private int state;
    private int numberPeople;
    private int turntableId;
    /**
     * A long, like the two fields after it, while countdownTime and turntableAnimationTime are
     * int.
     */
    private long ticket;
    private long currentTimestamp;
    private long eliminatedTime;
    private int countdownTime;
    private int totalPeople;
    private int roundsNum;
    /**
     * An int, so it cannot hold values above Integer.MAX_VALUE.
     */
    private int totalCoins;
    private int turntableAnimationTime;
    private TurntableResultBean turntableResult;
    /**
     * The accessors isShow and setIsShow do not follow the field's name, so code that pairs fields
     * with accessors by name will not match them.
     */
    private boolean mIsShow;

    /**
     * The setter stores the caller's list itself, so later changes to that list show through the
     * getter. The getter returns null until the list is set.
     */
    private List<UsersInfoListBean> usersInfoList;

    public int getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public long getCurrentTimestamp() {
        return currentTimestamp;
    }

    public void setCurrentTimestamp(long currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public long getEliminatedTime() {
        return eliminatedTime;
    }

    public void setEliminatedTime(long eliminatedTime) {
        this.eliminatedTime = eliminatedTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getNumberPeople() {
        return numberPeople;
    }

    public void setNumberPeople(int numberPeople) {
        this.numberPeople = numberPeople;
    }

    public int getTurntableId() {
        return turntableId;
    }

    public void setTurntableId(int turntableId) {
        this.turntableId = turntableId;
    }

    public long getTicket() {
        return ticket;
    }

    public void setTicket(long ticket) {
        this.ticket = ticket;
    }

    public int getTotalPeople() {
        return totalPeople;
    }

    public void setTotalPeople(int totalPeople) {
        this.totalPeople = totalPeople;
    }


    public List<UsersInfoListBean> getUsersInfoList() {
        return usersInfoList;
    }

    public void setUsersInfoList(List<UsersInfoListBean> usersInfoList) {
        this.usersInfoList = usersInfoList;
    }

    public int getRoundsNum() {
        return roundsNum;
    }

    public void setRoundsNum(int roundsNum) {
        this.roundsNum = roundsNum;
    }

    public int getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(int totalCoins) {
        this.totalCoins = totalCoins;
    }

    public int getTurntableAnimationTime() {
        return turntableAnimationTime;
    }

    public void setTurntableAnimationTime(int turntableAnimationTime) {
        this.turntableAnimationTime = turntableAnimationTime;
    }

    public TurntableResultBean getTurntableResult() {
        return turntableResult;
    }

    public void setTurntableResult(TurntableResultBean turntableResult) {
        this.turntableResult = turntableResult;
    }

    public boolean isShow() {
        return mIsShow;
    }

    public void setIsShow(boolean isShow) {
        mIsShow = isShow;
    }

    /**
     * Static, so an entry needs no enclosing TurntableInfo. It implements Serializable, and it
     * must, because the outer object holds these entries in usersInfoList and can only serialize
     * if they do.
     */
    public static class UsersInfoListBean implements Serializable {
        private long userNo;
        private String nick;
        private String avatar;
        private long uid;
        private boolean hasEliminated;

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

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        /**
         * The boolean getter adds "is" before the field name hasEliminated, which gives
         * isHasEliminated.
         */
        public boolean isHasEliminated() {
            return hasEliminated;
        }

        public void setHasEliminated(boolean hasEliminated) {
            this.hasEliminated = hasEliminated;
        }
    }

    /**
     * Has the same five fields as UsersInfoListBean in a different order, but it is a separate
     * type. An entry of one cannot be assigned to the other without copying its fields.
     */
    public static class TurntableResultBean implements Serializable {
        private long uid;
        private long userNo;
        private String nick;
        private String avatar;
        private boolean hasEliminated;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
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

        public boolean isHasEliminated() {
            return hasEliminated;
        }

        public void setHasEliminated(boolean hasEliminated) {
            this.hasEliminated = hasEliminated;
        }
    }
}
