/*
 * Groups user-related event payloads as static nested classes. Each class keeps only what its
 * constructor receives and exposes it through getters with no setters, so fields can't be changed
 * afterwards through these classes. OnAddPhotoSuccess, OnAccountCancellation and OnWarningShow
 * have no fields and signal by their type alone.
 */
package com.base.core.user;

import com.base.core.user.bean.AttentionInfo;
import com.base.core.user.bean.UserInfo;

import java.util.List;

public class CoreUserEvent {
    public static class OnGetUserSuccess {
        private UserInfo userInfo;

        public OnGetUserSuccess(UserInfo userInfo) {
            this.userInfo = userInfo;
        }


        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    public static class OnGetFansFailed {
        private String msg;
        private int pageCount;
        private int pageType;

        /**
         * Arguments come as message, then page type, then page count, while the fields are
         * declared count before type, so take care not to swap the two ints.
         */
        public OnGetFansFailed(String msg, int pageType, int pageCount) {
            this.msg = msg;
            this.pageType = pageType;
            this.pageCount = pageCount;
        }

        public String getMsg() {
            return msg;
        }
        public int getPageCount() {
            return pageCount;
        }
        public int getPageType() {
            return pageType;
        }
    }

    public static class OnGetFansSuccess {
        private List<AttentionInfo> infos;
        private int pageCount;
        private int pageType;

        /**
         * Arguments follow the same order as OnGetFansFailed: list, page type, page count. The
         * list reference is stored as given, not copied, so later changes by the caller show
         * through getInfos.
         */
        public OnGetFansSuccess(List<AttentionInfo> infos, int pageType, int pageCount) {
            this.infos = infos;
            this.pageCount = pageCount;
            this.pageType = pageType;
        }

        public List<AttentionInfo> getInfos() {
            return infos;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getPageType() {
            return pageType;
        }
    }

    public static class OnDeletePhotoFailed {
        private String msg;

        public OnDeletePhotoFailed(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class OnDeletePhotoSuccess {
        private long pid;

        public OnDeletePhotoSuccess(long pid) {
            this.pid = pid;
        }

        public long getPid() {
            return pid;
        }
    }

    public static class OnAddPhotoFailed {
        private String msg;

        public OnAddPhotoFailed(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class OnAddPhotoSuccess {

    }

    public static class OnUpdateInfoSuccess {
        private UserInfo userInfo;

        public OnUpdateInfoSuccess(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

    }

    /**
     * 账号注销事件
     */
    public static class OnAccountCancellation {

    }

    /**
     * 展示举报界面
     */
    public static class OnShowReportView {
        //        1：房间举报、2：聊天消息举报、3：资料卡举报
        public final static int TYPE_ROOM = 1;
        public final static int TYPE_CHAT_MSG = 2;
        public final static int TYPE_CHAT_CARD = 3;

        private String content; // 举报的对象内容
        /**
         * Neither constructor checks the type against TYPE_ROOM, TYPE_CHAT_MSG or TYPE_CHAT_CARD,
         * so any int is stored as passed.
         */
        private int type; // 举报的类型
        private String targetId;
        private long userNo; // 被举报人账号
        private String userName; // 被举报人名称
        private long uid; // 被举报人uid

        /**
         * The short form leaves content and userName null and userNo and uid at 0, so those
         * getters return defaults. Use the six-argument constructor when the reported user's
         * details are needed.
         */
        public OnShowReportView(String targetId, int type) {
            this.targetId = targetId;
            this.type = type;
        }

        public OnShowReportView(String targetId, int type, String content, String userName, long userNo, long uid) {
            this.targetId = targetId;
            this.type = type;
            this.content = content;
            this.userName = userName;
            this.userNo = userNo;
            this.uid = uid;
        }

        public String getContent() {
            return content;
        }

        public String getTargetId() {
            return targetId;
        }

        public int getType() {
            return type;
        }

        public long getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public long getUserNo() {
            return userNo;
        }

    }

    /**
     * Marker event with no fields; its class alone carries the signal.
     */
    public static class OnWarningShow {

    }

}
