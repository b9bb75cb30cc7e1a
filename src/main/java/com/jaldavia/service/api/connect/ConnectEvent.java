/*
 * Groups the event objects for IM connection state, room messages, live PK, noble messages, gifts,
 * rankings and in-room games. Each nested class takes its payload in the constructor and mostly
 * exposes it through a getter. Classes with no fields signal by their type alone. Three bases
 * share structure. GameInfo carries a game type, where 1 means opened and 3 means finished.
 * BaseMsg carries a RoomMessage for its many message subtypes. ISingleObjEvent holds one value of
 * a generic type.
 */
package com.jaldavia.service.api.connect;

import com.base.core.bean.IMChatRoomMember;
import com.base.core.event.CommonEvent;
import com.base.core.im.custom.bean.RoomMessage;
import com.jaldavia.service.api.app.AppGameGolden;
import com.jaldavia.service.api.app.TopFloatScreenBannerInfo;
import com.jaldavia.service.api.couple.CoupleOnMicInfo;
import com.jaldavia.service.api.gift.bean.GiftLucky;
import com.jaldavia.service.api.home.bean.CommentNotice;
import com.jaldavia.service.api.home.bean.ConnectData;
import com.jaldavia.service.api.home.bean.NobleBean;
import com.jaldavia.service.api.room.bean.AudioPkData;
import com.jaldavia.service.api.room.bean.LianMaiOpen;
import com.jaldavia.service.api.room.bean.LiveFinishInfo;
import com.jaldavia.service.api.room.bean.LiveGuest;
import com.jaldavia.service.api.room.bean.LivePkData;
import com.jaldavia.service.api.room.bean.LivePkFinishData;
import com.jaldavia.service.api.room.bean.LivePkGiftData;
import com.jaldavia.service.api.room.bean.LivePkUser;
import com.jaldavia.service.api.room.bean.LiveRankData;
import com.jaldavia.service.api.room.bean.LiveTicket;
import com.jaldavia.service.api.room.bean.RoomCharmTargetData;
import com.jaldavia.service.api.room.info.GameBean;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.dalvenix.core.util.Json;

import java.util.List;

/**
 * Serves only as a namespace. Every event is a static nested class, so it can be created without a
 * ConnectEvent instance.
 */
public class ConnectEvent {

    /**
     * Wraps the LianMaiOpen payload it is given, keeping the same reference rather than a copy.
     */
    public static class OnVideoOpen {
        private LianMaiOpen lianMaiOpen;

        public OnVideoOpen(LianMaiOpen lianMaiOpen) {
            this.lianMaiOpen = lianMaiOpen;
        }

        public LianMaiOpen getLianMaiOpen() {
            return lianMaiOpen;
        }
    }

    /**
     * Has no fields, so receivers act on the type itself.
     */
    public static class OnFinishAllVideo {

    }

    /**
     * A separate type from OnFinishAllVideo, not a subclass, so a handler for one does not receive
     * the other.
     */
    public static class OnFinishAllVideoV2 {

    }

    /**
     * The payload is a ConnectData wrapper parameterised with AudioPkData, not the AudioPkData
     * itself.
     */
    public static class OnRoomAudioPkMsg {
        private ConnectData<AudioPkData> audioPkData;

        public OnRoomAudioPkMsg(ConnectData<AudioPkData> audioPkData) {
            this.audioPkData = audioPkData;
        }

        public ConnectData<AudioPkData> getAudioPkData() {
            return audioPkData;
        }
    }

    /**
     * closeCode is kept apart from gameType, which goes to GameInfo. For example, new
     * OnSudGameClose(0, 3) reports isGameFinished as true.
     */
    public static class OnSudGameClose extends GameInfo {
        private int closeCode;

        public OnSudGameClose(int closeCode, int gameType) {
            super(gameType);
            this.closeCode = closeCode;
        }

        public int getCloseCode() {
            return closeCode;
        }
    }

