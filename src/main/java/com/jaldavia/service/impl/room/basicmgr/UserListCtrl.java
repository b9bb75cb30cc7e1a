/*
 * Keeps the room's online-member list, mute list and presence sets in the shared roomSession
 * current, and turns member activity into events for the rest of the app. When IM info arrives,
 * onIMInfo schedules initPlayerLists, which loads the first page of online members and, for video
 * rooms, the mute list. EventBus subscribers then patch those collections as players join, leave
 * or are muted. Network replies arrive in RetrofitManager callbacks and are published through
 * CoreUtils.send or LiveDataBus. Entries are queued and delayed on the worker handler before
 * handlePlayerComeIn raises hints and hands the message to the talk controller.
 */
package com.jaldavia.service.impl.room.basicmgr;

import com.base.core.BaseApp;
import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.base.LiveDataBus;
import com.base.core.bean.IMChatRoomMember;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.im.custom.bean.message.RoomCallHiData;
import com.base.core.medal.bean.QueryUsersWearMedalsRsp;
import com.base.core.room.talk.RoomTalkEvent;
import com.jaldavia.core.im.IMReportResult;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.LocalStorageManager;
import com.jaldavia.service.api.ServiceConstant;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.connect.PlayerEvent;
import com.jaldavia.service.api.custommessage.RoomScreenAttachment;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.bean.RoomInviteValidData;
import com.jaldavia.service.api.room.bean.RoomScreen;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.api.room.info.SettingInfo;
import com.jaldavia.service.api.room.manager.IUserListCtrl;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.impl.R;
import com.google.common.base.Joiner;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.ListUtils;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Room-scoped controller; every collection it changes belongs to roomSession.getUserListInfo(),
 * which is shared with other controllers through BaseCtrl.
 */
public class UserListCtrl extends BaseCtrl implements IUserListCtrl {
    private static final String TAG = "UserListCtrl";

    /**
     * Asks the server for the current room's muted members, authenticated with my uid and ticket.
     * On success, each returned uid is appended to the mute id list without clearing it first, so
     * earlier entries stay. A failed or empty reply is only logged.
     */
    public void fetchMutePlayerList() {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("room_id", roomSession.getRoomInfo().getRoomId() + "");
        params.put("uid", getMyUidString());
        params.put("ticket", getToken());
        RetrofitManager.getInstance().get(UriProvider.getRoomMuteListUrl(), params,
            new RetrofitManager.MyCallBack<IMReportResult<List<IMChatRoomMember>>>() {
                @Override
                public void onResponse(IMReportResult<List<IMChatRoomMember>> response) {
                    L.debug(TAG, "queryMutePlayerList response: " + response.getErrno());
                    // An empty data list is treated like a failure: nothing is added and only the
                    // error message is logged.
                    if (response.isSuccess() && !ListUtils.isEmpty(response.getData())) {
                        for (IMChatRoomMember member : response.getData()) {
                            roomSession.getUserListInfo().getMuteIdList().add(member.getUid());
                        }
                    } else {
                        L.infof(TAG, "queryMutePlayerList onResponse msg: ", response.getErrmsg());
                    }
                }

                @Override
                public void onError(Exception error) {
                    L.error(TAG, "queryMutePlayerList onError:", error);
                }
            });
    }

    /**
     * Runs the request on the worker handler instead of the caller's thread; pageCount is passed
     * as the helper's first argument, pageSize.
     */
    @Override
    public void queryUserList(int start, int pageCount, boolean needMedal) {
        L.infof(TAG, "requestPlayerList start: %d, pageCount: %d, roomId: %d", start, pageCount,
            roomSession.getRoomInfo().getRoomId());
        getWorkerHandler().post(() -> requestPlayerListPage(pageCount, start, needMedal));
    }

