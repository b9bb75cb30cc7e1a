/*
 * Holds one ranking result in two parts: a single entry in meRank and a list of entries in
 * rankVOList. The two parts use separate nested classes whose fields and accessors are identical.
 * A field added to one must be added to the other by hand. Unlike GloryBean, none of these classes
 * implements Serializable.
 */
package com.jaldavia.service.api.user.bean;

import java.util.List;

/**
 * Both fields start null. Nothing here requires them to be set together, so a consumer can receive
 * a list without meRank or the reverse.
 */
public class OneGiftBean {

    private MeRankBean meRank;
    /**
     * The list is stored and returned by reference. Changes made through the caller's list or
     * through getRankVOList are visible in this bean.
     */
    private List<RankVOListBean> rankVOList;

    public MeRankBean getMeRank() {
        return meRank;
    }

    public List<RankVOListBean> getRankVOList() {
        return rankVOList;
    }

    public void setMeRank(MeRankBean meRank) {
        this.meRank = meRank;
    }

    public void setRankVOList(List<RankVOListBean> rankVOList) {
        this.rankVOList = rankVOList;
    }

    /**
     * Same shape as RankVOListBean but a separate type. An instance of one cannot go into
     * rankVOList or be assigned to meRank without copying it field by field.
     */
    public static class MeRankBean {

        private String avatar;
        private String giftName;
        private String giftUrl;
        private String nick;
        private int giftId;
        /**
         * totalGold, uid, userNo and totalNum are longs, while giftId, distance and rank are ints.
         * Keep these widths when copying between the two nested classes.
         */
        private long totalGold;
        private long uid;
        private long userNo;
        /**
         * distance and rank are plain ints with no range check. Because 0 is both the default and
         * a possible value, an unset rank cannot be told apart from a rank of 0.
         */
        private int distance;
        private int rank;
        private long totalNum;

        public String getAvatar() {
            return avatar;
        }

        public int getDistance() {
            return distance;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public String getNick() {
            return nick;
        }

        public int getRank() {
            return rank;
        }

        public long getTotalGold() {
            return totalGold;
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

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setTotalGold(long totalGold) {
            this.totalGold = totalGold;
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
    }

    /**
     * One element of rankVOList. It matches MeRankBean field for field, so the two should change
     * together.
     */
    public static class RankVOListBean {

        private String avatar;
        private String giftName;
        private String giftUrl;
        private String nick;
        private int giftId;
        private long totalGold;
        private long uid;
        private long userNo;
        /**
         * The same default-0 caveat applies: a distance or rank of 0 here may mean the setter
         * never ran.
         */
        private int distance;
        private int rank;
        private long totalNum;

        public String getAvatar() {
            return avatar;
        }

        public int getDistance() {
            return distance;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public String getNick() {
            return nick;
        }

        public int getRank() {
            return rank;
        }

        public long getTotalGold() {
            return totalGold;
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

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setTotalGold(long totalGold) {
            this.totalGold = totalGold;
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
    }
}