    /**
     * Stands alone rather than extending GameInfo, so it has no game type and no opened or
     * finished checks.
     */
    public static class OnHMGameEvent{

        private int eventType;

        public OnHMGameEvent(int eventType){
            this.eventType = eventType;
        }

        public int getEventType(){
            return eventType;
        }
    }

    /**
     * Adds nothing to GameInfo; the game type passed in decides whether isGameOpened holds.
     */
    public static class OnSudGameOpen extends GameInfo {
        public OnSudGameOpen(int gameType){
            super(gameType);
        }
    }

    /**
     * Has the same fields as OnGameCode, a game code plus a game type, but it is a distinct class
     * and needs its own handler.
     */
    public static class OnHMSdkGameClick extends GameInfo {
        private String gameCode;

        public OnHMSdkGameClick(String gameCode,int gameType){
            super(gameType);
            this.gameCode = gameCode;
        }

        public String getGameCode() {
            return gameCode;
        }
    }

    public static class OnGameCode extends GameInfo {
        private String gameCode;

        public OnGameCode(String gameCode,int gameType) {
            super(gameType);
            this.gameCode = gameCode;
        }

        public String getGameCode() {
            return gameCode;
        }
    }
    /**
     * Base of the game events above. gameType is protected so subclasses can read it directly.
     */
    public static class GameInfo {
        protected int gameType;
        public GameInfo(int gameType){
            this.gameType = gameType;
        }

        public int getGameType() {
            return gameType;
        }

        /**
         * True only for type 3, while isGameOpened is true only for type 1. A type such as 2 makes
         * both checks false.
         */
        public boolean isGameFinished(){
            return gameType==3;
        }
        public boolean isGameOpened(){
            return gameType==1;
        }

    }

    /**
     * Carries the text for a room tip view, stored as given, including null.
     */
    public static class OnShowRoomTipView {
        private String tipText;

        public OnShowRoomTipView(String tipText) {
            this.tipText = tipText;
        }

        public String getTipText() {
            return tipText;
        }
    }

    public static class OnGameClose {
        private String gameId;

        public OnGameClose(String gameId) {
            this.gameId = gameId;
        }
    }

    /**
     * The game URL is kept as an unparsed string.
     */
    public static class OnGameOpen {
        private String gameUrl;

        public OnGameOpen(String gameUrl) {
            this.gameUrl = gameUrl;
        }

        public String getGameUrl() {
            return gameUrl;
        }
    }

    /**
     * OnNobleDowngradeMsg, OnNobleRelegationMsg and OnNobleUpgradeMsg all wrap a NobleBean but are
     * distinct types, so the type alone tells receivers which message arrived.
     */
    public static class OnNobleDowngradeMsg {
        private NobleBean nobleBean;

        public OnNobleDowngradeMsg(NobleBean nobleBean) {
            this.nobleBean = nobleBean;
        }

        public NobleBean getNobleBean() {
            return nobleBean;
        }
    }

    /**
     * Same shape as the downgrade event; only the class differs.
     */
    public static class OnNobleRelegationMsg {
        private NobleBean nobleBean;

        public OnNobleRelegationMsg(NobleBean nobleBean) {
            this.nobleBean = nobleBean;
        }

        public NobleBean getNobleBean() {
            return nobleBean;
        }
    }

    public static class OnNobleUpgradeMsg {
        private NobleBean nobleBean;

        public OnNobleUpgradeMsg(NobleBean nobleBean) {
            this.nobleBean = nobleBean;
        }

        public NobleBean getNobleBean() {
            return nobleBean;
        }
    }

    /**
     * Carries no payload.
     */
    public static class OnRandomPkMsg {

    }

    /**
     * Wraps one CommentNotice passed in by the sender.
     */
    public static class OnCommentNoticeMsg {
        private CommentNotice commentNotice;

        public OnCommentNoticeMsg(CommentNotice commentNotice) {
            this.commentNotice = commentNotice;
        }