    /**
     * Fetches one page of online members. With needMedal set and a non-empty page, a second
     * request adds worn medals before the list is published. Every path that has members clears
     * the session user list, fills it with this page and sends OnGetUserListSuccess. A page with
     * no members sends OnGetUserListFailed with the server message.
     */
    private void requestPlayerListPage(int pageSize, int start, final boolean needMedal) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", String.valueOf(getRoomId()));
        params.put("limit", pageSize + "");
        params.put("start", String.valueOf(start));
        RetrofitManager.getInstance().get(RoomUriProvider.getOnlineListUri(), params,
            new RetrofitManager.MyCallBack<IMReportResult<List<IMChatRoomMember>>>() {
                @Override
                public void onResponse(final IMReportResult<List<IMChatRoomMember>> response) {
                    L.debug(TAG, "requestPlayerList onResponse isSuccess: " + response.isSuccess());
                    List<IMChatRoomMember> data = response.getData();
                    // Medals are only requested when asked for and when there are members to look
                    // up; otherwise the page is published as it came.
                    if (needMedal && data != null && !data.isEmpty()) {
                        Map<String, String> params = ParamUtil.getDefaultParam();
                        List<String> uids = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            uids.add(data.get(i).getUid() + "");
                        }
                        // Member uids are sent as one comma-separated string; members 11 and 12
                        // give "11,12".
                        params.put("uids", Joiner.on(",").join(uids));
                        RetrofitManager.getInstance().post(NewUrl.getUserWearMedalsUrl(), params,
                            new RetrofitManager.MyCallBack<ServiceResult<QueryUsersWearMedalsRsp>>() {
                                // A failed medal request does not fail the page: the members are
                                // still published, just without medals.
                                @Override
                                public void onError(Exception error) {
                                    if (!ListUtils.isEmpty(response.getData())) {
                                        roomSession.getUserListInfo().getUserList().clear();
                                        roomSession.getUserListInfo().getUserList().addAll(response.getData());
                                        CoreUtils.send(new RoomEvent.OnGetUserListSuccess(response.getData()));
                                    } else {
                                        L.warnf(TAG, "requestPlayerList onResponse message:", response.getErrmsg());
                                        CoreUtils.send(new RoomEvent.OnGetUserListFailed(response.getErrmsg()));
                                    }
                                }

                                @Override
                                public void onResponse(ServiceResult<QueryUsersWearMedalsRsp> response1) {
                                    // A medal reply that is unsuccessful, empty or has no medals
                                    // map is routed to onError(null), which publishes the members
                                    // without medals.
                                    if (!response1.isSuccess() || response1.getData() == null || response1.getData().getMedalsMap() == null) {
                                        onError(null);
                                        return;
                                    }
                                    if (!ListUtils.isEmpty(response.getData())) {
                                        // Each member's medals are looked up in the map by uid; a
                                        // member missing from the map gets whatever the map
                                        // returns for an absent key.
                                        for (int i = 0; i < data.size(); i++) {
                                            IMChatRoomMember member = response.getData().get(i);
                                            response.getData().get(i).setMedals(response1.getData().getMedalsMap().get(member.getUid()));
                                        }
                                        roomSession.getUserListInfo().getUserList().clear();
                                        roomSession.getUserListInfo().getUserList().addAll(response.getData());
                                        CoreUtils.send(new RoomEvent.OnGetUserListSuccess(response.getData()));
                                    } else {
                                        L.warnf(TAG, "requestPlayerList onResponse message:", response.getErrmsg());
                                        CoreUtils.send(new RoomEvent.OnGetUserListFailed(response.getErrmsg()));
                                    }
                                }
                            });
                    } else {
                        // Path without medals; it applies the same replace-and-publish rule as the
                        // medal branch.
                        if (!ListUtils.isEmpty(response.getData())) {
                            roomSession.getUserListInfo().getUserList().clear();
                            roomSession.getUserListInfo().getUserList().addAll(response.getData());
                            CoreUtils.send(new RoomEvent.OnGetUserListSuccess(response.getData()));
                        } else {
                            L.warnf(TAG, "requestPlayerList onResponse message:", response.getErrmsg());
                            CoreUtils.send(new RoomEvent.OnGetUserListFailed(response.getErrmsg()));
                        }
                    }

                }

                @Override
                public void onError(Exception error) {
                    // Transport failure: the event carries the exception's message as the failure
                    // text.
                    L.error(TAG, "onError:", error);
                    CoreUtils.send(new RoomEvent.OnGetUserListFailed(error.getMessage()));
                }
            });
    }

    /**
     * Loads the first 100 online members without medals; the mute list is fetched only for video
     * rooms.
     */
    private void initPlayerLists() {
        queryUserList(0, 100, false);
        if (!roomSession.getRoomInfo().isVideoRoom()) {
            return;
        }
        fetchMutePlayerList();
    }

    /**
     * Linear scan of the mute id list; a userId of zero or below always gives false, even if such
     * a value is in the list.
     */
    @Override
    public boolean isUserMuted(long userId) {
        boolean isMute = false;
        for (long arg : roomSession.getUserListInfo().getMuteIdList()) {
            if (userId > 0 && arg == userId) {
                isMute = true;
                break;
            }
        }
        return isMute;
    }

    /**
     * Sends a greeting to userId in the current room. On success, the returned data is tagged with
     * the target uid and posted on the "ROOM_SAY_HI" LiveDataBus channel. On failure, the server
     * message, or a generic "say hi failed" string on a transport error, is sent as a
     * CommonMessage.
     */
    @Override
    public void sayHi(long userId) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("toUid", String.valueOf(userId));
        RetrofitManager.getInstance().get(NewUrl.getCallHiUrl(), params,
            new RetrofitManager.MyCallBack<ServiceResult<RoomInviteValidData>>() {
                @Override
                public void onError(Exception error) {
                    L.error(TAG, "sayHi onError:", error);
                    // Transport errors are also reported through the app log controller together
                    // with the request URL.
                    SC.get(IAppSvr.class).getLogCtrl().reportError(
                        "errorMsg:" + error.getMessage() + " url:" + NewUrl.getCallHiUrl(),
                        "class:UserListCtrl,fun:sayHi num:" + 353);
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getString2(R.string
                        .say_hi_failed)));
                }

                @Override
                public void onResponse(ServiceResult<RoomInviteValidData> response) {
                    L.debug(TAG, "sayHi response: " + response.getMessage());
                    if (response.isSuccess()) {
                        RoomInviteValidData data = response.getData();
                        data.setUid(userId);
                        LiveDataBus.INSTANCE.with("ROOM_SAY_HI").postValue(data);
                    } else {
                        L.infof(TAG, "sayHi onResponse msg: ", response.getMessage());
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getMessage()));
                    }
                }
            });
    }

    @Subscribe
    public void onExitRoom(ConnectEvent.OnPlayerExitRoom event) {
        CoreUtils.send(new RoomEvent.OnRoomOnlineNumberChange(event.getExitType()));
        List<IMChatRoomMember> chatRoomMemberList = roomSession.getUserListInfo().getUserList();
        // Only the first matching member is removed. Breaking right after list.remove keeps the
        // iterator from being advanced after the list has changed under it.
        if (chatRoomMemberList.size() > 0) {
            Iterator<IMChatRoomMember> iterator = chatRoomMemberList.iterator();
            while (iterator.hasNext()) {
                IMChatRoomMember member = iterator.next();
                long uid = JavaUtil.parseLong(member.getAccount());
                // Members whose account parses to zero or below are never matched.
                if (uid > 0 && uid == JavaUtil.parseLong(event.getPlayerId())) {
                    chatRoomMemberList.remove(member);
                    break;
                }
            }
        }
        // The leaving uid is dropped from both the invite-available set and the online records, so
        // later entry hints treat them as new.
        Set<Long> userAvailableList = roomSession.getUserListInfo().getOnLineAvailableUserList();
        long userId = JavaUtil.parseLong(event.getPlayerId());
        if (userAvailableList.contains(userId)) {
            userAvailableList.remove(userId);
        }

        Set<Long> onlineUserRecords = roomSession.getUserListInfo().getOnlineUserRecords();
        if (onlineUserRecords.contains(userId)) {
            onlineUserRecords.remove(userId);
        }
        boolean isShowHint = LocalStorageManager.INSTANCE.getUserBoolean(
            "keyMessageNotifyHint", false);
        // The hint refresh needs the user's notify-hint setting (default off), a leaver who is not
        // me, and a leaver not seated on a chair.
        if (isShowHint) {
            if (userId != SC.get(IUserService.class).getProfile().getUserInfo()
                .getUid()) {
                if (!roomSession.getChairsInfo().isOnChair(userId)) {
                    if (!onlineUserRecords.contains(userId)) {
                        CoreUtils.send(new RoomEvent.RefreshInviteHintEvent(null));
                    }
                }
            }
        }
        CoreUtils.send(new RoomEvent.UserExitRoomEvent(userId));
    }

    @Subscribe
    public void onLiveMuteChange(ConnectEvent.OnLiveMuteChange event) {
        IMChatRoomMember chatRoomMember = event.getMember();
        if (chatRoomMember != null) {
            L.infof(TAG, "onLiveMuteChange uid = %s, mute = %b", chatRoomMember.getUid(), event.isMuted());
            if (event.isMuted()) {
                roomSession.getUserListInfo().getMuteIdList().add(chatRoomMember.getUid());
                if (chatRoomMember.getUid() == getMyUid()) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getString2(R.string.room_you_are_muted)));
                }
            } else {
                roomSession.getUserListInfo().getMuteIdList().remove(chatRoomMember.getUid());
                if (chatRoomMember.getUid() == getMyUid()) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getString2(R.string.room_you_are_unmuted)));
                }
            }
        }
    }

    /**
     * Runs on a background thread for each player-entry message; the message is marked with talk
     * type 8 before parsing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPlayerChange(PlayerEvent.OnPlayerChange event) {
        L.info(TAG, "onPlayerChange");
        RoomMessage roomMessage = event.getMessage();
        roomMessage.setTalkType(8);
        try {
            Json jsonData = event.getJson();
            Json jMember = jsonData.getJson("member");
            // The "member" object is re-parsed into IMChatRoomMember. online_num and timestamp (0
            // when absent) are copied onto it, and the count is broadcast first.
            IMChatRoomMember chatRoomMember = JsonParserUtil.fromJson(String.valueOf(jMember), IMChatRoomMember.class);
            int onlineNum;
            onlineNum = jsonData.getInt("online_num");
            long timestamp;
            timestamp = jsonData.getLong("timestamp", 0);
            CoreUtils.send(new RoomEvent.OnRoomOnlineNumberChange(onlineNum));
            if (chatRoomMember != null) {
                chatRoomMember.setOnline_num(onlineNum);
                chatRoomMember.setTimestamp(timestamp);
                roomMessage.setImChatRoomMember(chatRoomMember);
                // The cached member list stops growing at 500 entries, but entry handling below
                // still runs for members beyond that limit.
                int MAX_MEMBER_COUNT = 500;
                if (roomSession.getUserListInfo().getUserList().size() < MAX_MEMBER_COUNT) {
                    roomSession.getUserListInfo().getUserList().add(chatRoomMember);
                }
                boolean isMe = Objects.equals(chatRoomMember.getAccount(), getMyUidString());
                //个人进入房间延迟回调
                long delay = isMe ? 500 : 300;
                // On a rejoin, my entry only updates the list and count; no hint or chat message
                // follows.
                if (isMe && roomSession.getRoomTicket().isRejoin()) {//自己重新进入房间，且不需要处理了
                    return;
                }
                // Stealth entries are never queued or shown. Only my own stealth entry produces a
                // delayed UserStealthEnterRoomEvent on the main thread.
                if (chatRoomMember.isStealth()) {//如果是隐身用户
                    if (isMe) {
                        CoreUtils.runInMainThreadDelay(UserListCtrl::postStealthEnterRoom, delay);
                    }
                    return;
                }
                // The member is queued for entry display before the delayed handling runs.
                roomSession.getUserListInfo().getMemberComeMsgQueue().offer(chatRoomMember);
                getWorkerHandler().executeDelayed(() -> handlePlayerComeIn(chatRoomMember, roomMessage), delay);
            }
        } catch (Exception e) {
            // Any exception in the block is logged and the rest of the handling is skipped. A
            // count change already sent stays sent.
            L.exception(TAG, "onPlayerChange：", e);
        }
    }

    /**
     * Static so it can be used as a method reference for the delayed main-thread post.
     */
    private static void postStealthEnterRoom() {
        CoreUtils.send(new RoomEvent.UserStealthEnterRoomEvent());
    }

    /**
     * Announces the entry, then decides whether the newcomer counts as invitable. Guests (def_user
     * 3) and members failing the role check skip that part. The entry message is still added to
     * the talk controller in every case.
     */
    private void handlePlayerComeIn(IMChatRoomMember chatRoomMember, RoomMessage roomMessage) {
        CoreUtils.send(new RoomEvent.OnRoomPlayerComeIn(chatRoomMember.getAccount()));
        boolean isMeOnChair = SC.get(IRoomService.class).getRoomBasicMgr().getChairCtrl().getChairIndexByUid(getMyUid()) != -1;
        SettingInfo settingInfo = roomSession.getSettingInfo();
        boolean isHasInviteAuth = settingInfo.isOfficialAdmin(getMyUid()) || settingInfo.isGuildAdmin(getMyUid());
        if (chatRoomMember.getDef_user() == 3) {
            //排除游客
        } else {
            if (isSelfRoomOwner() || !isMeOnChair || isSelfAdmin() || isHasInviteAuth) {
                long comeInUid = JavaUtil.parseLong(chatRoomMember.getAccount());
                roomSession.getUserListInfo().getOnLineAvailableUserList().add(comeInUid);
                Set<Long> onlineUserRecords = roomSession.getUserListInfo().getOnlineUserRecords();
                long myUid = SC.get(IUserService.class).getProfile().getUserInfo().getUid();
                boolean isShowHint = LocalStorageManager.INSTANCE.getUserBoolean(
                    "keyMessageNotifyHint", false);
                if (isShowHint) {
                    if (comeInUid != myUid) {//进入的是自己，也在麦上不提示
                        if (!roomSession.getChairsInfo().isOnChair(comeInUid)) {
                            if (!onlineUserRecords.contains(comeInUid)) {
                                // The invite hint is raised only for someone other than me who is
                                // not seated and not already in the online records.
                                CoreUtils.send(new RoomEvent.RefreshInviteHintEvent(true));
                            }

                        }
                    }
                    // The attender hint is sent whenever the notify setting is on, including for
                    // my own entry.
                    CoreUtils.send(new RoomEvent.OnRoomAttenderHintEvent(chatRoomMember));
                }
            }
        }

        SC.get(IRoomService.class).getRoomBasicMgr().getTalkCtrl().addRoomMessage(roomMessage);
    }

    @Subscribe
    public void onReconnectPlayerChange(PlayerEvent.OnReconnectPlayerChange event) {
        L.info(TAG, "onReconnectPlayerChange");
        try {
            Json jsonData = event.getJson();
            int onlineNum = jsonData.getInt("online_num");
            CoreUtils.send(new RoomEvent.OnRoomOnlineNumberChange(onlineNum));
        } catch (Exception e) {
            L.exception(TAG, "onReconnectPlayerChange：", e);
        }
    }

    @Subscribe
    public void onRoomCallHiData(RoomCallHiData data) {
        // With the "ROOM_SAY_HI_SCREEN" setting off (default on), only greetings sent to me or
        // from me are shown.
        boolean state = Config.getInstance(BaseApp.getContext()).getBoolean("ROOM_SAY_HI_SCREEN", true);
        if (state || data.getToUid() == getMyUid()  || data.getEnterUser().getUid() == getMyUid()) {
            // The greeting message is added 500 ms later on the worker handler.
            getWorkerHandler().postDelayed(() -> sendCallHiMessage(data), 500L);
        }
    }

    /**
     * Wraps the greeting as a talk-type 120 message for the current room and appends it through
     * the talk controller.
     */
    private void sendCallHiMessage(RoomCallHiData data) {
        RoomMessage message = new RoomMessage();
        message.setRoom_id(String.valueOf(getRoomId()));
        message.setHiData(data);
        message.setTalkType(120);

        SC.get(IRoomService.class).getRoomBasicMgr().getTalkCtrl().addRoomMessage(message);
    }

    @Subscribe
    public void onRoomCallHiData(RoomEvent.OnPublicScreenCallHiEvent event) {
        // Same on/off rule as the greeting handler, checked against the anchor and user uids
        // parsed from the event's "data" object.
        boolean state = Config.getInstance(BaseApp.getContext()).getBoolean("ROOM_SAY_HI_SCREEN", true);
        RoomScreenAttachment attachment = new RoomScreenAttachment();
        attachment.parseData(event.getJson().getJson("data"));
        RoomScreen s = attachment.getBean();
        if (state || s.getAnchorUid() == getMyUid() || s.getUserUid() == getMyUid()) {
            RoomMessage message = new RoomMessage();
            message.setAttachment(attachment);
            // This talk-type 115 message is posted as OnChatMessageAccept on the main thread after
            // 200 ms, not through the talk controller.
            message.setTalkType(115);
            CoreUtils.runInMainThreadDelay(() -> dispatchChatMessage(message), 200);
        }
    }

    private static void dispatchChatMessage(RoomMessage payload) {
        CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(payload));
    }

    /**
     * Runs the base IM-info handling first, then schedules the initial member and mute loads 300
     * ms later on the worker handler.
     */
    @Override
    public void onIMInfo(RoomIMInfo roomIMInfo) {
        super.onIMInfo(roomIMInfo);
        getWorkerHandler().executeDelayed(this::initPlayerLists, 300L);
    }

    // Clears the room charm value of the given user.
    @Override
    public void clearUserCharm(long userId) {
        // The request identifies me by uid and ticket and names the target user as clearUid. The
        // reply is only logged, and a null reply is ignored.
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", roomSession.getRoomInfo().getRoomId() + "");
        params.put("uid", getMyUidString());
        params.put("ticket", getToken());
        params.put("clearUid", "" + userId);
        RetrofitManager.getInstance().get(UriProvider.clearSingleCharm(), params,
            new RetrofitManager.MyCallBack<ServiceResult>() {
                @Override
                public void onError(Exception error) {
                    L.error(TAG, "onError:", error);
                }

                @Override
                public void onResponse(ServiceResult result) {
                    if (null == result) {
                        return;
                    }

                    L.infof(TAG, "clearUserRoomCharm, code: %d, msg: %s", result.getCode(), result.getErrorMessage());
                }
            });
    }

}
