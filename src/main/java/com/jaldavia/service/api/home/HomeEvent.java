/*
 * Groups the home-screen messages as static nested classes of HomeEvent. Each one is a small value
 * holder that is built by its constructor and read through getters. Only two add behaviour beyond
 * storage: OnGetTopTabsSuccess hands out a read-only view of its list, and OnRecommendRoom can
 * append query parameters to its scheme. CheckRoomOnLineEvent, OnRecommendAnchor, OnRecommendRoom
 * and OnCoupleChange have setters, so their contents can change after creation; the rest are
 * filled once in the constructor. Several outcomes come as separate success and failure classes,
 * and some classes carry no fields at all, so the class itself is the whole message. Lists, maps
 * and bundles are kept by reference, so later changes by the sender show through the getters.
 */
package com.jaldavia.service.api.home;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.base.core.base.LuckyCard;
import com.base.core.base.RecommendRoomRsp;
import com.base.core.event.CommonEvent;
import com.jaldavia.service.api.app.BannerConfigInfo;
import com.jaldavia.service.api.home.bean.Anchor;
import com.jaldavia.service.api.home.bean.AnchorNoticeRoute;
import com.jaldavia.service.api.home.bean.BroadcastHis;
import com.jaldavia.service.api.home.bean.CommentNotice;
import com.jaldavia.service.api.home.bean.ConnectDTO;
import com.jaldavia.service.api.home.bean.ConnectData;
import com.jaldavia.service.api.home.bean.HallRoomBean;
import com.jaldavia.service.api.home.bean.HomeExchangeReward;
import com.jaldavia.service.api.home.bean.HomeGameMessage;
import com.jaldavia.service.api.home.bean.HomeHotBean;
import com.jaldavia.service.api.home.bean.HomeLiveTag;
import com.jaldavia.service.api.home.bean.HomeMomentInfo;
import com.jaldavia.service.api.home.bean.HomeRankInfo;
import com.jaldavia.service.api.home.bean.HomeRecommendData;
import com.jaldavia.service.api.home.bean.HomeTabBean;
import com.jaldavia.service.api.home.bean.HomeTopicConf;
import com.jaldavia.service.api.home.bean.HomeTopicInfo;
import com.jaldavia.service.api.home.bean.HomeTopicSquareInfo;
import com.jaldavia.service.api.home.bean.HomeVisitorNotice;
import com.jaldavia.service.api.home.bean.LobbyChatInfo;
import com.jaldavia.service.api.home.bean.RecommendRoomInfo;
import com.jaldavia.service.api.home.bean.VisitNoticeBean;
import com.jaldavia.service.api.room.bean.RecommendRoomBanner;
import com.jaldavia.service.api.room.bean.RoomTag;
import com.jaldavia.service.api.room.bean.RoomType;
import com.jaldavia.service.api.room.bean.RoomTypeInfo2;
import com.jaldavia.service.api.user.bean.HomeDailyPop;
import com.jaldavia.service.api.user.bean.HomeSignData;
import com.jaldavia.service.api.user.bean.MineShowBean;
import com.jaldavia.service.api.user.bean.ThreeBindResult;
import com.jaldavia.service.api.util.UrlWrapUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * Acts only as a namespace with no members of its own; every message is a public static nested
 * class, so one is built without an enclosing instance, for example new
 * HomeEvent.OnTalkMsgUpdate().
 */
public class HomeEvent {
    /**
     * The constructor takes the moment first and the position second, which is the reverse of the
     * field order; position is stored as given, with no range check.
     */
    public static class OnGetDynamicsSuccess {
        private int position;
        private HomeMomentInfo momentInfo;

        public OnGetDynamicsSuccess(HomeMomentInfo dynamicInfo, int pos) {
            this.momentInfo = dynamicInfo;
            this.position = pos;
        }