        public CommentNotice getCommentNotice() {
            return commentNotice;
        }
    }

    /**
     * Keeps the sender's list itself, so later changes to that list show through getRankUsers.
     */
    public static class OnRankUserMsg {
        private List<RoomInfo.RankUser> rankUsers;

        public OnRankUserMsg(List<RoomInfo.RankUser> rankUsers) {
            this.rankUsers = rankUsers;
        }

        public List<RoomInfo.RankUser> getRankUsers() {
            return rankUsers;
        }
    }

    /**
     * Wraps the AppGameGolden payload as given.
     */
    public static class OnAppGameGoldenMsg {
        private AppGameGolden appGameGolden;

        public OnAppGameGoldenMsg(AppGameGolden appGameGolden) {
            this.appGameGolden = appGameGolden;
        }

        public AppGameGolden getAppGameGolden() {
            return appGameGolden;
        }
    }

    /**
     * Wraps LivePkGiftData as given.
     */
    public static class OnLivePkGiftMsg {
        private LivePkGiftData livePkGiftData;

        public OnLivePkGiftMsg(LivePkGiftData livePkGiftData) {
            this.livePkGiftData = livePkGiftData;
        }

        public LivePkGiftData getLivePkGiftData() {
            return livePkGiftData;
        }
    }

    /**
     * Has no payload, unlike OnLivePkFinishMsg, which carries LivePkFinishData.
     */
    public static class OnLivePkEndMsg {

    }

    public static class OnLivePkFinishMsg {
        private LivePkFinishData livePkFinishData;

        public OnLivePkFinishMsg(LivePkFinishData livePkFinishData) {
            this.livePkFinishData = livePkFinishData;
        }

        public LivePkFinishData getLivePkFinishData() {
            return livePkFinishData;
        }
    }

    /**
     * Carries LivePkData, while OnLivePkRejectMsg below carries nothing.
     */
    public static class OnLivePkAgreeMsg {
        private LivePkData livePkData;

        public OnLivePkAgreeMsg(LivePkData livePkData) {
            this.livePkData = livePkData;
        }

        public LivePkData getLivePkData() {
            return livePkData;
        }
    }

    public static class OnLivePkRejectMsg {

    }

    /**
     * Wraps the LivePkUser given at construction.
     */
    public static class OnLivePkMsg {
        private LivePkUser livePkUser;

        public OnLivePkMsg(LivePkUser livePkUser) {
            this.livePkUser = livePkUser;
        }

        public LivePkUser getLivePkUser() {
            return livePkUser;
        }
    }

    /**
     * Wraps LiveFinishInfo, and the getter returns that same object, so receivers share it.
     */
    public static class OnLiveFinished {
        private LiveFinishInfo liveFinishInfo;

        public OnLiveFinished(LiveFinishInfo liveFinishInfo) {
            this.liveFinishInfo = liveFinishInfo;
        }

        public LiveFinishInfo getLiveFinishInfo() {
            return liveFinishInfo;
        }
    }

    public static class OnLiveGuestMsg {
        private LiveGuest liveGuest;

        public OnLiveGuestMsg(LiveGuest liveGuest) {
            this.liveGuest = liveGuest;
        }
    }

    /**
     * OnLiveLuckyGiftAllMsg and OnLiveLuckyGiftMsg hold the same GiftLucky type and differ only as
     * classes, so receivers can subscribe to one without the other.
     */
    public static class OnLiveLuckyGiftAllMsg {
        private GiftLucky giftLucky;

        public OnLiveLuckyGiftAllMsg(GiftLucky giftLucky) {
            this.giftLucky = giftLucky;
        }

        public GiftLucky getGiftLucky() {
            return giftLucky;
        }
    }

    public static class OnLiveLuckyGiftMsg {
        private GiftLucky giftLucky;

        public OnLiveLuckyGiftMsg(GiftLucky giftLucky) {
            this.giftLucky = giftLucky;
        }

