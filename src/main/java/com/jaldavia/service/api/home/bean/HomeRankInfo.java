/*
 * Groups the data for the home rank area: a list of recommended room cards, and a rank block
 * holding two user lists, one named for receiving and one for sending gifts. Every entry in those
 * two lists is a RankBean with avatar, nick, uid and userNo. A banner class sits alongside but no
 * field here refers to it, and unlike the other classes it is not Serializable. Each class is a
 * plain bean with one accessor pair per field and no logic. The nested classes are static, so each
 * can be created on its own.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeRankInfo implements Serializable {
    /**
     * The field is named recommendedRoom but its accessors are
     * getRecommendRooms/setRecommendRooms. Tools that map through getters and setters see a
     * property "recommendRooms", while tools that map fields directly see "recommendedRoom".
     * Renaming either side changes which name those tools expect.
     */
    private List<RecommendRoomsBean> recommendedRoom;
    /**
     * Stays null until setHomeRanks is called; nothing here creates a default.
     */
    private HomeRanksBean homeRanks;

    public HomeRanksBean getHomeRanks() {
        return homeRanks;
    }

    public void setHomeRanks(HomeRanksBean homeRanks) {
        this.homeRanks = homeRanks;
    }

    /**
     * Returns the stored list itself, so edits to it change this object. It is null if the setter
     * was never called.
     */
    public List<RecommendRoomsBean> getRecommendRooms() {
        return recommendedRoom;
    }

    public void setRecommendRooms(List<RecommendRoomsBean> recommendedRoom) {
        this.recommendedRoom = recommendedRoom;
    }


    /**
     * Holds the two rank lists side by side. Both use RankBean, so one list's entries can be
     * handled by the same code as the other's.
     */
    public static class HomeRanksBean implements Serializable {
        /**
         * Null until set. The order of entries is whatever the setter was given; nothing here
         * sorts them.
         */
        private List<RankBean> receivingList;
        private List<RankBean> sendGiftList;

        public List<RankBean> getReceivingList() {
            return receivingList;
        }

        public void setReceivingList(List<RankBean> receivingList) {
            this.receivingList = receivingList;
        }

        public List<RankBean> getSendGiftList() {
            return sendGiftList;
        }

        public void setSendGiftList(List<RankBean> sendGiftList) {
            this.sendGiftList = sendGiftList;
        }

        /**
         * uid and userNo are two separate long ids for the same ranked user. Neither is derived
         * from the other here, so both must be set.
         */
        public static class RankBean implements Serializable {
            private String avatar;
            private String nick;
            private long uid;
            private long userNo;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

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
        }
    }

    /**
     * A recommended room card. Most flags here are ints rather than booleans, so their accepted
     * values are not limited by this class.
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
         * Because the getter is getIsPermitRoom, the bean property keeps the "is" prefix:
         * "isPermitRoom".
         */
        private int isPermitRoom;
        /**
         * An int flag kept separate from the boolean isRecommend; this class does not keep the two
         * in step.
         */
        private int isRecom;
        /**
         * The accessors are isRecommend()/setRecommend, so getter-based mapping sees a property
         * "recommend" while field-based mapping sees "isRecommend".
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
         * An int, so it holds values only up to Integer.MAX_VALUE. HomeDynamics and
         * RecommendBannerInfo.Attachment keep room ids as long, so moving a value from them to
         * here needs a narrowing cast.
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
            return abChannelType;
        }

        public void setAbChannelType(int abChannelType) {
            this.abChannelType = abChannelType;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public int getCalcSumDataIndex() {
            return calcSumDataIndex;
        }

        public void setCalcSumDataIndex(int calcSumDataIndex) {
            this.calcSumDataIndex = calcSumDataIndex;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getFactor() {
            return factor;
        }

        public void setFactor(int factor) {
            this.factor = factor;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public boolean isHasTurntable() {
            return hasTurntable;
        }

        public void setHasTurntable(boolean hasTurntable) {
            this.hasTurntable = hasTurntable;
        }

        public int getIsPermitRoom() {
            return isPermitRoom;
        }

        public void setIsPermitRoom(int isPermitRoom) {
            this.isPermitRoom = isPermitRoom;
        }

        public int getIsRecom() {
            return isRecom;
        }

        public void setIsRecom(int isRecom) {
            this.isRecom = isRecom;
        }

        /**
         * Named like the field, but under bean rules this getter defines the property "recommend",
         * not "isRecommend".
         */
        public boolean isRecommend() {
            return isRecommend;
        }

        /**
         * Assigns without "this." because the parameter name differs from the field name.
         */
        public void setRecommend(boolean recommend) {
            isRecommend = recommend;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public void setMeetingName(String meetingName) {
            this.meetingName = meetingName;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public int getOfficeUser() {
            return officeUser;
        }

        public void setOfficeUser(int officeUser) {
            this.officeUser = officeUser;
        }

        public int getOnlineNum() {
            return onlineNum;
        }

        public void setOnlineNum(int onlineNum) {
            this.onlineNum = onlineNum;
        }

        public long getOpenTime() {
            return openTime;
        }

        public void setOpenTime(long openTime) {
            this.openTime = openTime;
        }

        public int getOperatorStatus() {
            return operatorStatus;
        }

        public void setOperatorStatus(int operatorStatus) {
            this.operatorStatus = operatorStatus;
        }

        public String getRoomDesc() {
            return roomDesc;
        }

        public void setRoomDesc(String roomDesc) {
            this.roomDesc = roomDesc;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getRoomPwd() {
            return roomPwd;
        }

        public void setRoomPwd(String roomPwd) {
            this.roomPwd = roomPwd;
        }

        public String getRoomTag() {
            return roomTag;
        }

        public void setRoomTag(String roomTag) {
            this.roomTag = roomTag;
        }

        public int getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagPict() {
            return tagPict;
        }

        public void setTagPict(String tagPict) {
            this.tagPict = tagPict;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }

    /**
     * Not Serializable, unlike its sibling classes, so Java serialization of an object graph
     * containing it fails with NotSerializableException. No field of HomeRankInfo refers to it.
     */
    public static class BannersBean {
        private int bannerId;
        private String bannerName;
        private String bannerPic;
        private int isNewUser;
        private int seqNo;
        private int skipType;
        private String skipUri;

        public int getBannerId() {
            return bannerId;
        }

        public void setBannerId(int bannerId) {
            this.bannerId = bannerId;
        }

        public String getBannerName() {
            return bannerName;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        public String getBannerPic() {
            return bannerPic;
        }

        public void setBannerPic(String bannerPic) {
            this.bannerPic = bannerPic;
        }

        public int getIsNewUser() {
            return isNewUser;
        }

        public void setIsNewUser(int isNewUser) {
            this.isNewUser = isNewUser;
        }

        public int getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public String getSkipUri() {
            return skipUri;
        }

        public void setSkipUri(String skipUri) {
            this.skipUri = skipUri;
        }
    }
}
