/*
 * Value holders for room-related events, each a static nested class whose fields are filled by its
 * constructor or setters and read back through getters or public fields. The types share no state
 * and do not call one another, so each instance stands alone. The types filled by setters
 * (OnChairChange, OnPayVideoRoomSuccess, OnSetTicketSuccess, OnGetRecommendRoomTypeSuccess,
 * OnCloverRemind, OnGuideStep2Location, RefreshInviteListInfoEvent) need those setters called
 * before a receiver reads them, or it sees 0, false or null. Several types extend CommonEvent or
 * NetCBResultEvent and only forward their data to the parent constructor. Classes with no body
 * carry no data; their type alone is the signal.
 */
package com.jaldavia.service.api.room;

import com.base.core.bean.IMChatRoomMember;
import com.base.core.bean.VipProActivate;
import com.base.core.event.CommonEvent;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.net.NetCBResultEvent;
import com.base.core.redpacket.bean.ActionDialogInfo;
import com.jaldavia.service.api.app.AppVerifyCode;
import com.jaldavia.service.api.app.ExchangeAwardNotice;
import com.jaldavia.service.api.gift.bean.GiftFloatData;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.room.bean.AudioPkState;
import com.jaldavia.service.api.room.bean.LianMaiUser;
import com.jaldavia.service.api.room.bean.LiveGuest;
import com.jaldavia.service.api.room.bean.LiveCoverInfo;
import com.jaldavia.service.api.room.bean.LiveFinishData;
import com.jaldavia.service.api.room.bean.LiveMeRank;
import com.jaldavia.service.api.room.bean.LivePkData;
import com.jaldavia.service.api.room.bean.LivePkGiftData;
import com.jaldavia.service.api.room.bean.LivePkSeatUser;
import com.jaldavia.service.api.room.bean.LiveTag;
import com.jaldavia.service.api.room.bean.LiveTicket;
import com.jaldavia.service.api.room.bean.LiveVideoInfo;
import com.jaldavia.service.api.room.bean.ModuleRouteViewInfo;
import com.jaldavia.service.api.room.bean.MutingInfo;
import com.jaldavia.service.api.room.bean.RoomBgData;
import com.jaldavia.service.api.room.bean.RoomBlack;
import com.jaldavia.service.api.room.bean.RoomBossBullet;
import com.jaldavia.service.api.room.bean.RoomBoxValue;
import com.jaldavia.service.api.room.bean.RoomCommonActivityInfo;
import com.jaldavia.service.api.room.bean.RoomExpandInfo;
import com.jaldavia.service.api.room.bean.RoomFirstOnSeatAwardInfo;
import com.jaldavia.service.api.room.bean.RoomFirstSendGiftAwardInfo;
import com.jaldavia.service.api.room.bean.RoomGuildTabRsp;
import com.jaldavia.service.api.room.bean.RoomPkState;
import com.jaldavia.service.api.room.bean.RoomPlayList;
import com.jaldavia.service.api.room.bean.RoomPlayer;
import com.jaldavia.service.api.room.bean.RoomTag;
import com.jaldavia.service.api.room.bean.RoomTypeInfo;
import com.jaldavia.service.api.room.bean.RoomTypeInfo2;
import com.jaldavia.service.api.room.bean.RoomUserRank;
import com.jaldavia.service.api.room.bean.UserLevel;
import com.jaldavia.service.api.room.info.AnimInfo;
import com.jaldavia.service.api.room.info.RoomConsumeInfo;
import com.dalvenix.core.util.Json;

import java.util.HashMap;
import java.util.List;

/**
 * A container of nested event types. Each one only holds the values given to its constructor or
 * setters, and the only other logic is OnChairChange.isSpecial(), OnGetRoomTypeSuccess.b() and the two
 * toString methods. Lists and objects are stored by reference, not copied. The getter letters do
 * not follow constructor order, so check each type before reading a field.
 */
public class RoomEvent {

    /**
     * Has no fields or constructor, so every instance is the same; a receiver can only react to
     * the type itself.
     */
    public static class OnEnterRoomSuccess { }

    /**
     * getCode() returns the code and getReason() returns the reason.
     */
    public static class OnEnterRoomFailed {
        /**
         * Stored exactly as given, with no range or sign check, so 0 and negative codes reach
         * getCode() unchanged.
         */
        private int code;
        /**
         * A null reason is accepted and getReason() then returns null; no default text is put in
         * its place.
         */
        private String reason;

        public OnEnterRoomFailed(int code, String reason) {
            this.code = code;
            this.reason = reason;
        }

        public int getCode() {
            return code;
        }

        public String getReason() {
            return reason;
        }
    }

    /**
     * Like the other empty types here, it carries no data, so anything a receiver needs about the
     * room must come from elsewhere.
     */
    public static class OnRoomLeave { }

    public static class OnChairChange {
        /**
         * Only isSpecial() tests this value, against 2; 0, 1 or any other int gives false there.
         */
        private int type;
        private long userId;
        /**
         * Written by the one-argument constructor and by setState(), but this class has no getter
         * for it.
         */
        private int state;
        /**
         * Only setIndex() writes this field and no method in this class reads it.
         */
        private int index;

        /**
         * Leaves every field at 0. The sender fills userId, state and type through setUserId(), setState() and
         * setType() before posting; getUserId() reads userId and getType() reads type.
         */
        public OnChairChange() {}

        /**
         * Sets only state. userId, type and index stay 0, so getUserId() returns 0 and isSpecial() returns false
         * unless the setters run afterwards.
         */
        public OnChairChange(int state) {
            // Example: new OnChairChange(3) holds state 3, while getType() returns 0, getUserId()
            // returns 0 and isSpecial() returns false.
            this.state = state;
        }

        public long getUserId() {
            return userId;
        }

        public int getType() {
            return type;
        }

        /**
         * True only when type equals 2. type starts at 0 and changes only through setType(), so both
         * constructors give false here until setType() sets 2.
         */
        public boolean isSpecial() {
            return type==2;
        }

        /**
         * The parameter is named state, but its value goes into index; setState() is the method
         * that changes state.
         */
        public void setIndex(int state) {
            this.index = state;
        }

        /**
         * Overwrites any earlier id; there is no check for 0 or negative ids.
         */
        public void setUserId(long i) {
            this.userId = i;
        }

        public void setState(int i) {
            this.state = i;
        }

        /**
         * Example: setType(2) makes isSpecial() return true, and a later setType(1) makes it false
         * again, since the check reads the current value each time.
         */
        public void setType(int i) {
            this.type = i;
        }
    }

    public static class OnOwnerLeave { }

    public static class OnChairCharmUpdate { }

    /**
     * getNotice() returns the notice text and getType() returns the type, the reverse of constructor order.
     */
    public static class OnLiveNoticeSuccess {
        /**
         * Public, so a receiver can read or reassign it directly as well as through getType().
         */
        public int type;
        /**
         * Public and may be null; getNotice() returns whatever this field holds at the time of the
         * call.
         */
        public String notice;

        public OnLiveNoticeSuccess(int type, String notice) {
            this.type = type;
            this.notice = notice;
        }

        public String getNotice() {
            return notice;
        }

        public int getType() {
            return type;
        }

    }