        public GiftLucky getGiftLucky() {
            return giftLucky;
        }
    }

    /**
     * Pairs a muted flag with the chat room member it applies to; both are fixed at construction.
     */
    public static class OnLiveMuteChange {
        private boolean muted;
        private IMChatRoomMember member;

        public OnLiveMuteChange(boolean muted, IMChatRoomMember member) {
            this.muted = muted;
            this.member = member;
        }

        public IMChatRoomMember getMember() {
            return member;
        }

        public boolean isMuted() {
            return muted;
        }
    }

    public static class OnConnectError {
        private int errorCode;
        private String errorMessage;

        public OnConnectError(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * gameBeans is package-private, so classes in this package can read or replace it without the
     * getter.
     */
    static public class OnGameConfigUpdate {
        List<GameBean> gameBeans;

        public OnGameConfigUpdate(List<GameBean> gameBeans) {
            this.gameBeans = gameBeans;
        }

        public List<GameBean> getGameBeans() {
            return gameBeans;
        }
    }

    /**
     * OnLiveUpdatePeopleMsg and OnLiveUpdateTicketMsg both carry a LiveTicket, and only the class
     * tells which update the sender meant.
     */
    public static class OnLiveUpdatePeopleMsg {
        private LiveTicket liveTicket;

        public OnLiveUpdatePeopleMsg(LiveTicket liveTicket) {
            this.liveTicket = liveTicket;
        }

        public LiveTicket getLiveTicket() {
            return liveTicket;
        }
    }

    public static class OnLiveUpdateTicketMsg {
        private LiveTicket liveTicket;

        public OnLiveUpdateTicketMsg(LiveTicket liveTicket) {
            this.liveTicket = liveTicket;
        }

        public LiveTicket getLiveTicket() {
            return liveTicket;
        }
    }

    /**
     * Wraps RoomCharmTargetData as given.
     */
    public static class OnRoomCharmTargetChangeMsg {
        private RoomCharmTargetData roomCharmTargetData;

        public OnRoomCharmTargetChangeMsg(RoomCharmTargetData roomCharmTargetData) {
            this.roomCharmTargetData = roomCharmTargetData;
        }

        public RoomCharmTargetData getRoomCharmTargetData() {
            return roomCharmTargetData;
        }
    }

    /**
     * Wraps LiveRankData as given.
     */
    public static class OnLiveRankMsg {
        private LiveRankData liveRankData;

        public OnLiveRankMsg(LiveRankData liveRankData) {
            this.liveRankData = liveRankData;
        }

        public LiveRankData getLiveRankData() {
            return liveRankData;
        }
    }

    /**
     * Carries the raw Json object rather than a parsed bean, so the receiver reads the fields
     * itself.
     */
    public static class RoomInfoUpdate {
        private Json json;

        public RoomInfoUpdate(Json json) {
            this.json = json;
        }

        public Json getJson() {
            return json;
        }
    }

    /**
     * Base of the RoomMessage events below. Subclasses add only their type, so handlers choose by
     * class and read getRoomMessage.
     */
    public static class BaseMsg {
        private RoomMessage roomMessage;

        public BaseMsg(RoomMessage roomMessage) {
            this.roomMessage = roomMessage;
        }

        public RoomMessage getRoomMessage() {
            return roomMessage;
        }
    }

    /**
     * OnConnectSuccess and OnConnectSquare carry no data; their type is the whole signal.
     */
    public static class OnConnectSuccess {

    }

    public static class OnConnectSquare {

    }

    /**
     * Adds nothing to BaseMsg, like every other BaseMsg subclass down to OnGiftMagicMsg.
     */
    public static class OnWishMsg extends BaseMsg {

        public OnWishMsg(RoomMessage roomMessage) {
            super(roomMessage);
        }
    }

    public static class OnGameMsg extends BaseMsg {

        public OnGameMsg(RoomMessage roomMessage) {
            super(roomMessage);
        }
    }

    public static class OnCountdown extends BaseMsg {

        public OnCountdown(RoomMessage roomMessage) {
            super(roomMessage);
        }
    }

    public static class OnSquareMsg extends BaseMsg {

        public OnSquareMsg(RoomMessage roomMessage) {
            super(roomMessage);
        }
    }

    public static class OnBroadcastMsg extends BaseMsg {

        public OnBroadcastMsg(RoomMessage roomMessage) {
            super(roomMessage);
        }
    }

    public static class OnUpdateTurntable extends BaseMsg {

        public OnUpdateTurntable(RoomMessage roomMessage) {
            super(roomMessage);
        }
    }

    public static class OnCommonMsg extends BaseMsg {

        public OnCommonMsg(RoomMessage roomMessage) {
            super(roomMessage);
        }
    }

    public static class OnActiveMsg extends BaseMsg {

        public OnActiveMsg(RoomMessage roomMessage) {
            super(roomMessage);
        }
    }

    public static class OnGiftMagicMsg extends BaseMsg {

        public OnGiftMagicMsg(RoomMessage roomMessage) {
            super(roomMessage);
        }
    }

    /**
     * Holds a RoomMessage like BaseMsg but does not extend it, so an instanceof BaseMsg check is
     * false for it. The same is true of OnGiftAllMsg and OnGiftMultiMsg.
     */
    public static class OnRoomQueueMsg {
        private RoomMessage roomMessage;

        public OnRoomQueueMsg(RoomMessage roomMessage) {
            this.roomMessage = roomMessage;
        }

        public RoomMessage getRoomMessage() {
            return roomMessage;
        }
    }

    public static class OnGiftAllMsg {
        private RoomMessage roomMessage;

        public OnGiftAllMsg(RoomMessage roomMessage) {
            this.roomMessage = roomMessage;
        }

        public RoomMessage getRoomMessage() {
            return roomMessage;
        }
    }

    public static class OnGiftMultiMsg {
        private RoomMessage roomMessage;

        public OnGiftMultiMsg(RoomMessage roomMessage) {
            this.roomMessage = roomMessage;
        }

        public RoomMessage getRoomMessage() {
            return roomMessage;
        }
    }

    /**
     * Pairs a player id string with an int exit type, and both are read through getters.
     */
    public static class OnPlayerExitRoom {
        private String playerId;
        private int exitType;

        public OnPlayerExitRoom(String playerId, int exitType) {
            this.playerId = playerId;
            this.exitType = exitType;
        }

        public String getPlayerId() {
            return playerId;
        }

        public int getExitType() {
            return exitType;
        }
    }
    /*
    * 场内cp变化事件
    * */
    public static class MicUserCPInfoChangeEvent extends CommonEvent<List<CoupleOnMicInfo>> {
        /**
         * Passes the list straight to the CommonEvent constructor.
         */
        public MicUserCPInfoChangeEvent(List<CoupleOnMicInfo> list) {
            super(list);
        }

    }
    /*
    * 场外滚动公告事件
    * */
    public static class OnFloatScreenNoticeEvent extends ISingleObjEvent<TopFloatScreenBannerInfo>{
        /**
         * Fixes the generic type of ISingleObjEvent to TopFloatScreenBannerInfo, so getValue
         * returns that type without a cast.
         */
        public OnFloatScreenNoticeEvent(TopFloatScreenBannerInfo info) {
            super(info);
        }
    }
    /**
     * Abstract, so it is used only through subclasses that fix T. value is set once in the
     * constructor and read through getValue.
     */
    public abstract static class ISingleObjEvent<T> {
        private T value;

        public ISingleObjEvent(T value) {
            this.value = value;
        }
        public T getValue() {
            return value;
        }
    }
    /*
    * 网络切换事件
    * */
    public static class OnNetWorkChange{

    }
}