        public HomeMomentInfo getMomentInfo() {
            return momentInfo;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class OnGetDynamicsStateSuccess {
        private boolean dynamicsState;

        public OnGetDynamicsStateSuccess(boolean state) {
            this.dynamicsState = state;
        }

        public boolean isDynamicsState() {
            return dynamicsState;
        }
    }

    /**
     * A failure for moments that carries both text and a numeric code, unlike OnMomentFailed,
     * which keeps only the message.
     */
    public static class OnGetDynamicsFailed {
        private String message;
        private int code;

        public OnGetDynamicsFailed(String message, int code) {
            this.message = message;
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Keyed by a long moment id, so a receiver can match it to one moment; likeCount is stored
     * exactly as passed, with no check that it is zero or more.
     */
    public static class OnLikeDynamicsSuccess {
        private long dynamicsId;
        private int likeCount;

        public OnLikeDynamicsSuccess(long dynamicsId, int count) {
            this.dynamicsId = dynamicsId;
            this.likeCount = count;
        }

        public long getDynamicsId() {
            return dynamicsId;
        }

        public int getLikeCount() {
            return likeCount;
        }
    }

    /**
     * Same shape as OnLikeDynamicsSuccess but keyed by comment id; because the two are separate
     * types, a handler for one is not handed the other.
     */
    public static class OnLikeCommentSuccess {
        private long commentId;
        private int likeCount;

        public OnLikeCommentSuccess(long commentId, int likeCount) {
            this.commentId = commentId;
            this.likeCount = likeCount;
        }

        public long getCommentId() {
            return commentId;
        }

        public int getLikeCount() {
            return likeCount;
        }
    }

    public static class OnMomentFailed {
        private String message;

        public OnMomentFailed(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class OnGetMomentNoticeSuccess {
        private CommentNotice commentNotice;

        public OnGetMomentNoticeSuccess(CommentNotice commentNotice) {
            this.commentNotice = commentNotice;
        }

        public CommentNotice getCommentNotice() {
            return commentNotice;
        }
    }

    /**
     * Carries no fields, as does OnTalkMsgNumUpdate below; the type itself is the message, so any
     * data the receiver needs must come from elsewhere.
     */
    public static class OnTalkMsgUpdate {
    }

    public static class OnTalkMsgNumUpdate {
    }


    public static class OnGetRecommendRoomInfoSuccess {
        RecommendRoomInfo roomInfo;

        public OnGetRecommendRoomInfoSuccess(RecommendRoomInfo roomInfo) {
            this.roomInfo = roomInfo;
        }

        public RecommendRoomInfo getRoomInfo() {
            return roomInfo;
        }
    }

    /**
     * Holds one page of live tags; hasMore comes with it so a receiver can tell whether another
     * page may follow.
     */
    public static class OnGetTopTabsSuccess {
        /**
         * 直播标签列表
         */
        private List<HomeLiveTag> topTabs;

        private boolean hasMore;


        public OnGetTopTabsSuccess(List<HomeLiveTag> topTabs, boolean hasMore) {
            this.topTabs = topTabs;
            this.hasMore = hasMore;
        }

        /**
         * Returns a read-only view: add or remove on it throws UnsupportedOperationException, yet
         * changes the sender makes to the original list still show through. If topTabs was null,
         * Collections.unmodifiableList throws NullPointerException here.
         */
        public List<HomeLiveTag> getTopTabs() {
            return Collections.unmodifiableList(this.topTabs);
        }

        public boolean isHasMore() {
            return this.hasMore;
        }
    }

    public static class OnGetGameSuccess {
        private String gameId;
        private String gameName;

        public OnGetGameSuccess(String gameId, String gameName) {
            this.gameId = gameId;
            this.gameName = gameName;
        }

        public String getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }
    }

    /**
     * The payload is nested two generic levels deep, so a reader unwraps ConnectDTO and then
     * ConnectData to reach the AnchorNoticeRoute.
     */
    public static class OnAnchorNoticeRoute {
        private ConnectDTO<ConnectData<AnchorNoticeRoute>> connectData;

        public OnAnchorNoticeRoute(ConnectDTO<ConnectData<AnchorNoticeRoute>> connectData) {
            this.connectData = connectData;
        }

        public ConnectDTO<ConnectData<AnchorNoticeRoute>> getConnectData() {
            return connectData;
        }
    }

    public static class FamilyChannelMsgRefreshEvent {
    }

    public static class RefreshHomeMainPageTopViewEvent {
    }

    /**
     * Takes its Boolean result from CommonEvent through super(result) and adds an optional map of
     * extra values.
     */
    public static class CheckRoomOnLineEvent extends CommonEvent<Boolean> {
        /**
         * Null until setExtras is called, because the constructor never sets it; the map is kept
         * by reference, not copied.
         */
        private Map<String, Object> extras;

        public CheckRoomOnLineEvent(Boolean result) {
            super(result);
        }

        public Map<String, Object> getExtras() {
            return extras;
        }

        public void setExtras(Map<String, Object> extras) {
            this.extras = extras;
        }
    }

    public static class OnGetBannerSuccess {
        private HomeRankInfo rankInfo;

        public OnGetBannerSuccess(HomeRankInfo rankInfo) {
            this.rankInfo = rankInfo;
        }
    }

    public static class OnGetInterestedDataSuccess {
        private HomeRecommendData recommendData;

        public OnGetInterestedDataSuccess(HomeRecommendData recommendData) {
            this.recommendData = recommendData;
        }

        public HomeRecommendData getRecommendData() {
            return recommendData;
        }
    }

    /**
     * The constructor takes tagType first and then the list; the list is stored and returned by
     * reference.
     */
    public static class OnGetTagListSuccess {
        private int tagType;
        private List<HomeTabBean> tabs;

        public OnGetTagListSuccess(int tagType, List<HomeTabBean> tabs) {
            this.tabs = tabs;
            this.tagType = tagType;
        }

        public List<HomeTabBean> getTabs() {
            return tabs;
        }

        public int getTagType() {
            return tagType;
        }
    }

    public static class OnGetRecommendRoomEvent {
        private RoomTypeInfo2 roomTypeInfo;
        private RecommendRoomRsp roomRsp;
        private boolean loaded;

        /**
         * loaded is the first constructor argument although it is the last field; the room type
         * and the response are kept as passed, including null.
         */
        public OnGetRecommendRoomEvent(boolean loaded, RoomTypeInfo2 roomTypeInfo, RecommendRoomRsp roomRsp) {
            this.roomRsp = roomRsp;
            this.roomTypeInfo = roomTypeInfo;
            this.loaded = loaded;
        }

        public RecommendRoomRsp getRoomRsp() {
            return roomRsp;
        }

        public RoomTypeInfo2 getRoomTypeInfo() {
            return roomTypeInfo;
        }

        public boolean isLoaded() {
            return loaded;
        }
    }

    public static class OnGetHomeConfigSuccess {
        private HomeTopicConf topicConf;

        public OnGetHomeConfigSuccess(HomeTopicConf topicConf) {
            this.topicConf = topicConf;
        }

        public HomeTopicConf getTopicConf() {
            return topicConf;
        }
    }

    /**
     * Pairs with OnGetHomeTopicInfoFailed below, which carries no reason or code, so a failure
     * gives the receiver nothing to show beyond the fact itself.
     */
    public static class OnGetHomeTopicInfoSuccess {
        private List<HomeTopicInfo> topicInfos;

        public OnGetHomeTopicInfoSuccess(List<HomeTopicInfo> topicInfos) {
            this.topicInfos = topicInfos;
        }

        public List<HomeTopicInfo> getTopicInfos() {
            return topicInfos;
        }
    }

    public static class OnGetHomeTopicInfoFailed {
    }

    public static class OnGetTopicFollowSuccess {
        private HomeTopicSquareInfo topicSquareInfo;

        public OnGetTopicFollowSuccess(HomeTopicSquareInfo topicSquareInfo) {
            this.topicSquareInfo = topicSquareInfo;
        }

        public HomeTopicSquareInfo getTopicSquareInfo() {
            return topicSquareInfo;
        }
    }

    public static class OnGetMomentBannerSuccess {
        private List<BannerConfigInfo> banners;

        public OnGetMomentBannerSuccess(List<BannerConfigInfo> banners) {
            this.banners = banners;
        }

        public List<BannerConfigInfo> getBanners() {
            return banners;
        }
    }

    public static class OnShowGameSubsidy {
        private String subsidy;

        public OnShowGameSubsidy(String subsidy) {
            this.subsidy = subsidy;
        }

        public String getSubsidy() {
            return subsidy;
        }
    }

    /**
     * total is stored as passed and is not taken from the list size, so the two can differ; for
     * example, a page of 20 messages can come with a total of 57.
     */
    public static class OnGetGameMessageSuccess {
        private List<HomeGameMessage> gameMessages;
        private int total;

        public OnGetGameMessageSuccess(List<HomeGameMessage> gameMessages, int total) {
            this.gameMessages = gameMessages;
            this.total = total;
        }

        public int getTotal() {
            return total;
        }

    }

    /**
     * Unlike most messages here, it has only the default constructor and is filled through
     * setters. code stays 0, and msg and anchors stay null, until each is set.
     */
    public static class OnRecommendAnchor implements Serializable {
        private int code;
        private String msg;
        private ArrayList<Anchor> anchors;

        public ArrayList<Anchor> getAnchors() {
            return anchors;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public void setAnchors(ArrayList<Anchor> anchors) {
            this.anchors = anchors;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Describes a room, built empty and filled through setters; roomId, roomType and roomUid stay
     * 0, and scheme and enterScene stay null, until set.
     */
    public static class OnRecommendRoom implements Serializable {
        private long roomId;
        private String scheme;
        private int roomType;
        private long roomUid;
        private String enterScene;

        public String getEnterScene() {
            return enterScene;
        }

        public long getRoomId() {
            return roomId;
        }

        public int getRoomType() {
            return roomType;
        }

        public long getRoomUid() {
            return roomUid;
        }

        public String getScheme() {
            return scheme;
        }

        /**
         * Adds the given key/value pairs to the stored scheme through UrlWrapUtil, so setScheme
         * has to run first; with no scheme, the call changes nothing.
         */
        public void schemeWrap(Pair<String, String>... pairs) {
            // TextUtils.isEmpty is true for both null and a zero-length string, so either case
            // skips the rewrite rather than building a URL from nothing.
            if (!TextUtils.isEmpty(scheme)) {
                // Overwrites the field with the returned string, so a second call works on the
                // result of the first and the parameters build up.
                scheme = UrlWrapUtil.INSTANCE.appendParams(scheme, pairs);
            }
        }

        public void setEnterScene(String enterScene) {
            this.enterScene = enterScene;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public void setRoomUid(long roomUid) {
            this.roomUid = roomUid;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }

    /**
     * AppIndexShow and OnMineShow hold the same flag and bean; because they are separate types, a
     * receiver of one is not handed the other.
     */
    public static class AppIndexShow {
        private boolean show;
        private MineShowBean mineShow;

        public AppIndexShow(boolean show, MineShowBean mineShow) {
            this.mineShow = mineShow;
            this.show = show;
        }

        public MineShowBean getMineShow() {
            return mineShow;
        }

        public boolean isShow() {
            return show;
        }
    }

    public static class OnMineShow {
        private boolean show;
        private MineShowBean mineShow;

        public OnMineShow(boolean show, MineShowBean mineShow) {
            this.mineShow = mineShow;
            this.show = show;
        }

        public MineShowBean getMineShow() {
            return mineShow;
        }

        public boolean isShow() {
            return show;
        }
    }

    public static class OnLuckyCardInfo {
        private boolean cardShown;
        private boolean cardEnabled;
        private LuckyCard luckyCard;

        /**
         * The arguments come in the order show, card, enable, so the two booleans sit on either
         * side of the card and swapping them still compiles.
         */
        public OnLuckyCardInfo(boolean show, LuckyCard card, boolean enable) {
            this.luckyCard = card;
            this.cardShown = show;
            this.cardEnabled = enable;
        }

        public LuckyCard getLuckyCard() {
            return luckyCard;
        }

        public boolean isCardEnabled() {
            return cardEnabled;
        }
    }

    public static class ThreeBindInfo {
        @Nullable
        private ThreeBindResult bindResult;

        public ThreeBindInfo(@Nullable ThreeBindResult bindResult) {
            this.bindResult = bindResult;
        }

        @Nullable
        public ThreeBindResult getBindResult() {
            return bindResult;
        }
    }

    public static class DailyPop {
        private HomeDailyPop dailyPop;

        public DailyPop(HomeDailyPop dailyPop) {
            this.dailyPop = dailyPop;
        }

        public HomeDailyPop getDailyPop() {
            return dailyPop;
        }
    }

    public static class OnGetExchangeDataSuccess {
        private HomeExchangeReward exchangeReward;

        public OnGetExchangeDataSuccess(HomeExchangeReward exchangeReward) {
            this.exchangeReward = exchangeReward;
        }

        public HomeExchangeReward getExchangeReward() {
            return exchangeReward;
        }

    }

    public static class OnGetSignDataSuccess {
        private HomeSignData signData;

        public OnGetSignDataSuccess(HomeSignData signData) {
            this.signData = signData;
        }

        public HomeSignData getSignData() {
            return signData;
        }
    }

    public static class OnRecommendRoomBannerFetch {
        public static int FETCH_TYPE_1 = 1;
        public static int FETCH_TYPE_2 = 2;
        public static int FETCH_TYPE_3 = 3;
        public static int FETCH_TYPE_4 = 4;
        private int bannerIndex;
        private RecommendRoomBanner banner;

        /**
         * bannerIndex is stored as passed, with no check against the FETCH_TYPE values 1 to 4
         * declared above, and the banner may be null.
         */
        public OnRecommendRoomBannerFetch(int index, RecommendRoomBanner banner) {
            this.bannerIndex = index;
            this.banner = banner;
        }

        public RecommendRoomBanner getBanner() {
            return banner;
        }

        public int getBannerIndex() {
            return bannerIndex;
        }
    }

    /**
     * Built with no arguments; coupleId stays null until setCoupleId is called.
     */
    public static class OnCoupleChange {
        private String coupleId;

        public String getCoupleId() {
            return coupleId;
        }

        public void setCoupleId(String coupleId) {
            this.coupleId = coupleId;
        }
    }

    /**
     * Both arguments are Strings, so passing them in swapped order compiles without error.
     */
    public static class OnMicBand {
        private String firstMic;
        private String secondMic;

        public OnMicBand(String firstMic, String secondMic) {
            this.firstMic = firstMic;
            this.secondMic = secondMic;
        }

        public String getSecondMic() {
            return secondMic;
        }

        public String getFirstMic() {
            return firstMic;
        }
    }

    public static class OnRelationSort {
        private String relationSort;

        public OnRelationSort(String relationSort) {
            this.relationSort = relationSort;
        }
    }

    public static class OnGetRecommendBannerFailed {
    }

    public static class OnSquareTimeChange {
        private int squareTime;

        public OnSquareTimeChange(int squareTime) {
            this.squareTime = squareTime;
        }

        public int getSquareTime() {
            return squareTime;
        }
    }

    /**
     * index is stored as given next to the hot-room data, with no check against anything inside
     * the bean.
     */
    public static class OnGetHomeHotRoomSuccess {
        private HomeHotBean hotBean;
        private int index;

        public OnGetHomeHotRoomSuccess(HomeHotBean hotBean, int index) {
            this.hotBean = hotBean;
            this.index = index;
        }

        public HomeHotBean getHotBean() {
            return hotBean;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Carries only a numeric code, with no message text, unlike OnOpenRoomFailed.
     */
    public static class OnGetHomeHotRoomFailed {
        private int code;

        public OnGetHomeHotRoomFailed(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static class OnGetHomeAttentionSuccess {
        private List<HallRoomBean> attentionRooms;

        public OnGetHomeAttentionSuccess(List<HallRoomBean> attentionRooms) {
            this.attentionRooms = attentionRooms;
        }

        public List<HallRoomBean> getAttentionRooms() {
            return attentionRooms;
        }
    }

    public static class OnGetHomeAttentionFailed {
    }

    public static class OpenRoomSuccess {
        private long roomId;

        public OpenRoomSuccess(long roomId) {
            this.roomId = roomId;
        }

        public long getRoomId() {
            return roomId;
        }
    }

    /**
     * Adds the owner uid and room type to the room id that OpenRoomSuccess carries. The first two
     * constructor arguments are both long, so swapping roomId and ownerUid compiles.
     */
    public static class OpenRoomSuccessV3 {
        private long roomId;
        private long ownerUid;
        private int roomType;

        public OpenRoomSuccessV3(long roomId, long ownerUid, int roomType) {
            this.roomId = roomId;
            this.ownerUid = ownerUid;
            this.roomType = roomType;
        }

        public long getRoomId() {
            return roomId;
        }

        public long getOwnerUid() {
            return ownerUid;
        }

        public int getRoomType() {
            return roomType;
        }
    }

    public static class OpenRoomFailedV3 {
        private String message;
        private String detail;

        /**
         * This one-argument constructor leaves detail null; the two-argument constructor at the
         * end of the class sets both fields.
         */
        public OpenRoomFailedV3(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public String getDetail() {
            return detail;
        }

        public OpenRoomFailedV3(String message, String detail) {
            this.message = message;
            this.detail = detail;
        }
    }

    public static class OnOpenRoomFailed {
        private String message;
        private String detail;
        private int code;

        /**
         * The arguments come in the order message, code, detail, which differs from the field
         * order; message and detail are both Strings, so passing them in swapped positions
         * compiles.
         */
        public OnOpenRoomFailed(String message, int code, String detail) {
            this.message = message;
            this.code = code;
            this.detail = detail;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getDetail() {
            return detail;
        }
    }

    /**
     * Differs from QueryGetRoomTypeSuccess below only in its element type, RoomTag rather than
     * RoomType, with the list kept by reference.
     */
    public static class QueryGetRoomTypeByTagSuccess {
        private List<RoomTag> roomTags;

        public QueryGetRoomTypeByTagSuccess(List<RoomTag> roomTags) {
            this.roomTags = roomTags;
        }

        public List<RoomTag> getRoomTags() {
            return roomTags;
        }
    }

    public static class QueryGetRoomTypeSuccess {
        private List<RoomType> roomTypes;

        public QueryGetRoomTypeSuccess(List<RoomType> roomTypes) {
            this.roomTypes = roomTypes;
        }

        public List<RoomType> getRoomTypes() {
            return roomTypes;
        }
    }

    public static class OnGetSquareTopPrice {
        private int price;

        public OnGetSquareTopPrice(int price) {
            this.price = price;
        }

        public int getPrice() {
            return price;
        }
    }

    public static class OnLobbyChatInfoSuccess {
        private LobbyChatInfo chatInfo;

        public OnLobbyChatInfoSuccess(LobbyChatInfo chatInfo) {
            this.chatInfo = chatInfo;
        }

        public LobbyChatInfo getChatInfo() {
            return chatInfo;
        }
    }

    public static class OnLobbyChatInfoFailed {
    }

    public static class OnGetVisitNoticeSuccess {
        private HomeVisitorNotice visitorNotice;

        public OnGetVisitNoticeSuccess(HomeVisitorNotice visitorNotice) {
            this.visitorNotice = visitorNotice;
        }

        public HomeVisitorNotice getVisitorNotice() {
            return visitorNotice;
        }
    }

    public static class OnGetVisitNoticeFailed {
    }

    /**
     * OnVisitNoticeUpdate, OnVisitNoticeNum and OnAppScreenMsg carry no fields, so each type alone
     * is the message.
     */
    public static class OnVisitNoticeUpdate {
    }

    public static class OnVisitNoticeNum {
    }

    public static class OnAppScreenMsg {
    }

    public static class OnVisitNoticeMsg {
        private VisitNoticeBean visitNotice;

        public OnVisitNoticeMsg(VisitNoticeBean visitNotice) {
            this.visitNotice = visitNotice;
        }

        public VisitNoticeBean getVisitNotice() {
            return visitNotice;
        }
    }

    public static class OnBroadcastHisMsg {
        private BroadcastHis broadcastHis;

        public OnBroadcastHisMsg(BroadcastHis broadcastHis) {
            this.broadcastHis = broadcastHis;
        }

        public BroadcastHis getBroadcastHis() {
            return broadcastHis;
        }
    }

    public static class OnShowBaseWebViewDialogFragment {
        private Bundle args;

        /**
         * The Bundle is stored by reference, not copied, so values the sender puts into it later
         * are also seen through getArgs.
         */
        public OnShowBaseWebViewDialogFragment(Bundle args) {
            this.args = args;
        }

        public Bundle getArgs() {
            return args;
        }
    }

    public static class OnShowRankings {
        private String rankingType;
        private long roomId;
        private int rank;

        /**
         * The arguments come in the order rankingType, rank, roomId. An int passed where roomId
         * belongs widens to long without error, while a long passed for rank fails to compile, so
         * only one of the two swaps is caught.
         */
        public OnShowRankings(String rankingType, int rank, long roomId) {
            this.rankingType = rankingType;
            this.rank = rank;
            this.roomId = roomId;
        }

        public String getRankingType() {
            return rankingType;
        }

        public long getRoomId() {
            return roomId;
        }

        public int getRank() {
            return rank;
        }
    }
}
