/*
 * Describes one recommended banner or pop-up activity: its id, name, pop-up version, position and
 * picture, a jump type and target, and an optional nested room attachment. It is a plain
 * serializable bean with one accessor pair per field and no logic.
 */
package com.jaldavia.service.api.home.bean;

import java.io.Serializable;

public class RecommendBannerInfo implements Serializable {
    private int actId;
    private String actName;
    private String actAlertVersion;              //弹窗活动版本
    private int alertWinLoc;                //弹窗位置
    private String alertWinPic;
    private Attachment attachment;
    private int skipType;                  // 跳转类型
    /**
     * Starts non-null, unlike the other String fields. setSkipUrl(null) can still make it null.
     */
    private String skipUrl = "";             // 跳转 URL

    public String getActAlertVersion() {
        return actAlertVersion;
    }

    public int getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public int getAlertWinLoc() {
        return alertWinLoc;
    }

    public String getAlertWinPic() {
        return alertWinPic;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setActAlertVersion(String actAlertVersion) {
        this.actAlertVersion = actAlertVersion;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setAlertWinLoc(int alertWinLoc) {
        this.alertWinLoc = alertWinLoc;
    }

    public void setAlertWinPic(String alertWinPic) {
        this.alertWinPic = alertWinPic;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    /**
     * Static nested, so it can be built on its own. The unqualified Attachment used in
     * HomeDynamics does not refer to this class. Its room id is a long, unlike
     * RecommendRoomsBean's int.
     */
    public static class Attachment implements Serializable {
        private long roomId;
        private int roomType;
        private long uid;

        public long getRoomId() {
            return roomId;
        }

        public int getRoomType() {
            return roomType;
        }

        public long getUid() {
            return uid;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
