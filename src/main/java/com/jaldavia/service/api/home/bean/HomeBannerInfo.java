/*
 * Holds one payload in three parts: a list of BannersBean, a HomeRanksBean with two RankBean
 * lists, and a list of RecommendRoomsBean. Every type here is a static or top-level Serializable
 * bean with plain getters and setters and no logic. Values therefore return exactly as set, and
 * unset fields stay null, zero or false. Lists are kept by reference, so later changes to a list
 * passed in show through its getter.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBannerInfo implements Serializable {
    /**
     * Typed as List, which is not itself Serializable, so serializing this object succeeds only
     * when each runtime list (ArrayList, for example) and every element in it are serializable.
     */
    private List<BannersBean> banners;
    private HomeRanksBean homeRanks;
    /**
     * The accessors are getRecommendRooms and setRecommendRooms, so mapping by field sees
     * recommendedRoom while mapping by bean property sees recommendRooms.
     */
    private List<RecommendRoomsBean> recommendedRoom;

    /**
     * Static nested, so it can be created without a HomeBannerInfo; it must stay Serializable
     * because the outer class serializes the banner list.
     */
    public static class BannersBean implements Serializable {
        private int bannerId;
        private String bannerName;
        private String bannerPic;
        /**
         * isNewUser is an int, not a boolean, so any integer the source supplies is kept as is.
         */
        private int isNewUser;
        /**
         * seqNo is stored as given; nothing in this class orders banners by it.
         */
        private int seqNo;
        /**
         * skipType and skipUri are stored independently, and this class does not check that they
         * agree.
         */
        private int skipType;
        private String skipUri;

        public int getBannerId() {
            return this.bannerId;
        }

        public String getBannerName() {
            return this.bannerName;
        }

        public String getBannerPic() {
            return this.bannerPic;
        }

        public int getIsNewUser() {
            return this.isNewUser;
        }

        public int getSeqNo() {
            return this.seqNo;
        }

        public int getSkipType() {
            return this.skipType;
        }

        public String getSkipUri() {
            return this.skipUri;
        }

        public void setBannerId(int bannerId) {
            this.bannerId = bannerId;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        public void setBannerPic(String bannerPic) {
            this.bannerPic = bannerPic;
        }

        public void setIsNewUser(int isNewUser) {
            this.isNewUser = isNewUser;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public void setSkipUri(String skipUri) {
            this.skipUri = skipUri;
        }
    }

    /**
     * Groups two RankBean lists; either may be null if never set, and the getters return the
     * stored lists themselves, not copies.
     */
    public static class HomeRanksBean implements Serializable {
        private List<RankBean> receivingList;
        private List<RankBean> sendGiftList;

        /**
         * Four fields per ranked user, nested inside HomeRanksBean but reachable as
         * HomeBannerInfo.HomeRanksBean.RankBean because it is public and static.
         */
        public static class RankBean implements Serializable {
            private String avatar;
            private String nick;
            /**
             * uid and userNo are separate long values, and nothing here links or checks one
             * against the other.
             */
            private long uid;
            private long userNo;

            public String getAvatar() {
                return this.avatar;
            }

            public String getNick() {
                return this.nick;
            }

            public long getUid() {
                return this.uid;
            }

            public long getUserNo() {
                return this.userNo;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public void setUserNo(long userNo) {
                this.userNo = userNo;
            }
        }

        /**
         * Returns null, not an empty list, when setReceivingList was never called.
         */
        public List<RankBean> getReceivingList() {
            return this.receivingList;
        }

        public List<RankBean> getSendGiftList() {
            return this.sendGiftList;
        }

        public void setReceivingList(List<RankBean> receivingList) {
            this.receivingList = receivingList;
        }

        public void setSendGiftList(List<RankBean> sendGiftList) {
            this.sendGiftList = sendGiftList;
        }
    }

    /**
     * Thirty fields describing a recommended room, each set independently; no setter validates a
     * value or derives another field from it.
     */
    public static class RecommendRoomsBean implements Serializable {
        private int abChannelType;
        private String avatar;
        private String backPic;
        private String badge;
        private int calcSumDataIndex;
        private int count;
        private int factor;
        private int gender;
        private boolean hasTurntable;
        /**
         * isPermitRoom, isRecom and officeUser are ints, so they can carry any integer rather than
         * only true or false.
         */
        private int isPermitRoom;
        private int isRecom;
        /**
         * The boolean isRecommend and the int isRecom are separate fields; setting one leaves the
         * other unchanged.
         */
        private boolean isRecommend;
        private String meetingName;
        private String nick;
        private int officeUser;
        private int onlineNum;
        private long openTime;
        private int operatorStatus;
        private String roomDesc;
        /**
         * roomId is an int, so it holds at most 2,147,483,647, whereas uid and userNo are long.
         */
        private int roomId;
        private String roomPwd;
        private String roomTag;
        private int seqNo;
        private int tagId;
        private String tagPict;
        private String title;
        private int type;
        private long uid;
        private long userNo;
        private boolean valid;

        public int getAbChannelType() {
            return this.abChannelType;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getBackPic() {
            return this.backPic;
        }

        public String getBadge() {
            return this.badge;
        }

        public int getCalcSumDataIndex() {
            return this.calcSumDataIndex;
        }

        public int getCount() {
            return this.count;
        }

        public int getFactor() {
            return this.factor;
        }

        public int getGender() {
            return this.gender;
        }

        public int getIsPermitRoom() {
            return this.isPermitRoom;
        }

        public int getIsRecom() {
            return this.isRecom;
        }

        public String getMeetingName() {
            return this.meetingName;
        }

        public String getNick() {
            return this.nick;
        }

        public int getOfficeUser() {
            return this.officeUser;
        }

        public int getOnlineNum() {
            return this.onlineNum;
        }

        public long getOpenTime() {
            return this.openTime;
        }

        public int getOperatorStatus() {
            return this.operatorStatus;
        }

        public String getRoomDesc() {
            return this.roomDesc;
        }

        public int getRoomId() {
            return this.roomId;
        }

        public String getRoomPwd() {
            return this.roomPwd;
        }

        public String getRoomTag() {
            return this.roomTag;
        }

        public int getSeqNo() {
            return this.seqNo;
        }

        public int getTagId() {
            return this.tagId;
        }

        public String getTagPict() {
            return this.tagPict;
        }

        public String getTitle() {
            return this.title;
        }

        public int getType() {
            return this.type;
        }

        public long getUid() {
            return this.uid;
        }

        public long getUserNo() {
            return this.userNo;
        }

        /**
         * Returns false when hasTurntable was never set, the boolean default.
         */
        public boolean isHasTurntable() {
            return this.hasTurntable;
        }

        /**
         * isRecommend() and setRecommend define the bean property recommend over the field
         * isRecommend, so field-based and accessor-based mapping use different names.
         */
        public boolean isRecommend() {
            return this.isRecommend;
        }

        /**
         * valid likewise reads false until setValid(true) is called.
         */
        public boolean isValid() {
            return this.valid;
        }

        public void setAbChannelType(int abChannelType) {
            this.abChannelType = abChannelType;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public void setCalcSumDataIndex(int calcSumDataIndex) {
            this.calcSumDataIndex = calcSumDataIndex;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFactor(int factor) {
            this.factor = factor;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHasTurntable(boolean hasTurntable) {
            this.hasTurntable = hasTurntable;
        }

        public void setIsPermitRoom(int isPermitRoom) {
            this.isPermitRoom = isPermitRoom;
        }

        public void setIsRecom(int isRecom) {
            this.isRecom = isRecom;
        }

        public void setMeetingName(String meetingName) {
            this.meetingName = meetingName;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setOfficeUser(int officeUser) {
            this.officeUser = officeUser;
        }

        public void setOnlineNum(int onlineNum) {
            this.onlineNum = onlineNum;
        }

        public void setOpenTime(long openTime) {
            this.openTime = openTime;
        }

        public void setOperatorStatus(int operatorStatus) {
            this.operatorStatus = operatorStatus;
        }

        /**
         * Writes the field isRecommend; the int isRecom has its own setter, setIsRecom.
         */
        public void setRecommend(boolean recommend) {
            this.isRecommend = recommend;
        }

        public void setRoomDesc(String roomDesc) {
            this.roomDesc = roomDesc;
        }

        /**
         * setRoomId takes an int, so a long room id must be narrowed before it reaches here.
         */
        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRoomPwd(String roomPwd) {
            this.roomPwd = roomPwd;
        }

        public void setRoomTag(String roomTag) {
            this.roomTag = roomTag;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagPict(String tagPict) {
            this.tagPict = tagPict;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setUserNo(long userNo) {
            this.userNo = userNo;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }

    /**
     * Returns the stored banner list or null; no defensive copy is made, so callers that change
     * the list change this object.
     */
    public List<BannersBean> getBanners() {
        return this.banners;
    }

    public HomeRanksBean getHomeRanks() {
        return this.homeRanks;
    }

    /**
     * Reads the field recommendedRoom, which is null if setRecommendRooms was never called.
     */
    public List<RecommendRoomsBean> getRecommendRooms() {
        return this.recommendedRoom;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public void setHomeRanks(HomeRanksBean homeRanks) {
        this.homeRanks = homeRanks;
    }

    /**
     * Stores the caller's list itself, so later edits to that list are visible through
     * getRecommendRooms.
     */
    public void setRecommendRooms(List<RecommendRoomsBean> recommendedRoom) {
        this.recommendedRoom = recommendedRoom;
    }
}
