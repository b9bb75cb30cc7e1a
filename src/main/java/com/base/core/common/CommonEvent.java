/*
 * Groups the event classes that modules post to one another on the bus. Each is either a holder
 * whose final fields are set once in its constructor and read through getters, or an empty class
 * whose arrival is the whole message. A sender builds one, e.g. new OnShowP2PView(uid), and
 * receivers subscribed to that class act on it, so the class itself picks the handler. None of
 * them hold behaviour or shared state.
 */
package com.base.core.common;

/**
 * App-wide bus events shared by the modules: messages and progress to show, pages to open,
 * room and chair changes, CP/relation screens, logout, language change and beauty resource
 * downloads.
 */
public class CommonEvent {

    /** A message to show the user. */
    public static class CommonMessage {
        /**
         * The constructor accepts any string, including null; receivers must allow for it.
         */
        private final String message;

        public CommonMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Empty signal to show a progress indicator; OnDismissProcess is its counterpart that hides
     * it.
     */
    public static class OnShowProcess {
    }

    public static class OnDismissProcess {
    }

    public static class OnShowTipDialog {
        /**
         * Text for a tip dialog, as against CommonMessage's plain message.
         */
        private final String msg;

        public OnShowTipDialog(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }

    /** Opens the profile of uid. */
    public static class OnShowP2PView {
        private final long uid;

        public OnShowP2PView(long uid) {
            this.uid = uid;
        }

        public long getUid() {
            return uid;
        }
    }

    /**
     * Empty counterpart of OnShowP2PView that closes the profile view.
     */
    public static class OnCloseP2PView {
    }

    /** Opens the gift panel for uid. */
    public static class OnShowBaseGiftView {
        private final long uid;
        /**
         * Passed through unchanged; the gift panel that receives it decides what each value means.
         */
        private final int type;

        public OnShowBaseGiftView(long uid, int type) {
            this.uid = uid;
            this.type = type;
        }

        public long getUid() {
            return uid;
        }

        public int getType() {
            return type;
        }
    }

    /** Opens a router path. */
    public static class OnShowCommonRoute {
        private final String path;

        public OnShowCommonRoute(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /** A route was held back because className is on top. */
    public static class RouteInterceptEvent {
        private final String className;
        private final String routePath;

        public RouteInterceptEvent(String className, String routePath) {
            this.className = className;
            this.routePath = routePath;
        }

        public String getClassName() {
            return className;
        }

        public String getRoutePath() {
            return routePath;
        }
    }

    /** Opens the protocol page data (0 agreement, 1 privacy policy) from the container pageType. */
    public static class ViewProtocolEvent {
        private final int pageType;
        /**
         * Boxed, so it can be null when the sender gives no page.
         */
        private final Integer data;

        public ViewProtocolEvent(int pageType, Integer data) {
            this.pageType = pageType;
            this.data = data;
        }

        public int getPageType() {
            return pageType;
        }

        public Integer getData() {
            return data;
        }
    }

    /** Opens the CP/relation screen of type for data (a uid), cpId and relationType. */
    public static class ShowCpInfoViewEvent {
        /**
         * Typed as Object, so receivers must cast it to the type they expect.
         */
        private final Object data;
        private final long cpId;
        private final int type;
        private final int relationType;

        public ShowCpInfoViewEvent(Object data, long cpId, int type, int relationType) {
            this.data = data;
            this.cpId = cpId;
            this.type = type;
            this.relationType = relationType;
        }

        public Object getData() {
            return data;
        }

        public long getCpId() {
            return cpId;
        }

        public int getType() {
            return type;
        }

        public int getRelationType() {
            return relationType;
        }
    }

    public static class CPRelationChangeEvent {
        /**
         * An int that receivers branch on; the values are chosen by the senders.
         */
        private final int type;

        public CPRelationChangeEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Empty; the class alone is the message.
     */
    public static class OnRelationEvent {
    }

    /** playerId was kicked out of the room, with the reason msg. */
    public static class OnMemberKicked {
        private final long playerId;
        private final String msg;

        public OnMemberKicked(long playerId, String msg) {
            this.playerId = playerId;
            this.msg = msg;
        }

        public long getPlayerId() {
            return playerId;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class OnEnterRoomSuccess {
        /**
         * Whether the current user sits on a chair once inside the room.
         */
        private final boolean selfOnChair;

        public OnEnterRoomSuccess(boolean selfOnChair) {
            this.selfOnChair = selfOnChair;
        }

        public boolean isSelfOnChair() {
            return selfOnChair;
        }
    }

    public static class OnLeaveChair {
        /**
         * Whether the current user is still on a chair after the change.
         */
        private final boolean selfOnChair;

        public OnLeaveChair(boolean selfOnChair) {
            this.selfOnChair = selfOnChair;
        }

        public boolean isSelfOnChair() {
            return selfOnChair;
        }
    }

    /**
     * Empty; the class alone is the message.
     */
    public static class OnChairKicout {
    }

    public static class OnRoomLeave {
    }

    public static class OnCloseReport {
    }

    public static class OnLanguageChange {
    }

    public static class OnGlobalLogout {
        /**
         * True when logout comes from cancelling the account, which lets receivers tell it from an
         * ordinary logout.
         */
        private final boolean cancelAccount;

        public OnGlobalLogout(boolean cancelAccount) {
            this.cancelAccount = cancelAccount;
        }

        public boolean isCancelAccount() {
            return cancelAccount;
        }
    }

    /**
     * The five empty classes from here trace the beauty downloads: one start signal for resources,
     * then success or failure for resources and for motions.
     */
    public static class OnDownloadingBeautyResource {
    }

    public static class OnDownloadBeautyResourceSuccess {
    }

    public static class OnDownloadBeautyResourceFailed {
    }

    public static class OnDownloadBeautyMotionSuccess {
    }

    public static class OnDownloadBeautyMotionFailed {
    }
}
