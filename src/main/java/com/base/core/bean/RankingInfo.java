/*
 * Carries one ranking snapshot as plain mutable data: a current and an end timestamp, a list of
 * date strings, a top-three user list, and a RankParentBean that pairs a ranked-user list with one
 * separate user record. The three nested user types are independent static classes with no shared
 * parent. UserVOBean and TopThreeRankUsersBean hold the same ten fields, and RankUsersBean adds
 * nobleLevel and vipPro. No method computes, validates or orders anything, so each getter returns
 * what the matching setter last stored, or the Java default (null or 0) if that setter never ran.
 */
package com.base.core.bean;

import java.util.List;

public class RankingInfo
{

    /**
     * Both timestamps are raw longs that start at 0. Nothing here checks that currentTimestamp
     * comes before endTimestamp or fixes their unit.
     */
    private long currentTimestamp;
    private RankParentBean rankParent;
    private List<TopThreeRankUsersBean> topThreeRankUsers;
    /**
     * Date labels are kept as strings with no enforced format or count, and the list may be null
     * or empty.
     */
    private List<String> dateTime;
    private long endTimestamp;
    public long getCurrentTimestamp() {
        return currentTimestamp;
    }

    public List<String> getDateTime() {
        return dateTime;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * Returns null until setRankParent runs, so callers reaching into getRankUsers or getUserVO
     * must null-check each level.
     */
    public RankParentBean getRankParent()
    {
        return rankParent;
    }

    public List<TopThreeRankUsersBean> getTopThreeRankUsers()
    {
        return topThreeRankUsers;
    }

    public void setCurrentTimestamp(long currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list show through
     * getDateTime. The same holds for setTopThreeRankUsers and the nested setRankUsers.
     */
    public void setDateTime(List<String> dateTime) {
        this.dateTime = dateTime;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setRankParent(RankParentBean rankParent)
    {
        this.rankParent = rankParent;
    }

    public void setTopThreeRankUsers(List<TopThreeRankUsersBean> topThreeRankUsers)
    {
        this.topThreeRankUsers = topThreeRankUsers;
    }

    /**
     * Groups the ranked-user list with one standalone user record. Nothing ties userVO to an entry
     * in rankUsers, so that user may or may not also appear in the list.
     */
    public static class RankParentBean
    {
        private List<RankUsersBean> rankUsers;
        private UserVOBean userVO;

        public List<RankUsersBean> getRankUsers()
        {
            return rankUsers;
        }

        public UserVOBean getUserVO()
        {
            return userVO;
        }

        public void setRankUsers(List<RankUsersBean> rankUsers)
        {
            this.rankUsers = rankUsers;
        }

        public void setUserVO(UserVOBean userVO)
        {
            this.userVO = userVO;
        }

        /**
         * A single-user record without nobleLevel or vipPro, so those two values are lost if a
         * RankUsersBean is copied into it.
         */
        public static class UserVOBean
        {
            private String avatar;

            /**
             * distance and totalNum are longs that accept any value, including negatives. Nothing
             * here derives them from other fields.
             */
            private long distance;

            private String nick;
            /**
             * rank is an int that is checked neither for range nor against the user's position in
             * rankUsers.
             */
            private int rank;
            private long totalNum;
            private long uid;
            private long userNo;
            private int gender;
            private int  experLevel;
            private int charmLevel;

            public String getAvatar()
            {
                return avatar;
            }

            public long getDistance()
            {
                return distance;
            }

            public String getNick()
            {
                return nick;
            }


            public int getRank()
            {
                return rank;
            }

            public long getTotalNum()
            {
                return totalNum;
            }

            public long getUid()
            {
                return uid;
            }

            public long getUserNo()
            {
                return userNo;
            }


            public void setAvatar(String avatar)
            {
                this.avatar = avatar;
            }

            public void setDistance(long distance)
            {
                this.distance = distance;
            }

            public void setNick(String nick)
            {
                this.nick = nick;
            }



            public int getGender() {
                return gender;
            }

            public int getExperLevel() {
                return experLevel;
            }

            public int getCharmLevel() {
                return charmLevel;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setExperLevel(int experLevel) {
                this.experLevel = experLevel;
            }

            public void setCharmLevel(int charmLevel) {
                this.charmLevel = charmLevel;
            }

            public void setRank(int rank)
            {
                this.rank = rank;
            }

            public void setTotalNum(long totalNum)
            {
                this.totalNum = totalNum;
            }

            public void setUid(long uid)
            {
                this.uid = uid;
            }

            public void setUserNo(long userNo)
            {
                this.userNo = userNo;
            }
        }

        /**
         * The element type of rankUsers. It carries the ten fields of UserVOBean plus nobleLevel
         * and vipPro, but the two classes are unrelated types, so converting between them means
         * copying field by field.
         */
        public static class RankUsersBean
        {
            private String avatar;

            private long distance;

            private String nick;
            private int rank;
            private long totalNum;
            private long uid;
            private long userNo;
            private int gender;
            private int  experLevel;
            private int charmLevel;
            /**
             * nobleLevel and vipPro default to 0 when never set, and the class cannot tell that
             * apart from an explicit 0.
             */
            private int nobleLevel;
            private int vipPro;

            public int getVipPro() {
                return vipPro;
            }

            public void setVipPro(int vipPro) {
                this.vipPro = vipPro;
            }

            public String getAvatar()
            {
                return avatar;
            }

            public long getDistance()
            {
                return distance;
            }

            public String getNick()
            {
                return nick;
            }


            public int getRank()
            {
                return rank;
            }

            public long getTotalNum()
            {
                return totalNum;
            }

            public long getUid()
            {
                return uid;
            }

            public long getUserNo()
            {
                return userNo;
            }


            public void setAvatar(String avatar)
            {
                this.avatar = avatar;
            }

            public void setDistance(long distance)
            {
                this.distance = distance;
            }

            public void setNick(String nick)
            {
                this.nick = nick;
            }



            public int getGender() {
                return gender;
            }

            public int getExperLevel() {
                return experLevel;
            }

            public int getCharmLevel() {
                return charmLevel;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setExperLevel(int experLevel) {
                this.experLevel = experLevel;
            }

            public void setCharmLevel(int charmLevel) {
                this.charmLevel = charmLevel;
            }
            public int getNobleLevel() {
                return nobleLevel;
            }

            public void setNobleLevel(int nobleLevel) {
                this.nobleLevel = nobleLevel;
            }
            public void setRank(int rank)
            {
                this.rank = rank;
            }

            public void setTotalNum(long totalNum)
            {
                this.totalNum = totalNum;
            }

            public void setUid(long uid)
            {
                this.uid = uid;
            }

            public void setUserNo(long userNo)
            {
                this.userNo = userNo;
            }
        }
    }

    /**
     * Has the same ten fields as UserVOBean in a separate class. Because its type differs,
     * topThreeRankUsers holds its own entries rather than references to RankUsersBean objects in
     * rankUsers, and nothing limits the list to three elements.
     */
    public static class TopThreeRankUsersBean
    {
        private String avatar;
        private long distance;
        private String nick;
        private int rank;
        private long totalNum;
        private long uid;
        private long userNo;
        private int gender;
        private int  experLevel;
        private int charmLevel;

        public String getAvatar()
        {
            return avatar;
        }

        public long getDistance()
        {
            return distance;
        }

        public String getNick()
        {
            return nick;
        }

        public int getRank()
        {
            return rank;
        }

        public long getTotalNum()
        {
            return totalNum;
        }

        public long getUid()
        {
            return uid;
        }

        public long getUserNo()
        {
            return userNo;
        }


        public void setAvatar(String avatar)
        {
            this.avatar = avatar;
        }

        public void setDistance(long distance)
        {
            this.distance = distance;
        }

        public void setNick(String nick)
        {
            this.nick = nick;
        }



        public int getGender() {
            return gender;
        }

        public int getExperLevel() {
            return experLevel;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setExperLevel(int experLevel) {
            this.experLevel = experLevel;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }


        /**
         * Any int is accepted, and list order is never checked against rank, so sorting by rank is
         * up to whoever fills the list.
         */
        public void setRank(int rank)
        {
            this.rank = rank;
        }

        public void setTotalNum(long totalNum)
        {
            this.totalNum = totalNum;
        }

        public void setUid(long uid)
        {
            this.uid = uid;
        }

        public void setUserNo(long userNo)
        {
            this.userNo = userNo;
        }
    }
}
