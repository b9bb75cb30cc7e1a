/*
 * Defines the room's action messages as static nested classes of RoomAction. Each is a small value
 * holder whose class identifies the action and whose fields, if any, carry its arguments. Classes
 * with an empty body carry no data, so their type alone is the signal. Constructors store values
 * and getters return them with no validation, null checks or copying, so a null String or object
 * passed in comes back out as null. Only OnInvitePlayer has setters; every other holder keeps the
 * values it was built with.
 */
package com.jaldavia.room;

import com.base.core.bean.IMChatRoomMember;
import com.jaldavia.service.api.room.bean.RoomBg;

/**
 * <p>  直播间消息，包括直播间内所有活动消息
 */
public class RoomAction {

    //直播页面切换
    public static class OnLivePageChange {
        /**
         * True when the live page is the active one and false otherwise, fixed at construction.
         */
        private boolean livePage;

        public OnLivePageChange(boolean livePage) {
            this.livePage = livePage;
        }

        public boolean isLivePage() {
            return livePage;
        }
    }

    //首页直播间更改
    public static class OnLiveHomePageChange {

    }

    //轮播图点击
    public static class OnBannerClicked {
        /**
         * Banner identifier, passed through unchanged; no range is checked, so zero or negative
         * values are kept.
         */
        private int bannerId;

        public OnBannerClicked(int bannerId) {
            this.bannerId = bannerId;
        }

        public int getBannerId() {
            return bannerId;
        }
    }

    //展示文字消息
    public static class OnShowMsgView {

    }

    //展示门票人数
    public static class OnShowTicketPeople {
        /**
         * The constructor takes the people count first and the ticket count second, and both are
         * int, so swapped arguments would silently swap the two figures.
         */
        private int peopleCount;
        private int ticketCount;

        public OnShowTicketPeople(int peopleCount, int ticketCount) {
            this.peopleCount = peopleCount;
            this.ticketCount = ticketCount;
        }

        public int getTicketCount() {
            return ticketCount;
        }

        public int getPeopleCount() {
            return peopleCount;
        }
    }

    //展示玩家详细信息
    public static class OnShowUserInfo {
        /**
         * The one-argument constructor leaves anonymous at the Java default of false, so new
         * OnShowUserInfo(42) means user 42 shown without anonymity.
         */
        private long userId;
        private boolean anonymous;

        public OnShowUserInfo(long userId) {
            this.userId = userId;
        }

        public OnShowUserInfo(long userId, boolean anonymous) {
            this.userId = userId;
            this.anonymous = anonymous;
        }

        public long getUserId() {
            return userId;
        }

        public boolean isAnonymous() {
            return anonymous;
        }
    }

    //展示美颜
    public static class OnShowBeauty {

    }

    //展示礼物界面
    public static class OnShowGiftView {
        /**
         * Gift identifier to show, stored as given, including zero.
         */
        private long giftId;

        public OnShowGiftView(long giftId) {
            this.giftId = giftId;
        }

        public long getGiftId() {
            return giftId;
        }
    }

    public static class OnShowProcess {

    }

    //展示音乐窗口
    public static class onShowMusicWindow {

    }

    //打开输入界面
    public static class OnShowInputView {

    }

    //展示发布贴图入口
    public static class OnShowSticker {
    }

    //房间管理员被点击
    public static class OnAdminUserClicked {

        /**
         * The id and display name travel together, so a receiver can show the name without looking
         * it up; a null name passed in is kept as null.
         */
        private long userId;
        private String userName;

        public OnAdminUserClicked(long userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }

    //离开房间
    public static class OnLeaveRoom {

    }

    //更改直播标签
    public static class OnLiveTagChange {

        /**
         * Tag name and numeric tag type are stored side by side, and nothing checks that they
         * agree.
         */
        private String tagName;
        private int tagType;

        public OnLiveTagChange(String tagName, int tagType) {
            this.tagName = tagName;
            this.tagType = tagType;
        }

        public String getTagName() {
            return tagName;
        }

        public int getTagType() {
            return tagType;
        }
    }

    //改变房间聊天模式
    public static class OnRoomTalkTypeChange {

        /**
         * Talk mode as a raw int; this holder does not limit which values are allowed.
         */
        private int talkType;

        public OnRoomTalkTypeChange(int talkType) {
            this.talkType = talkType;
        }

        public int getTalkType() {
            return talkType;
        }
    }

    //消息翻译
    public static class OnMessageTranslate {
        /**
         * The constructor takes text then type, while the getters are declared type first, so
         * match arguments by name rather than by getter order.
         */
        private String text;
        private int type;

        public OnMessageTranslate(String text, int type) {
            this.text = text;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }
    }

    //门票时长更改
    public static class OnLiveTicketTimeChange {

        /**
         * New ticket duration as a raw int; this class does not fix its unit.
         */
        private int ticketTime;

        public OnLiveTicketTimeChange(int ticketTime) {
            this.ticketTime = ticketTime;
        }

        public int getTicketTime() {
            return ticketTime;
        }
    }

    //房间内长按麦上位置
    public static class OnChairLongClick {

        /**
         * Seat position that was long-pressed, stored exactly as given.
         */
        private int chairPosition;

        public OnChairLongClick(int chairPosition) {
            this.chairPosition = chairPosition;
        }

        public int getChairPosition() {
            return chairPosition;
        }
    }

    //更改主题
    public static class OnRoomThemeChange {

