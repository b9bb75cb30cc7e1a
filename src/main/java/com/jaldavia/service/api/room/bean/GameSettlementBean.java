/*
 * Models one game round's settlement as read by Gson: ids for the game, room and round, the game
 * type, the winning team, and two lists of ranked entries. Each entry in rankList or extend pairs
 * a rank with a user record and a list of rewards. The two lists use separate nested types whose
 * fields match one for one. Every field is named through @SerializedName, so JSON keys stay fixed
 * even if a Java field is renamed. All classes implement Serializable, so adding a field of a
 * non-Serializable type would make Java serialization of the whole object throw
 * NotSerializableException.
 */
package com.jaldavia.service.api.room.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GameSettlementBean implements Serializable {
    /**
     * Gson leaves a list null, not empty, when its key is missing or null in the JSON, so extend
     * and rankList must be null-checked before iterating.
     */
    @SerializedName("extend")
    private List<ExtendBean> extend;
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("gameType")
    private int gameType;
    @SerializedName("rankList")
    private List<RankListBean> rankList;
    @SerializedName("roomId")
    private int roomId;
    @SerializedName("roundId")
    private int roundId;
    /**
     * An int read from the winTeam key. It stays 0 when the key is absent, so 0 alone cannot tell
     * a missing value from a sent 0.
     */
    @SerializedName("winTeam")
    private int winTeam;

    public List<ExtendBean> getExtend() {
        return extend;
    }

    public int getGameId() {
        return gameId;
    }

    public int getGameType() {
        return gameType;
    }

    public List<RankListBean> getRankList() {
        return rankList;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getRoundId() {
        return roundId;
    }

    public int getWinTeam() {
        return winTeam;
    }

    public void setExtend(List<ExtendBean> extend) {
        this.extend = extend;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setRankList(List<RankListBean> rankList) {
        this.rankList = rankList;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }

    public void setWinTeam(int winTeam) {
        this.winTeam = winTeam;
    }

    /**
     * One ranked entry of the extend list. It cannot be stored in rankList, because RankListBean
     * is a different type even though their three fields match; the same holds for the nested user
     * and reward types.
     */
    public static class ExtendBean implements Serializable {
        @SerializedName("rank")
        private int rank;
        @SerializedName("rewardList")
        private List<RewardListBeanX> rewardList;
        @SerializedName("userInfo")
        private UserInfoBeanX userInfo;

        public int getRank() {
            return rank;
        }

        public List<RewardListBeanX> getRewardList() {
            return rewardList;
        }

        public UserInfoBeanX getUserInfo() {
            return userInfo;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRewardList(List<RewardListBeanX> rewardList) {
            this.rewardList = rewardList;
        }

        public void setUserInfo(UserInfoBeanX userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoBeanX implements Serializable {
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("nick")
            private String nick;
            /**
             * no is a long while uid is an int. A JSON number above 2147483647 parses into no, but
             * under uid it makes Gson fail the whole parse.
             */
            @SerializedName("no")
            private long no;
            @SerializedName("uid")
            private int uid;

            public String getAvatar() {
                return avatar;
            }

            public String getNick() {
                return nick;
            }

            public long getNo() {
                return no;
            }

            public int getUid() {
                return uid;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setNo(long no) {
                this.no = no;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
        }

        /**
         * One reward for an extend entry. amountText is a String stored as received, and no
         * numeric parsing happens in this class.
         */
        public static class RewardListBeanX implements Serializable {
            @SerializedName("amountText")
            private String amountText;
            /**
             * The Java field has the same spelling as the JSON key. Renaming the field or its
             * accessors keeps the mapping, while editing the annotation string changes which key
             * Gson reads.
             */
            @SerializedName("aoountUnit")
            private int aoountUnit;
            @SerializedName("rewardName")
            private String rewardName;
            @SerializedName("rewardPic")
            private String rewardPic;

            public String getAmountText() {
                return amountText;
            }

            public int getAoountUnit() {
                return aoountUnit;
            }

            public String getRewardName() {
                return rewardName;
            }

            public String getRewardPic() {
                return rewardPic;
            }

            public void setAmountText(String amountText) {
                this.amountText = amountText;
            }

            public void setAoountUnit(int aoountUnit) {
                this.aoountUnit = aoountUnit;
            }

            public void setRewardName(String rewardName) {
                this.rewardName = rewardName;
            }

            public void setRewardPic(String rewardPic) {
                this.rewardPic = rewardPic;
            }
        }
    }

    /**
     * One ranked entry of rankList, holding rank, user and reward list; Gson leaves rank at 0 when
     * the key is missing.
     */
    public static class RankListBean implements Serializable {
        @SerializedName("rank")
        private int rank;
        @SerializedName("rewardList")
        private List<RewardListBean> rewardList;
        @SerializedName("userInfo")
        private UserInfoBean userInfo;

        public int getRank() {
            return rank;
        }

        public List<RewardListBean> getRewardList() {
            return rewardList;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRewardList(List<RewardListBean> rewardList) {
            this.rewardList = rewardList;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Holds the user for a rankList entry. It reads the same four JSON keys as UserInfoBeanX,
         * so one payload shape fills either type.
         */
        public static class UserInfoBean implements Serializable {
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("nick")
            private String nick;
            @SerializedName("no")
            private long no;
            @SerializedName("uid")
            private int uid;

            public String getAvatar() {
                return avatar;
            }

            public String getNick() {
                return nick;
            }

            public long getNo() {
                return no;
            }

            public int getUid() {
                return uid;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setNo(long no) {
                this.no = no;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

        }

        /**
         * Reward record for a rankList entry, read from the same four keys as RewardListBeanX,
         * including aoountUnit.
         */
        public static class RewardListBean implements Serializable{
            @SerializedName("amountText")
            private String amountText;
            /**
             * An int unit code that this class never interprets; a missing key leaves it 0.
             */
            @SerializedName("aoountUnit")
            private int aoountUnit;
            @SerializedName("rewardName")
            private String rewardName;
            @SerializedName("rewardPic")
            private String rewardPic;

            public String getAmountText() {
                return amountText;
            }

            public int getAoountUnit() {
                return aoountUnit;
            }

            public String getRewardName() {
                return rewardName;
            }

            public String getRewardPic() {
                return rewardPic;
            }

            public void setAmountText(String amountText) {
                this.amountText = amountText;
            }

            public void setAoountUnit(int aoountUnit) {
                this.aoountUnit = aoountUnit;
            }

            public void setRewardName(String rewardName) {
                this.rewardName = rewardName;
            }

            public void setRewardPic(String rewardPic) {
                this.rewardPic = rewardPic;
            }
        }
    }
}