    public static class OnChairKicout { }

    public static class OnSetAdminSuccess { }

    /**
     * Carries only the failure text; there is no code field, unlike OnEnterRoomFailed.
     */
    public static class OnSetAdminFailed {
        private String reason;

        public OnSetAdminFailed(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }

    /**
     * Keeps the user id as a String, while types such as OnKickoutMemberSuccess and
     * OnSitChairSucceedEvent use a long, so comparing ids across these events needs a conversion.
     */
    public static class OnAddAdminSuccess {
        private String userId;

        public OnAddAdminSuccess(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * Same shape as OnAddAdminSuccess: one String user id set once in the constructor and read
     * through getUserId().
     */
    public static class OnAddHostSuccess {
        private String userId;

        public OnAddHostSuccess(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * The user id is private with no setter, so it is fixed once the constructor returns.
     */
    public static class OnRemoveBlackSuccess {
        private String userId;

        public OnRemoveBlackSuccess(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * Holds the removed user's id as a String, exactly as given; an empty or null id is not
     * rejected.
     */
    public static class OnRemoveAdminSuccess {
        private String userId;

        public OnRemoveAdminSuccess(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * Same layout as OnRemoveAdminSuccess; the two types differ only in name, so receivers tell
     * them apart by type.
     */
    public static class OnRemoveHostSuccess {
        private String userId;

        public OnRemoveHostSuccess(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * The member list is stored as passed. A caller that changes it after posting changes what getMembers()
     * returns to receivers.
     */
    public static class OnGetUserListSuccess {
        /**
         * Public, so a receiver can reassign it; getMembers() returns whatever the field holds at
         * that moment, including null.
         */
        public List<IMChatRoomMember> members;

        public OnGetUserListSuccess(List<IMChatRoomMember> members) {
            this.members = members;
        }

        public List<IMChatRoomMember> getMembers() {
            return members;
        }
    }

    /**
     * Carries only the reason text for a failed member-list request; a null reason passes through.
     */
    public static class OnGetUserListFailed {
        private String reason;

        public OnGetUserListFailed(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class OnRoomShowTalkMessage {
        /**
         * Holds the RoomMessage reference given to the constructor; getMessage() hands back that
         * same reference.
         */
        private RoomMessage message;

        public OnRoomShowTalkMessage(RoomMessage message) {
            this.message = message;
        }

        public RoomMessage getMessage() {
            return message;
        }
    }

    public static class OnUpdateRoomInfoSuccess {
        /**
         * Set by both constructors but there is no getter for it, so receivers cannot read it
         * through this class.
         */
        private boolean publicRoom;
        /**
         * Set only by the two-argument constructor; the one-argument form leaves it null.
         */
        private String message;

        /**
         * This constructor leaves message null, so getMessage() returns null. Use the two-argument form
         * when receivers need the text.
         */
        public OnUpdateRoomInfoSuccess(boolean publicRoom) {
            this.publicRoom = publicRoom;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Both fields are set here; a null message is accepted and getMessage() returns null then.
         */
        public OnUpdateRoomInfoSuccess(boolean publicRoom, String message) {
            this.publicRoom = publicRoom;
            this.message = message;
        }
    }

    public static class OnUpdateRoomInfoFailed {
        private String reason;
        /**
         * Stored from the constructor's boolean but no getter reads it, so only getReason() is
         * visible to receivers.
         */
        private boolean needRetry;

        /**
         * The second parameter, named z, is the value stored into needRetry.
         */
        public OnUpdateRoomInfoFailed(String reason, boolean z) {
            this.reason = reason;
            this.needRetry = z;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class OnQueryManagerSuccess {
        /**
         * Holds the list given to the constructor; a null or empty list is accepted.
         */
        private List<RoomPlayer> managers;

        public OnQueryManagerSuccess(List<RoomPlayer> managers) {
            this.managers = managers;
        }

        public List<RoomPlayer> getManagers() {
            return managers;
        }
    }

    public static class OnQueryHostSuccess {
        /**
         * Same layout as OnQueryManagerSuccess, with the list read through getHosts().
         */
        private List<RoomPlayer> hosts;

        public OnQueryHostSuccess(List<RoomPlayer> hosts) {
            this.hosts = hosts;
        }

        public List<RoomPlayer> getHosts() {
            return hosts;
        }
    }

    public static class OnShowWishView { }

    public static class OnLoadBannerSuccess {
        /**
         * Holds the banner list as given; getBanners() returns that same list.
         */
        private List<ActionDialogInfo> banners;

        public OnLoadBannerSuccess(List<ActionDialogInfo> banners) {
            this.banners = banners;
        }

        public List<ActionDialogInfo> getBanners() {
            return banners;
        }
    }

    public static class OnQueryManagerFailed {
        private String reason;

        public OnQueryManagerFailed(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class OnQueryHostFailed {
        /**
         * Private with no getter, so the reason is set but not readable through this class, unlike
         * OnQueryManagerFailed.
         */
        private String reason;

        public OnQueryHostFailed(String reason) {
            this.reason = reason;
        }
    }

    public static class OnReportSuccess { }

    public static class OnQueryBlackSuccess {
        /**
         * A single RoomBlack object, not a list; it may be null and getRoomBlack() returns it
         * unchanged.
         */
        private RoomBlack roomBlack;

        public OnQueryBlackSuccess(RoomBlack roomBlack) {
            this.roomBlack = roomBlack;
        }

        public RoomBlack getRoomBlack() {
            return roomBlack;
        }
    }

    public static class OnDismissProcess { }

    public static class OnReportFailed { }

    public static class OnQueryBlackFailed {
        private String reason;

        public OnQueryBlackFailed(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class OnPkMsg {
        /**
         * Same shape as OnRoomShowTalkMessage; the two differ only in type, which tells receivers
         * which stream the message belongs to.
         */
        private RoomMessage message;

        public OnPkMsg(RoomMessage message) {
            this.message = message;
        }

        public RoomMessage getMessage() {
            return message;
        }
    }

    public static class OnRoomInfoUpdate { }

    public static class OnKickoutMemberSuccess {
        /**
         * Public long id; receivers may read the field or getUserId(), which returns the same
         * value.
         */
        public long userId;

        public OnKickoutMemberSuccess(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }
    }

    public static class OnKickoutMemberFailed {
        /**
         * Public, so it can be reassigned after construction; getReason() reads the field at call
         * time.
         */
        public String reason;
        /**
         * Stays 0 when the one-argument constructor is used.
         */
        public int code;

        /**
         * This constructor leaves code at 0. A receiver reading getCode() cannot tell this case from a
         * failure built with code 0 through the two-argument form.
         */
        public OnKickoutMemberFailed(String reason) {
            this.reason = reason;
        }

        public int getCode() {
            return code;
        }

        public String getReason() {
            return reason;
        }

        /**
         * Stores both values as given; use this form when the failure code matters to receivers.
         */
        public OnKickoutMemberFailed(String reason, int code) {
            this.reason = reason;
            this.code = code;
        }
    }

    public static class OnGetRoomTagSuccess {
        /**
         * The list of RoomTag is kept as given, and getTags() returns it.
         */
        private List<RoomTag> tags;

        public OnGetRoomTagSuccess(List<RoomTag> tags) {
            this.tags = tags;
        }

        public List<RoomTag> getTags() {
            return tags;
        }
    }

    public static class OnCharmChange {
        /**
         * The constructor parameter is named roomMessage but is stored here as message.
         */
        private RoomMessage message;

        public OnCharmChange(RoomMessage roomMessage) {
            this.message = roomMessage;
        }

        public RoomMessage getMessage() {
            return message;
        }
    }

    public static class OnInviteChair {
        /**
         * No bounds check, so an index outside the chairs that exist is stored without error.
         */
        private int chairIndex;

        public OnInviteChair(int chairIndex) {
            this.chairIndex = chairIndex;
        }

        public int getChairIndex() {
            return chairIndex;
        }
    }

    /**
     * getChairIndex() is the chair index and getTime() the time.
     */
    public static class OnChairTimeChange {
        private int chairIndex;
        private int time;

        /**
         * Both ints are stored unchanged; no unit is fixed here and a negative time is accepted.
         */
        public OnChairTimeChange(int chairIndex, int time) {
            this.chairIndex = chairIndex;
            this.time = time;
        }

        public int getChairIndex() {
            return chairIndex;
        }

        public int getTime() {
            return time;
        }
    }

    public static class OnUpdateShareItem { }

    /**
     * getSelfRank() is selfRank, getConsumeList() is the list and getTotalCount() is totalCount, which is not constructor order.
     * totalCount is passed separately and nothing here ties it to the list size.
     */
    public static class OnGetRoomConsumeSuccess {
        /**
         * totalCount is not derived from this list; for example, a list of 20 entries with
         * totalCount 150 is stored as is.
         */
        private List<RoomConsumeInfo> consumeList;
        private int totalCount;
        /**
         * Stored as given, so any value, including 0 or a negative, reaches getSelfRank().
         */
        private int selfRank;

        public OnGetRoomConsumeSuccess(List<RoomConsumeInfo> consumeList, int totalCount, int selfRank) {
            this.consumeList = consumeList;
            this.totalCount = totalCount;
            this.selfRank = selfRank;
        }

        public int getSelfRank() {
            return selfRank;
        }

        public List<RoomConsumeInfo> getConsumeList() {
            return consumeList;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }

    public static class OnGetRoomConsumeFailed { }

    public static class OnGetRoomBgSuccess {

        /**
         * Public, so it can be reassigned after construction; getBgData() reads the current value.
         */
        public RoomBgData bgData;

        public OnGetRoomBgSuccess(RoomBgData bgData) {
            this.bgData = bgData;
        }

        public RoomBgData getBgData() {
            return bgData;
        }
    }

    public static class OnGetTicketSuccess {
        /**
         * Public list of tickets; getTickets() returns this field as it stands when called.
         */
        public List<LiveTicket> tickets;

        public OnGetTicketSuccess(List<LiveTicket> tickets) {
            this.tickets = tickets;
        }

        public List<LiveTicket> getTickets() {
            return tickets;
        }
    }

    public static class OnGetTagSuccess {
        /**
         * Holds LiveTag items, a different element type from the RoomTag list in
         * OnGetRoomTagSuccess.
         */
        public List<LiveTag> tags;

        public OnGetTagSuccess(List<LiveTag> tags) {
            this.tags = tags;
        }

        public List<LiveTag> getTags() {
            return tags;
        }
    }

    public static class OnGetTicketFailed {
        /**
         * Public, so receivers may read it directly or through getReason().
         */
        public String reason;

        public OnGetTicketFailed(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class OnOpenVideoRoomSuccess {
        /**
         * Public long id, returned by getRoomId() unchanged.
         */
        public long roomId;

        public OnOpenVideoRoomSuccess(long roomId) {
            this.roomId = roomId;
        }

        public long getRoomId() {
            return roomId;
        }
    }

    /**
     * There is no constructor argument. payUrl is null until setPayUrl() is called, and getPayUrl() returns
     * whatever setPayUrl() stored last.
     */
    public static class OnPayVideoRoomSuccess {
        /**
         * Public, so assigning it directly has the same effect as calling setPayUrl().
         */
        public String payUrl;

        public String getPayUrl() {
            return payUrl;
        }

        /**
         * Overwrites any earlier value; passing null sets it back to null.
         */
        public void setPayUrl(String url) {
            this.payUrl = url;
        }
    }

    /**
     * Only the ticket comes through the constructor. count and ticketId read as 0 through getCount() and
     * getTicketId() until setCount() and setTicketId() set them.
     */
    public static class OnSetTicketSuccess {
        /**
         * Public, so it can also be set by direct assignment instead of setCount().
         */
        public int count;
        public long ticketId;
        /**
         * Set by the constructor; a null ticket is accepted and getTicket() returns null then.
         */
        public LiveTicket ticket;

        public OnSetTicketSuccess(LiveTicket ticket) {
            this.ticket = ticket;
        }

        public LiveTicket getTicket() {
            return ticket;
        }

        public int getCount() {
            return count;
        }

        public long getTicketId() {
            return ticketId;
        }

        /**
         * Overwrites the field with no range check; 0 or a negative count is stored as given.
         */
        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Stores the id as given; an id that differs from the ticket held in ticket is not
         * detected here.
         */
        public void setTicketId(long ticketId) {
            this.ticketId = ticketId;
        }
    }

    public static class OnGetRoomTypeSuccess {
        /**
         * May be null; b() checks for that before forwarding extras.
         */
        private RoomTypeInfo roomType;

        public OnGetRoomTypeSuccess(RoomTypeInfo roomType) {
            this.roomType = roomType;
        }

        public RoomTypeInfo getRoomType() {
            return roomType;
        }

        /**
         * The extras reach the room type only when one is present. With a null room type the map
         * is dropped without notice, and getRoomType() still returns null.
         */
        public void b(HashMap<String, Object> extras) {
            // This check is the only guard; extras itself is not checked, so a null map still
            // reaches setExtraParams() when a room type is present.
            if (roomType != null) {
                roomType.setExtraParams(extras);
            }
        }
    }

    /**
     * Only the recommendation comes through the constructor. tag stays null and selected stays
     * false until setTag() and setSelected() set them.
     */
    public static class OnGetRecommendRoomTypeSuccess {
        /**
         * false until setSelected(true) is called.
         */
        private boolean selected;
        /**
         * null until setTag() is called; any String, including an empty one, is stored as given.
         */
        private String tag;
        /**
         * Set once by the constructor; there is no setter, so it cannot be replaced later.
         */
        private HomeEvent.OnRecommendRoom recommendRoom;

        public OnGetRecommendRoomTypeSuccess(HomeEvent.OnRecommendRoom recommendRoom) {
            this.recommendRoom = recommendRoom;
        }

        public HomeEvent.OnRecommendRoom getRecommendRoom() {
            return recommendRoom;
        }

        public String getTag() {
            return tag;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Overwrites the previous tag; calling it twice keeps only the second value.
         */
        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * isCached() returns the cached flag exactly as passed in. Receivers use it to tell cached data from
     * other data; nothing here sets it on its own.
     */
    public static class OnGetRoomTypeSuccess2 {
        /**
         * May be null; a() returns whatever was passed to the constructor.
         */
        private RoomTypeInfo2 typeInfo;
        private boolean cached;

        public OnGetRoomTypeSuccess2(RoomTypeInfo2 typeInfo, boolean cached) {
            this.typeInfo = typeInfo;
            this.cached = cached;
        }

        /**
         * Returns the stored RoomTypeInfo2 with no null check or default.
         */
        public RoomTypeInfo2 a() {
            return typeInfo;
        }

        public boolean isCached() {
            return cached;
        }

    }

    /**
     * getCode() is code, getReason() is reason and getMessage() is message. reason and message are separate strings and
     * may differ.
     */
    public static class OnOpenVideoRoomFailed {
        private String reason;
        /**
         * Public while reason is private, so code can be read directly or through getCode().
         */
        public int code;
        /**
         * Public and separate from reason; the constructor stores both as given.
         */
        public String message;

        public OnOpenVideoRoomFailed(String reason, int code, String message) {
            this.reason = reason;
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getReason() {
            return reason;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class OnRoomOnlineNumberChange {
        /**
         * Public int set once by the constructor; no check keeps it at or above 0.
         */
        public int count;

        public OnRoomOnlineNumberChange(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    public static class OnShowMatchDialogFragment {
        /**
         * Stored as given; this class does not limit which type values are allowed.
         */
        private int type;

        public OnShowMatchDialogFragment(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class OnPayTicketFailed { }

    public static class OnPayTicketSuccess { }

    public static class OnShowPwdDialog { }

    public static class OnRoomPlayerComeIn {
        /**
         * A String id; a null or empty value is stored and returned as is.
         */
        private String userId;

        public OnRoomPlayerComeIn(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    /**
     * getPassword() returns the password string exactly as passed in.
     */
    public static class OnShowPwdTicketDialog {
        /**
         * Private with no setter, so the value is fixed once the constructor returns.
         */
        private String password;

        public OnShowPwdTicketDialog(String password) {
            this.password = password;
        }

        public String getPassword() {
            return password;
        }
    }

    public static class OnUpdateClubFan { }

    public static class OnHidePayDialog { }

    public static class OnLiveMuteUpdate { }

    public static class OnLianMaiUserUpdate2 {
        /**
         * Public, so receivers may read the field or getUser(), which returns the same reference.
         */
        public LianMaiUser user;

        public OnLianMaiUserUpdate2(LianMaiUser user) {
            this.user = user;
        }

        public LianMaiUser getUser() {
            return user;
        }
    }

    public static class OnLianMaiUserWaitUpdate { }

    public static class OnMultipleVideoFinish { }

    public static class OnClose1v1Video { }

    public static class OnMultipleVideoOpen { }

    public static class OnGetLianMaiUserSuccess {
        /**
         * Holds the LianMaiUser list as given; getUsers() returns that same list.
         */
        private List<LianMaiUser> users;

        public OnGetLianMaiUserSuccess(List<LianMaiUser> users) {
            this.users = users;
        }

        public List<LianMaiUser> getUsers() {
            return users;
        }
    }

    public static class OnRejectLianMaiSuccess { }

    /** The live room's guest (lian mai) list changed: its users, and second 1 when it closed. */
    public static class OnLiveGuestUpdate {
        /**
         * Final, so the LiveGuest reference cannot be replaced after construction; whether the
         * object itself can change depends on LiveGuest.
         */
        private final LiveGuest info;

        public OnLiveGuestUpdate(LiveGuest info) {
            this.info = info;
        }

        public LiveGuest getInfo() {
            return info;
        }
    }

    public static class OnGetLevelSuccess {
        /**
         * Public, so it can be reassigned; getUserLevel() returns the current value.
         */
        public UserLevel userLevel;

        public OnGetLevelSuccess(UserLevel userLevel) {
            this.userLevel = userLevel;
        }

        public UserLevel getUserLevel() {
            return userLevel;
        }
    }

    public static class OnSendTextSuccess { }

    public static class OnCoverChange {
        /**
         * Public field holding the LiveCoverInfo given to the constructor.
         */
        public LiveCoverInfo coverInfo;

        public OnCoverChange(LiveCoverInfo coverInfo) {
            this.coverInfo = coverInfo;
        }

        public LiveCoverInfo getCoverInfo() {
            return coverInfo;
        }
    }

    public static class OnChairCharmChange {
        /**
         * The one boolean passed in; isCharmChanged() returns it unchanged.
         */
        private boolean charmChanged;

        public OnChairCharmChange(boolean charmChanged) {
            this.charmChanged = charmChanged;
        }

        public boolean isCharmChanged() {
            return charmChanged;
        }
    }

    public static class OnGetLivePkDataSuccess {
        /**
         * Holds the LivePkData reference; a null value is accepted.
         */
        private LivePkData pkData;

        public OnGetLivePkDataSuccess(LivePkData pkData) {
            this.pkData = pkData;
        }

        public LivePkData getPkData() {
            return pkData;
        }
    }

    /**
     * getTime() returns the time and getSeatUser() returns the seat user, the reverse of constructor order.
     */
    public static class OnLivePkFirstBlood {
        /**
         * Private, while time is public; getSeatUser() is the only way to read it from outside.
         */
        private LivePkSeatUser seatUser;
        /**
         * Public long, returned by getTime() unchanged; no unit or range is fixed here.
         */
        public long time;

        public OnLivePkFirstBlood(LivePkSeatUser seatUser, long time) {
            this.seatUser = seatUser;
            this.time = time;
        }

        public long getTime() {
            return time;
        }

        public LivePkSeatUser getSeatUser() {
            return seatUser;
        }
    }

    public static class OnGetRoomPlayList {
        /**
         * No getter exists, so the list is stored but cannot be read through this class.
         */
        private List<RoomPlayList> playList;

        public OnGetRoomPlayList(List<RoomPlayList> playList) {
            this.playList = playList;
        }
    }

    public static class OnGetRoomGameSuccess { }

    public static class OnLivePkResult { }

    public static class OnCancelLianMicFailed {
        /**
         * Public reason text for a failed cancel request, readable directly or through
         * getReason().
         */
        public String reason;

        public OnCancelLianMicFailed(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class OnCancelLianMicSuccess { }

    public static class OnLivePkFinish { }

    /** The remote PK host joined the live channel (PkCtrl); the uid is in the session's VideoPkInfo.pkUid. */
    public static class OnLivePkUserJoined { }

    public static class OnLivePkGiftUpdate {
        /**
         * Public, so receivers may read giftData directly or through getGiftData().
         */
        public LivePkGiftData giftData;

        public OnLivePkGiftUpdate(LivePkGiftData giftData) {
            this.giftData = giftData;
        }

        public LivePkGiftData getGiftData() {
            return giftData;
        }
    }

    /**
     * getRemainTime() is the remaining time and getTotalTime() the total. Both are stored without a range check, so
     * nothing here keeps remaining within total.
     */
    public static class OnLivePkTimeChange {
        public int remainTime;
        public int totalTime;

        /**
         * Example: (30, 300) gives getRemainTime() 30 and getTotalTime() 300, and (400, 300) is
         * stored just the same.
         */
        public OnLivePkTimeChange(int remainTime, int totalTime) {
            this.remainTime = remainTime;
            this.totalTime = totalTime;
        }

        public int getRemainTime() {
            return remainTime;
        }

        public int getTotalTime() {
            return totalTime;
        }
    }

    public static class OnLivePkStartMsg {
        /**
         * The flag passed to the constructor; isStarted() returns it unchanged.
         */
        private boolean started;

        public OnLivePkStartMsg(boolean started) {
            this.started = started;
        }

        public boolean isStarted() {
            return started;
        }
    }

    public static class OnGetRoomStateSuccess { }

    public static class OnGetVideoInfoFailed { }

    public static class OnGetVideoInfoSuccess {
        /**
         * Public field for the LiveVideoInfo; getVideoInfo() returns it.
         */
        public LiveVideoInfo videoInfo;

        public OnGetVideoInfoSuccess(LiveVideoInfo videoInfo) {
            this.videoInfo = videoInfo;
        }

        public LiveVideoInfo getVideoInfo() {
            return videoInfo;
        }
    }

    public static class OnGetMeRankSuccess {
        /**
         * Private with no getter, so the rank data cannot be read through this class.
         */
        private LiveMeRank meRank;

        public OnGetMeRankSuccess(LiveMeRank meRank) {
            this.meRank = meRank;
        }
    }

    /**
     * getMessage() returns the message and getRoomId() returns the roomId. The constructor assigns them in the
     * opposite order, which makes no difference.
     */
    public static class OnLiveFinishEvent {
        private long roomId;
        private String message;

        public OnLiveFinishEvent(long roomId, String message) {
            this.message = message;
            this.roomId = roomId;
        }

        public String getMessage() {
            return message;
        }

        public long getRoomId() {
            return roomId;
        }
    }

    public static class OnLiveFinishSuccess {
        /**
         * Holds the LiveFinishData given to the constructor; getFinishData() returns it unchanged.
         */
        private LiveFinishData finishData;

        public OnLiveFinishSuccess(LiveFinishData finishData) {
            this.finishData = finishData;
        }

        public LiveFinishData getFinishData() {
            return finishData;
        }
    }

    /**
     * getCode() is code, getMessage() is message, getStatus() is status and getRoomId() is roomId. Note the two ints: code comes
     * from getCode() and status from getStatus().
     */
    public static class OnGetRoomTypeFailed {
        private String message;
        private int code;
        private long roomId;
        private int status;

        /**
         * Example: new OnGetRoomTypeFailed("msg", 500, 42L, 1) gives getCode() 500, getStatus() 1,
         * getRoomId() 42 and getMessage() "msg".
         */
        public OnGetRoomTypeFailed(String message, int code, long roomId, int status) {
            this.message = message;
            this.code = code;
            this.roomId = roomId;
            this.status = status;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public int getStatus() {
            return status;
        }

        public long getRoomId() {
            return roomId;
        }
    }

    public static class OnSetVideoQualitySuccess { }

    public static class OnSetVideoQualityFailed { }

    public static class OnShowVideoTipView {
        /**
         * Stored as given; the set of tip types is not limited by this class.
         */
        private int tipType;

        public OnShowVideoTipView(int tipType) {
            this.tipType = tipType;
        }

        public int getTipType() {
            return tipType;
        }
    }

    public static class OnFeedReportSuccess { }

    public static class OnFeedReportFailed {
        /**
         * Public reason for a failed feed report; null is accepted.
         */
        public String reason;

        public OnFeedReportFailed(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class OnGetPkStateSuccess {
        /**
         * Holds the RoomPkState given to the constructor; getPkState() returns it.
         */
        private RoomPkState pkState;

        public OnGetPkStateSuccess(RoomPkState pkState) {
            this.pkState = pkState;
        }

        public RoomPkState getPkState() {
            return pkState;
        }
    }

    public static class OnGetPkStateFailed {
        /**
         * Private with no getter, so this reason is not readable through this class.
         */
        private String reason;

        public OnGetPkStateFailed(String reason) {
            this.reason = reason;
        }
    }

    public static class OnPkValueUpdate { }

    public static class OnPkEndResult { }

    public static class OnPlayerCaptainState { }

    public static class OnAudioPkStart { }

    public static class OnAudioPkStop { }

    public static class OnRoomOwnerStateChange { }

    public static class OnAppActive {
        /**
         * The flag given to the constructor; isActive() returns it unchanged.
         */
        private boolean active;

        public OnAppActive(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }
    }

    public static class OnAppActiveV2 {
        /**
         * Unlike OnAppActive, this type has no getter, so the flag is stored but not readable
         * through it.
         */
        private boolean active;

        public OnAppActiveV2(boolean active) {
            this.active = active;
        }
    }

    public static class OnSitChairSucceedEvent {
        private long userId;
        /**
         * Stored by the constructor but no getter reads it.
         */
        private int chairIndex;
        /**
         * Set from the constructor's third argument and has no getter.
         */
        private String tag;

        /**
         * The third argument is stored as tag, next to the user id and chair index. getUserId() exposes
         * only the user id.
         */
        public OnSitChairSucceedEvent(long userId, int chairIndex, String str) {
            this.userId = userId;
            this.chairIndex = chairIndex;
            this.tag = str;
        }

        public long getUserId() {
            return userId;
        }
    }

    public static class OnLeaveChairSucceedEvent {
        /**
         * There is no getter for either field, so neither value can be read through this class.
         */
        private long userId;
        private int micIndex;

        public OnLeaveChairSucceedEvent(long userId, int micIndex) {
            this.userId = userId;
            // micIndex keeps the second argument as given, with no range check.
            this.micIndex = micIndex;
        }
    }

    /**
     * getStartTime() is startTime, getEndTime() is endTime and isMuted() is the muted flag. Both times are stored as given,
     * with no check that end follows start.
     */
    public static class OnMuteState {
        private boolean muted;
        private long startTime;
        private long endTime;

        /**
         * Example: (true, 1000L, 500L) is stored as is, so getStartTime() returns 1000 and
         * getEndTime() returns 500.
         */
        public OnMuteState(boolean muted, long startTime, long endTime) {
            this.muted = muted;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public boolean isMuted() {
            return muted;
        }
    }

    public static class OnSendMutingFailed {
        /**
         * Private reason text, returned by getReason(); null passes through.
         */
        private String reason;

        public OnSendMutingFailed(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }

    /**
     * getCount() returns the count and getUserId() returns the user id, the reverse of constructor order.
     */
    public static class OnSendMutingSuccess {
        private long userId;
        /**
         * Stored as given; a count of 0 or below is not rejected.
         */
        private int count;

        public OnSendMutingSuccess(long userId, int count) {
            this.userId = userId;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public long getUserId() {
            return userId;
        }
    }

    public static class OnQueryMutingFailed {
        /**
         * Private with no getter, so the reason stays inside the instance.
         */
        private String reason;

        public OnQueryMutingFailed(String reason) {
            this.reason = reason;
        }
    }

    public static class OnQueryMutingSuccess {
        /**
         * Holds the MutingInfo list as given; getMutingList() returns that same list.
         */
        private List<MutingInfo> mutingList;

        public OnQueryMutingSuccess(List<MutingInfo> mutingList) {
            this.mutingList = mutingList;
        }

        public List<MutingInfo> getMutingList() {
            return mutingList;
        }
    }

    public static class OnRoomCleanMsg {
        /**
         * The text given to the constructor; getMessage() returns it unchanged.
         */
        private String message;

        public OnRoomCleanMsg(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class OnLiveGuideShow {
        /**
         * The flag given to the constructor; isShow() returns it.
         */
        private boolean show;

        public OnLiveGuideShow(boolean show) {
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }
    }

    /**
     * The getters do not follow constructor order. getHeight() is height, getMicType() is micType, getMarginLeft() is
     * marginLeft, getMarginTop() is marginTop and getWidth() is width. Mixing up getHeight() and getWidth() swaps height and width.
     */
    public static class OnLiveGuideChairChange {
        public int micType;
        public int marginLeft;
        public int marginTop;
        public int width;
        public int height;

        /**
         * Every argument is stored without a check, so negative margins or sizes reach the getters
         * unchanged.
         */
        public OnLiveGuideChairChange(int micType, int marginLeft, int marginTop, int width, int height) {
            this.micType = micType;
            this.marginLeft = marginLeft;
            this.marginTop = marginTop;
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getMicType() {
            return micType;
        }

        public int getMarginLeft() {
            return marginLeft;
        }

        public int getMarginTop() {
            return marginTop;
        }

        public int getWidth() {
            return width;
        }

        @Override
        public String toString() {
            // Lists the fields in constructor order; for example (1, 10, 20, 80, 60) prints
            // {micType=1, marginLeft=10, marginTop=20, width=80, height=60}.
            return "{micType=" + micType + ", marginLeft=" + marginLeft + ", marginTop=" + marginTop + ", width=" + width + ", height=" + height + "}";
        }
    }

    public static class OnGuideChairChange {
        /**
         * The one flag set by the constructor; isChanged() returns it.
         */
        private boolean changed;

        public OnGuideChairChange(boolean changed) {
            this.changed = changed;
        }

        public boolean isChanged() {
            return changed;
        }
    }

    /**
     * index, left and top stay 0 until setIndex(), setLeft() and setTop() set them. getIndex() reads index, getLeft() reads left
     * and getTop() reads top, so getter and setter letters pair a/d, b/e and c/f.
     */
    public static class OnGuideStep2Location {
        public int left;
        public int top;
        public int index;

        /**
         * The only constructor takes nothing; the fields are public, so callers may also assign
         * left, top and index directly.
         */
        public OnGuideStep2Location() {}

        public int getIndex() {
            return index;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        /**
         * The get and set methods pair by name: setIndex() with getIndex(), setLeft() with
         * getLeft() and setTop() with getTop().
         */
        public void setIndex(int index) {
            this.index = index;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setTop(int top) {
            this.top = top;
        }
    }

    public static class OnQueryAudioRoomStateResult {
        /**
         * Holds the AudioPkState given to the constructor; getPkState() returns it unchanged.
         */
        private AudioPkState pkState;

        public OnQueryAudioRoomStateResult(AudioPkState pkState) {
            this.pkState = pkState;
        }

        public AudioPkState getPkState() {
            return pkState;
        }
    }

    /**
     * getRank() is rank, getScore() is score, getTotalCount() is totalCount and getUser() is the user, which is not constructor
     * order.
     */
    public static class OnRoomRankEvent {
        public RoomUserRank user;
        public int rank;
        public int totalCount;
        public int score;

        /**
         * Example: (user, 3, 50, 1200) gives getRank() 3, getTotalCount() 50 and getScore() 1200;
         * nothing checks that rank does not exceed totalCount.
         */
        public OnRoomRankEvent(RoomUserRank user, int rank, int totalCount, int score) {
            this.user = user;
            this.rank = rank;
            this.totalCount = totalCount;
            this.score = score;
        }

        public int getRank() {
            return rank;
        }

        public int getScore() {
            return score;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public RoomUserRank getUser() {
            return user;
        }
    }

    public static class OnVipProActaveEvent {
        /**
         * Public, so it can be read directly or through getVipProActivate().
         */
        public VipProActivate vipProActivate;

        public OnVipProActaveEvent(VipProActivate vipProActivate) {
            this.vipProActivate = vipProActivate;
        }

        public VipProActivate getVipProActivate() {
            return vipProActivate;
        }
    }

    /**
     * Carries the Json object as received, and getJson() returns that same instance.
     */
    public static class OnPublicScreenCallHiEvent {
        /**
         * Private with no setter, so the reference is fixed after construction.
         */
        private Json json;

        public OnPublicScreenCallHiEvent(Json json) {
            this.json = json;
        }

        public Json getJson() {
            return json;
        }
    }

    /**
     * Has no constructor arguments. remindTime, type and count read as 0 through getRemindTime(), getType() and getCount()
     * until setRemindTime(), setType() and setCount() set them, so set all three before posting.
     */
    public static class OnCloverRemind {
        /**
         * Public, so it can also be set by direct assignment instead of setType().
         */
        public int type;
        public int count;
        /**
         * A long, unlike type and count; stays 0 until setRemindTime() or a direct assignment sets
         * it.
         */
        public long remindTime;

        public long getRemindTime() {
            return remindTime;
        }

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        /**
         * Overwrites any earlier value; each setter here changes only its own field.
         */
        public void setRemindTime(long remindTime) {
            this.remindTime = remindTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }

    /**
     * getGiftId() is the gift id, getPayload() the payload, getQuantity() the quantity and getUserIds() the user id list. The list is
     * kept as given, so later changes by the caller show through getUserIds().
     */
    public static class SendGameGiftEvent {
        public String giftId;
        public List<String> userIds;
        public int quantity;
        /**
         * Private, while giftId, userIds and quantity are public; getPayload() is the only way to
         * read it from outside.
         */
        private String payload;

        /**
         * Stores all four values as given; an empty user list or a quantity of 0 is not rejected.
         */
        public SendGameGiftEvent(String giftId, List<String> userIds, int quantity, String payload) {
            this.giftId = giftId;
            this.userIds = userIds;
            this.quantity = quantity;
            this.payload = payload;
        }

        public String getGiftId() {
            return giftId;
        }

        public String getPayload() {
            return payload;
        }

        public int getQuantity() {
            return quantity;
        }

        public List<String> getUserIds() {
            return userIds;
        }

        @Override
        public String toString() {
            // Prints payload under the label playLoad; for example giftId "g1", userIds [u1, u2],
            // quantity 3 and payload "p" print SendGameGiftEvent{giftId='g1', userIds=[u1, u2],
            // quantity=3, playLoad='p'}, and a null String prints as 'null'.
            return "SendGameGiftEvent{" +
                    "giftId='" + giftId + '\'' +
                    ", userIds=" + userIds +
                    ", quantity=" + quantity +
                    ", playLoad='" + payload + '\'' +
                    '}';
        }
    }

    public static class OnAppVerifyCodeGet {
        /**
         * Private with no getter, so the AppVerifyCode is stored but not readable through this
         * class.
         */
        private AppVerifyCode verifyCode;

        public OnAppVerifyCodeGet(AppVerifyCode verifyCode) {
            this.verifyCode = verifyCode;
        }
    }

    public static class OnLiveRoomPermissionCheck {}

    public static class OnBossSeatStateUpdate {}

    public static class OnBossMicTypeUpdate {}

    public static class OnBossMicStateUpdate {}

    public static class OnBossBackground {}

    public static class OnBossPriceUpdate {}

    public static class OnBossCharmUpdate {}

    /**
     * getCount() returns the int count and getAmount() returns the long amount, the reverse of constructor order.
     */
    public static class OnBossInsufficientTip {
        private long amount;
        private int count;

        /**
         * Example: (500L, 2) gives getAmount() 500 and getCount() 2.
         */
        public OnBossInsufficientTip(long amount, int count) {
            this.amount = amount;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public long getAmount() {
            return amount;
        }
    }

    public static class OnBossRejectEvent {
        /**
         * The reason text given to the constructor; getReason() returns it.
         */
        private String reason;

        public OnBossRejectEvent(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class OnBossInsufficientDown {
        /**
         * Stored as given; a 0 or negative amount is not rejected.
         */
        private long amount;

        public OnBossInsufficientDown(long amount) {
            this.amount = amount;
        }

        public long getAmount() {
            return amount;
        }
    }

    /**
     * getUserId() is the user id as a String and getDuration() the duration as a long.
     */
    public static class OnBossKickEvent {
        private String userId;
        /**
         * A long stored as given; its unit is not fixed by this class.
         */
        private long duration;

        public OnBossKickEvent(String userId, long duration) {
            this.userId = userId;
            this.duration = duration;
        }

        public String getUserId() {
            return userId;
        }

        public long getDuration() {
            return duration;
        }
    }

    public static class OnBossDownEvent {}

    public static class OnBossUpEvent {}

    /**
     * getInviteMessage() is the invite text and getUserId() the inviting user's id as a long.
     */
    public static class OnShowBossInvite {
        private String inviteMessage;
        private long userId;

        /**
         * The parameter named message is stored into inviteMessage.
         */
        public OnShowBossInvite(String message, long userId) {
            this.inviteMessage = message;
            this.userId = userId;
        }

        public String getInviteMessage() {
            return inviteMessage;
        }

        public long getUserId() {
            return userId;
        }
    }

    public static class OnBossSwitchUpdate {}

    public static class OnUpdateBossInfo {}

    public static class OnBossBullet {
        /**
         * Public, so receivers may read the field or getBullet(), which returns the same
         * reference.
         */
        public RoomBossBullet bullet;

        public OnBossBullet(RoomBossBullet bullet) {
            this.bullet = bullet;
        }

        public RoomBossBullet getBullet() {
            return bullet;
        }
    }

    public static class OnSendTextFailed {
        private String reason;

        /**
         * The parameter named str is stored as reason.
         */
        public OnSendTextFailed(String str) {
            this.reason = str;
        }

        public String getReason() {
            return reason;
        }
    }

    public static class OnLevelUpgradeAnimation {
        /**
         * Public field for the AnimInfo given to the constructor.
         */
        public AnimInfo animInfo;

        public OnLevelUpgradeAnimation(AnimInfo animInfo) {
            this.animInfo = animInfo;
        }

        public AnimInfo getAnimInfo() {
            return animInfo;
        }
    }

    /**
     * isEnabled() returns the flag given to the constructor.
     */
    public static class OnRoomCharmSetEvent {
        /**
         * Private with no setter, so the flag is fixed once the constructor returns.
         */
        private boolean enabled;

        public OnRoomCharmSetEvent(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

    }

    /**
     * Empty like the other marker types; only its type tells receivers what changed.
     */
    public static class OnRoomModeUpdate {}

    public static class OnRoomMicModeChange {}



    public static class OnMovedChair {}

    /**
     * Adds no fields or getters; the Long goes to the CommonEvent constructor, so receivers read
     * it through whatever CommonEvent exposes.
     */
    public static class UserExitRoomEvent extends CommonEvent<Long> {

        /**
         * The boxed Long is forwarded unchanged and may be null.
         */
        public UserExitRoomEvent(Long aLong) {
            super(aLong);
        }
    }

    /**
     * Empty body; an instance carries no user or room data.
     */
    public static class UserStealthEnterRoomEvent {

    }

    /**
     * getUserId() returns the user id given to the constructor.
     */
    public static class SVIPPreventKickEvent {

        /**
         * Public long, also returned by getUserId().
         */
        public long userId;

        public SVIPPreventKickEvent(long userId){
            this.userId = userId;

        }

        public long getUserId() {
            return userId;
        }
    }

    public static class OnRemoteVideoStateChanged {

    }

    public static class RefreshOnMicCoupleInfoEvent {

    }

    public static class OnRoomGiftTreasureError {

    }

    /**
     * getTime() returns the int given to the constructor.
     */
    public static class OnRoomGiftTreasureTime {

        /**
         * Public int, set once by the constructor and returned by getTime().
         */
        public int time;

        /**
         * The parameter t is stored unchanged; no unit or range check is applied.
         */
        public OnRoomGiftTreasureTime(int t) {
           this.time = t;
        }

        public int getTime() {
            return time;
        }

    }

    public static class OnRoomGiftTreasureOpen {
        /**
         * Public, so it can be reassigned after construction; getGiftFloatData() reads the current
         * value.
         */
        public GiftFloatData giftFloatData;

        public OnRoomGiftTreasureOpen(GiftFloatData data) {
            this.giftFloatData = data;
        }

        public GiftFloatData getGiftFloatData() {
            return giftFloatData;
        }
    }

    /**
     * Empty marker type, as are the treasure End, Next, Start and Msg types below; each carries
     * only its type.
     */
    public static class OnRoomGiftTreasureUpdate {
    }

    public static class OnRoomGiftTreasureEnd {
    }

    public static class OnRoomGiftTreasureNext {
    }

    public static class OnRoomGiftTreasureStart {
    }

    public static class OnRoomGiftTreasureMsg {
    }


    /**
     * Forwards its Long to CommonEvent and adds nothing else.
     */
    public static class RefreshSendGiftTipsEvent extends CommonEvent<Long>{
        public RefreshSendGiftTipsEvent(Long data) {
            super(data);
        }
    }

    /**
     * Passes the ModuleRouteViewInfo to CommonEvent unchanged; this class keeps no copy of its
     * own.
     */
    public static class ShowInfoViewUnderGiftEffectLayerInRoom extends CommonEvent<ModuleRouteViewInfo>{

        public ShowInfoViewUnderGiftEffectLayerInRoom(ModuleRouteViewInfo data) {
            super(data);
        }
    }

    /**
     * The RoomTypeInfo2 goes to the CommonEvent constructor; unlike OnGetRoomTypeSuccess2 there is
     * no cached flag.
     */
    public static class OnGetRandomRoomSucEvent extends CommonEvent<RoomTypeInfo2>{

        public OnGetRandomRoomSucEvent(RoomTypeInfo2 data) {
            super(data);
        }
    }


    public static class OnReceiveCpInvite{
        /**
         * Private with no getter, so the user id is stored but not readable through this class.
         */
        private long userId;
        public OnReceiveCpInvite(long userId) {
           this.userId = userId;
        }
    }

    /**
     * visible is false until setVisible() sets it, so an event posted without calling setVisible() reads as not
     * visible.
     */
    public static class RefreshInviteListInfoEvent{

        /**
         * Defaults to false; only setVisible() changes it.
         */
        private boolean visible;

        public boolean isVisible(){
            return visible;
        }

        /**
         * Overwrites the flag; the last call before reading wins.
         */
        public void setVisible(boolean visible){
            this.visible = visible;
        }
    }

    /**
     * Adds nothing of its own; the success flag and the member list both go to the
     * NetCBResultEvent constructor.
     */
    public static class RecvOnlineUserListEvent extends NetCBResultEvent<List<IMChatRoomMember>>{
        public RecvOnlineUserListEvent(boolean result, List<IMChatRoomMember> imChatRoomMembers) {
            super(result, imChatRoomMembers);
        }
    }

    /**
     * A Boolean, not a boolean, so null can be passed and is forwarded to CommonEvent as is.
     */
    public static class RefreshInviteHintEvent extends CommonEvent<Boolean> {

        public RefreshInviteHintEvent(Boolean data) {
            super(data);
        }

    }

    /**
     * Forwards the IMChatRoomMember to CommonEvent unchanged.
     */
    public static class OnRoomAttenderHintEvent extends CommonEvent<IMChatRoomMember> {

        public OnRoomAttenderHintEvent(IMChatRoomMember data) {
            super(data);
        }
    }


    /**
     * Passes the result flag and the ExchangeAwardNotice to NetCBResultEvent; the notice may be
     * null.
     */
    public static class OnCoinExchangeNoticeEvent extends NetCBResultEvent<ExchangeAwardNotice>{
        public OnCoinExchangeNoticeEvent(boolean result, ExchangeAwardNotice data) {
            super(result, data);
        }
    }

    public static class UpdateRoomTalkFollowTipsStatusEvent{}

    public static class OnRefreshRoomExpandInfoEvent{}

    /**
     * Same pattern as the other NetCBResultEvent subclasses: result flag and RoomExpandInfo go to
     * the parent constructor.
     */
    public static class OnGetRoomExpandInfoSucEvent extends NetCBResultEvent<RoomExpandInfo>{
        public OnGetRoomExpandInfoSucEvent(boolean result, RoomExpandInfo data) {
            super(result, data);
        }
    }

    public static class OnScreenChange {

    }

    /**
     * isEnabled() returns the flag given to the constructor.
     */
    public static class OnRoomScreenCapUpdate{

        /**
         * Private with no setter, so it keeps the constructor's value for the life of the
         * instance.
         */
        private boolean enabled;

        public OnRoomScreenCapUpdate(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

    }

    public static class OnCommonActivityUpdate{
    }

    /**
     * Holds the same RoomBoxValue type as OnBoxVauleChange; receivers tell the two apart only by
     * event type.
     */
    public static class OnBoxDrawChange{
        public RoomBoxValue boxValue;

        public OnBoxDrawChange(RoomBoxValue boxValue) {
            this.boxValue = boxValue;
        }

        public RoomBoxValue getBoxValue() {
            return boxValue;
        }
    }

    public static class OnBoxVauleChange {

        /**
         * Public, so it can be read directly or through getBoxValue().
         */
        public RoomBoxValue boxValue;

        public OnBoxVauleChange(RoomBoxValue boxValue) {
            this.boxValue = boxValue;
        }

        public RoomBoxValue getBoxValue() {
            return boxValue;
        }
    }

    /**
     * getType() returns the type and getEffectName() returns the effect name, the reverse of constructor order.
     */
    public static class OnShowAnimEffectEvent {

        public String effectName;
        public int type;

        /**
         * Both values are stored as given; a null effect name is accepted.
         */
        public OnShowAnimEffectEvent(String effectName, int type) {
            this.effectName = effectName;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getEffectName() {
            return effectName;
        }
    }

    public static class OnRoomCommonActivityRefreshEvent{
        /**
         * Public field for the RoomCommonActivityInfo given to the constructor.
         */
        public RoomCommonActivityInfo activityInfo;

        public OnRoomCommonActivityRefreshEvent(RoomCommonActivityInfo activityInfo) {
            this.activityInfo = activityInfo;
        }

        public RoomCommonActivityInfo getActivityInfo() {
            return activityInfo;
        }
    }

    public static class OnChangeScreenRecordingFailed {

    }

    public static class OnAddRoomBlackSuccess{

    }

    public static class OnUpdateFunctionConfigEvent {

    }

    /**
     * getSeatNo() is the seat number, getAwardInfo() the award info and getGiftCount() the gift count, which is not constructor
     * order.
     */
    public static class OnShowFirstOnSeatAwardTipsEvent {

        private int seatNo;
        private int giftCount;
        private RoomFirstOnSeatAwardInfo awardInfo;

        /**
         * Example: (2, 5, info) gives getSeatNo() 2, getGiftCount() 5 and getAwardInfo() info; no
         * check ties the seat number to any seat count.
         */
        public OnShowFirstOnSeatAwardTipsEvent(int seatNo, int giftCount, RoomFirstOnSeatAwardInfo awardInfo){
            this.seatNo = seatNo;
            this.giftCount = giftCount;
            this.awardInfo = awardInfo;
        }

        public int getSeatNo() {
            return seatNo;
        }

        public RoomFirstOnSeatAwardInfo getAwardInfo() {
            return awardInfo;
        }

        public int getGiftCount() {
            return giftCount;
        }
    }

    public static class  CloverSendEvent{

    }

    /**
     * Forwards the result flag and a Long to NetCBResultEvent; the Long may be null.
     */
    public static class FirstSendGiftResultEvent extends NetCBResultEvent<Long>{
        public FirstSendGiftResultEvent(boolean result, Long data) {
            super(result, data);
        }
    }

    /**
     * Passes the result flag and RoomFirstSendGiftAwardInfo to NetCBResultEvent unchanged.
     */
    public static class GetFirstSendGiftAwardTextV2 extends NetCBResultEvent<RoomFirstSendGiftAwardInfo>{
        public GetFirstSendGiftAwardTextV2(boolean result, RoomFirstSendGiftAwardInfo data) {
            super(result, data);
        }
    }

    /**
     * The data type here is RoomGuildTabRsp, not an award info type, so receivers must read it as
     * that class.
     */
    public static class GetFirstSendGiftAwardResultEvent extends NetCBResultEvent<RoomGuildTabRsp>{
        public GetFirstSendGiftAwardResultEvent(boolean result, RoomGuildTabRsp data) {
            super(result, data);
        }
    }

    /**
     * Forwards the result flag and RoomFirstOnSeatAwardInfo, the same data type that
     * OnShowFirstOnSeatAwardTipsEvent holds.
     */
    public static class GetFirstOnSeatAwardResultEvent extends NetCBResultEvent<RoomFirstOnSeatAwardInfo>{
        public GetFirstOnSeatAwardResultEvent(boolean result, RoomFirstOnSeatAwardInfo data){
            super(result, data);
        }
    }

}