        /**
         * Holds the RoomBg by reference, so later changes to that object are visible through
         * getRoomBg.
         */
        private RoomBg roomBg;

        public OnRoomThemeChange(RoomBg roomBg) {
            this.roomBg = roomBg;
        }

        public RoomBg getRoomBg() {
            return roomBg;
        }
    }

    //展示主题选择列表
    public static class OnRoomThemeDialogShow {

    }

    //取消更改主题
    public static class OnRoomThemeCancel {

    }

    //邀请玩家上麦
    public static class OnInvitePlayer {

        /**
         * All three flags start as false; the one-argument constructor sets none of them and the
         * two-argument one sets only inMic.
         */
        private String playerName;
        private boolean inMic;
        private boolean inVideo;
        private boolean inGame;

        public OnInvitePlayer(String playerName) {
            this.playerName = playerName;
        }

        /**
         * Sets inMic through setInMic; inVideo and inGame stay false until their own setters are
         * called.
         */
        public OnInvitePlayer(String playerName, boolean inMic) {
            this.playerName = playerName;
            setInMic(inMic);
        }

        public String getPlayerName() {
            return playerName;
        }

        public boolean isInGame() {
            return inGame;
        }

        public boolean isInMic() {
            return inMic;
        }

        public boolean isInVideo() {
            return inVideo;
        }

        /**
         * These setters make the holder mutable, so a receiver that changes a flag changes it for
         * every code path holding the same instance.
         */
        public void setInGame(boolean inGame) {
            this.inGame = inGame;
        }

        public void setInMic(boolean inMic) {
            this.inMic = inMic;
        }

        public void setInVideo(boolean inVideo) {
            this.inVideo = inVideo;
        }
    }

    //发起PK邀请
    public static class OnPkInvite {

    }

    //展示宝箱界面
    public static class OnShowBoxView {

    }

    //展示连麦嘉宾界面
    public static class OnShowLiveGuestView {

    }

    //请求直播连麦
    public static class OnRequestLiveGuest {

        /**
         * Requested guest slot as a raw int, not range-checked.
         */
        private int guestPosition;

        public OnRequestLiveGuest(int guestPosition) {
            this.guestPosition = guestPosition;
        }

        public int getGuestPosition() {
            return guestPosition;
        }
    }

    //展示分享弹窗
    public static class OnShowShareView {

    }

    //展示灯光效果
    public static class OnShowLightView {

        /**
         * Light effect source string, kept exactly as passed.
         */
        private String lightSource;

        public OnShowLightView(String lightSource) {
            this.lightSource = lightSource;
        }

        public String getLightSource() {
            return lightSource;
        }
    }

    //更改房间密码
    public static class OnChangePwd {
        /**
         * New room password as a plain String with no checks; an empty string is stored unchanged.
         */
        private String password;

        public OnChangePwd(String password) {
            this.password = password;
        }

        public String getPassword() {
            return password;
        }
    }

    public static class OnCloseGameDialog {

    }

    //展示直播封面
    public static class OnShowCoverView {

    }

    /**
     * 展示相框效果
     */
    public static class OnShowFrameView {
        /**
         * Frame URL and numeric frame type travel together; neither value is checked.
         */
        private String frameUrl;
        private int frameType;

        public OnShowFrameView(String frameUrl, int frameType) {
            this.frameUrl = frameUrl;
            this.frameType = frameType;
        }

        public String getFrameUrl() {
            return frameUrl;
        }

        public int getFrameType() {
            return frameType;
        }
    }

    //进入直播间
    public static class OnEnterLiveRoom {
        /**
         * Room to enter plus the password to use; the password may be null or empty and is passed
         * through unchanged.
         */
        private long roomId;
        private String password;

        public OnEnterLiveRoom(long roomId, String password) {
            this.roomId = roomId;
            this.password = password;
        }

        public String getPassword() {
            return password;
        }

        public long getRoomId() {
            return roomId;
        }
    }

    /**
     * 开启摄像头直播
     */
    public static class OnStartCameraLive {

    }

    /**
     * 展示充值界面
     */
    public static class OnShowRechargeView {

    }

    /**
     * 设置视频质量
     */
    public static class OnShowVideoQualityView {

    }

    /**
     * 界面截图
     */
    public static class OnScreenshotView {

    }

    /**
     * 删除直播间消息
     */
    public static class OnDeleteRoomMsg {
        /**
         * Identifier of the message to remove, stored as a String.
         */
        private String msgId;

        public OnDeleteRoomMsg(String msgId) {
            this.msgId = msgId;
        }

        public String getMsgId() {
            return msgId;
        }
    }

    //排行榜切换tab
    public static class OnRankPageChange {
        /**
         * Selected rank tab as a raw int.
         */
        private int rankPage;

        public OnRankPageChange(int rankPage) {
            this.rankPage = rankPage;
        }

        public int getRankPage() {
            return rankPage;
        }
    }

    public static class OnDismissPkWaitView {

    }

    public static class OnShowMoreMic {

    }

    public static class OnBeautyDialogDismiss {

    }

    public static class OnAttachChairView {

    }

    public static class OnShowPlayerView {

        /**
         * Holds the chat-room member object itself by reference, not a copy of its fields.
         */
        private IMChatRoomMember member;

        public OnShowPlayerView(IMChatRoomMember member) {
            this.member = member;
        }

        public IMChatRoomMember getMember() {
            return member;
        }
    }

    /**
     * 关闭房间界面
     */
    public static class OnCloseRoomUI {

    }
}
