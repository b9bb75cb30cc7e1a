/*
 * Manages one user's presence in a room: the HTTP room-type lookup, the enter request sent over
 * the long connection, retries and routing of enter errors, bookkeeping after a successful enter,
 * and the leave sequence. attachSession has to run first. It builds every controller, gives each
 * the shared RoomSession and the single worker handler, and registers this object for bus events.
 * Entering runs enterRoomWithTicket, then enterRoomOrWaitConnect, then doEnterRoom, and the server
 * reply goes to retryEnterRoom or onEnterRoomSuccess, which fills the session and then calls each
 * controller. When the connection is down, the enter or lookup is parked under a 10-second timeout
 * and onConnectSuccess resumes it; results go out as events through CoreUtils.send.
 */
package com.jaldavia.service.impl.room;

import android.os.BaseBundle;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.base.core.BaseApp;
import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.base.LiveDataBus;
import com.base.core.bean.IMChatRoomMember;
import com.base.core.common.CommonEvent;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.pay.IPayCore;
import com.base.core.praise.PraiseEvent;
import com.base.core.redpacket.bean.ShareRedBagInfo;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.StrUtils;
import com.base.core.utils.ext.MapExtKt;
import com.jaldavia.core.im.IMModelFactory;
import com.jaldavia.core.im.IMProCallBack;
import com.jaldavia.core.im.IMReportBean;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.LocalStorageManager;
import com.jaldavia.service.api.ServiceConstant;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.LogRoomEnterFailedAction;
import com.jaldavia.service.api.app.log.LogRoomEnterSuccessAction;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.custommessage.RoomTipAttachment;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.prize.IPrizeService;
import com.jaldavia.service.api.room.EnterRoomTicketNeedEvent;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.bean.LiveFinishData;
import com.jaldavia.service.api.room.bean.LiveVideoInfo;
import com.jaldavia.service.api.room.bean.RoomRecordInfo;
import com.jaldavia.service.api.room.bean.RoomTypeInfo;
import com.jaldavia.service.api.room.bean.RoomTypeInfo2;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.manager.IAudioPkCtrl;
import com.jaldavia.service.api.room.manager.IBossCtrl;
import com.jaldavia.service.api.room.manager.IChairCtrl;
import com.jaldavia.service.api.room.manager.IEnterRoomUserConfigCtrl;
import com.jaldavia.service.api.room.manager.IEntranceCtrl;
import com.jaldavia.service.api.room.manager.IFaceCtrl2;
import com.jaldavia.service.api.room.manager.ILevelSystemCtrl;
import com.jaldavia.service.api.room.manager.IMicModeCtrl;
import com.jaldavia.service.api.room.manager.IRoomBasicMgr;
import com.jaldavia.service.api.room.manager.IRoomCtrl;
import com.jaldavia.service.api.room.manager.ISettingCtrl;
import com.jaldavia.service.api.room.manager.ISudGameCtrl;
import com.jaldavia.service.api.room.manager.ITalkCtrl;
import com.jaldavia.service.api.room.manager.IVideoCtrl;
import com.jaldavia.service.api.room.manager.IVideoPkCtrl;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.impl.R;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.jaldavia.service.impl.room.basicmgr.AudioPkCtrl;
import com.jaldavia.service.impl.room.basicmgr.BaseCtrl;
import com.jaldavia.service.impl.room.basicmgr.EnterRoomUserConfigCtrl;
import com.jaldavia.service.impl.room.basicmgr.EntranceCtrl;
import com.jaldavia.service.impl.room.basicmgr.FaceCtrl2;
import com.jaldavia.service.impl.room.basicmgr.LevelSystemCtrl;
import com.jaldavia.service.impl.room.basicmgr.MicModeCtrl;
import com.jaldavia.service.impl.room.basicmgr.RoomVideoCtrl;
import com.jaldavia.service.impl.room.basicmgr.SettingCtrl;
import com.jaldavia.service.impl.room.basicmgr.SudGameCtrl;
import com.jaldavia.service.impl.room.basicmgr.TalkCtrl;
import com.jaldavia.service.impl.room.basicmgr.UserListCtrl;
import com.jaldavia.service.impl.room.basicmgr.VideoPkCtrl;
import com.jaldavia.service.impl.room.basicmgr.boss.BossCtrl;
import com.jaldavia.service.impl.room.basicmgr.chair.ChairCtrl;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.LimitClickUtils;
import com.dalvenix.core.util.NetworkUtil;
import com.dalvenix.core.util.WorkerHandler;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.JavaUtil;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * State falls into three groups: the controller references built in initRoomSession, the parked
 * room-type lookup (queryRoomId, queryRoomType, queryExtraParams, roomTypeInfo), and the parked
 * enter (pendingEnter, pendingTicket). The parked lookup and the parked enter share the single
 * timeoutRunnable.
 */
public class RoomBasicMgr implements IRoomBasicMgr {
    /**
     * One limiter serves two gates: a 2000 ms fast-click check keyed by the class tag in
     * enterRoom, and a 300 ms per-room-id check in enterRoomWithTicket.
     */
    private final LimitClickUtils clickLimiter = new LimitClickUtils();
    /**
     * Null until the task posted by attachSession has run initRoomSession. enterRoomWithTicket,
     * doLeaveRoom and rejoinRoomOnConnect check for null; the other methods and the bus
     * subscribers expect it set.
     */
    RoomSession roomSession;
    private RoomPush roomPush;
    private TalkCtrl talkCtrl;
    private ChairCtrl chairCtrl;
    private EntranceCtrl entranceCtrl;
    private SettingCtrl settingCtrl;
    private UserListCtrl userListCtrl;
    private RoomVideoCtrl roomVideoCtrl;
    private AudioPkCtrl audioPkCtrl;
    private VideoPkCtrl videoPkCtrl;
    private SudGameCtrl sudGameCtrl;
    private EnterRoomUserConfigCtrl enterRoomUserConfigCtrl;
    private FaceCtrl2 faceCtrl;
    private MicModeCtrl micModeCtrl;
    private BossCtrl bossCtrl;
    private LevelSystemCtrl levelSystemCtrl;
    /**
     * Holds the same controller instances as the typed fields. The getters return the fields,
     * while onIMInfo and release are sent by walking this list.
     */
    private List<BaseCtrl> ctrlList = new ArrayList<>();

    // 工作线程
    private HandlerThread workerThread;
    /**
     * Created lazily by getWorkerHandler and created again by initWorkerThread after the worker
     * thread throws.
     */
    private WorkerHandler workerHandler;
    /**
     * Nonzero while a room-type lookup is in flight or waiting for the connection. enterRoom
     * refuses a new lookup while it is set, and both queryRoomInfo callbacks and the timeout reset
     * it to 0. For example, enterRoom(7, …) while disconnected keeps 7 here until the connection
     * returns or 10 s pass.
     */
    private long queryRoomId = 0;
    /**
     * The type and extra params of the pending room type query.
     */
    private int queryRoomType = 0;
    /**
     * Carried over to the successful RoomTypeInfo, and also resent by rejoinRoomOnConnect together
     * with queryRoomType.
     */
    private HashMap<String, Object> queryExtraParams;
    /**
     * The last successful lookup result. enterRoom resets it to null before each lookup, so
     * retryEnterRoom cannot use an earlier room's ticket in the password dialog.
     */
    private RoomTypeInfo roomTypeInfo;
    /**
     * True while an enter waits for the connection. rejoinRoomOnConnect consumes it, and
     * onEnterRoomTimeout clears it.
     */
    private boolean pendingEnter = false;
    /**
     * Used for both kinds of wait: the parked room-type lookup in enterRoom and the parked enter
     * in enterRoomOrWaitConnect and enterRoomWithTicket.
     */
    private final long timeoutMillis = 10_000;
    /**
     * 超时检测
     */
    private final Runnable timeoutRunnable = this::onEnterRoomTimeout;
    /**
     * Reset to null at the start of every doEnterRoom and filled by a successful closeRoom, so
     * getLiveFinishData only returns the result for the room that was left last.
     */
    private LiveFinishData liveFinishData;
    /**
     * Set only in enterRoomOrWaitConnect and read by onEnterRoomTimeout for the new-user log.
     * uploadNewUserEnterLog sets it back to null after each run that throws nothing.
     */
    private RoomTicket pendingTicket;

    /**
     * Posts the owner uid to the open-room endpoint. Both callbacks reset queryRoomId first, so
     * the next enterRoom is accepted whatever the outcome. A failure event echoes the caller's
     * type and roomUid, with -1 as the code on a transport error and the server code otherwise.
     */
    private void queryRoomInfo(long roomUid, int type, HashMap<String, Object> extraParams) {
        L.info("RoomBasicMgr", "queryRoomInfo uid = " + roomUid);

        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("uid", roomUid + "");
        RetrofitManager.getInstance().post(RoomUriProvider.getOpenRoomV3Uri(), param,
                new RetrofitManager.MyCallBack<ServiceResult<RoomTypeInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        queryRoomId = 0;
                        L.errorWithException("RoomBasicMgr", "onError: ", e);
                        SC.getService(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + RoomUriProvider.getOpenRoomV3Uri(), "class:RoomBasicMgr,fun:queryRoomInfo num:875");
                        CoreUtils.send(new RoomEvent.OnGetRoomTypeFailed(ServiceConstant.getHint(), type, roomUid, -1));
                    }

                    @Override
                    public void onResponse(ServiceResult<RoomTypeInfo> response) {
                        queryRoomId = 0;
                        if (response.isSuccess()) {
                            roomTypeInfo = response.getData();
                            // The caller's extra params travel inside the result to the success
                            // event's listeners. The object also stays in roomTypeInfo, where
                            // retryEnterRoom reads it.
                            roomTypeInfo.setExtraParams(extraParams);
                            CoreUtils.send(new RoomEvent.OnGetRoomTypeSuccess(response.getData()));
                        } else {
                            CoreUtils.send(new RoomEvent.OnGetRoomTypeFailed(response.getErrorMessage(), type, roomUid, response.getCode()));
                        }
                    }
                });
    }

    /**
     * Chooses how to react to a failed enter. A negative code with retries left always comes
     * first: it uses up one retry and re-enters after 600 ms. Only after that are the fixed codes,
     * the 311111 video case and the final failure checked. With a retry count of 2 and code -1:
     * the first failure sets the count to 1 and retries, the second sets it to 0 and retries, and
     * the third reaches onEnterRoomFailed(-1, subtitle). liveId is "0" for transport errors and
     * the errdata ticket for server refusals.
     */
    private void retryEnterRoom(int errorCode, String errorMsg, String liveId, String password) {
        L.infoFormat("RoomBasicMgr", "retryEnterRoom errorCode: %d, errorMsg: %s", errorCode, errorMsg);

        //进入房间失败，上报服务器log
        SC.getService(IAppSvr.class).getLogCtrl().tryLogEvents("100006",
                JsonParserUtil.toJson(new LogRoomEnterFailedAction("58", roomSession.getRoomTicket().getRoomId(), errorCode, errorMsg, getNetworkName())));

        // Negative codes are retried before any room-type branch, so a video room with a negative
        // code also retries while count remains.
        if (errorCode < 0 && roomSession.getRoomEnterInfo().getRetryCount() > 0) {
            //还有重试次数，延迟后重试
            roomSession.getRoomEnterInfo().setRetryCount(roomSession.getRoomEnterInfo().getRetryCount() - 1);
            // reenterCurrentRoom reads the session ticket when it runs, so a ticket replaced
            // during the 600 ms is the one sent.
            getWorkerHandler().postDelayed(this::reenterCurrentRoom, 600);
        } else if (errorCode == 200205 || errorCode == 100205 || errorCode == 300205 || errorCode == 400205) {
            if (roomSession.getRoomTicket().isVideoRoom()) {
                CoreUtils.send(new RoomEvent.OnShowPwdTicketDialog(""));
            } else {
                CoreUtils.send(new BellsCommonEvent.CommonMessage(errorMsg));
            }
        } else if (errorCode == 200206 || errorCode == 100206 || errorCode == 300206 || errorCode == 400206) {
            // 需要输入密码
            roomSession.getRoomEnterInfo().setIsNeedPwd(true);
            if (roomSession.getRoomTicket().isVideoRoom()) {
                // The room ticket goes into the dialog only when a lookup result exists and
                // reports no payment. Otherwise the dialog gets an empty string.
                if (roomTypeInfo != null && !roomTypeInfo.isHasPayment()) {
                    CoreUtils.send(new RoomEvent.OnShowPwdTicketDialog(roomTypeInfo.getTicket()));
                } else {
                    CoreUtils.send(new RoomEvent.OnShowPwdTicketDialog(""));
                }
            } else {
                CoreUtils.send(new RoomEvent.OnShowPwdDialog());
            }
        } else if (errorCode == 200007) {
            //门票支付失败
            CoreUtils.send(new RoomEvent.OnPayTicketFailed());
        } else if (roomSession.getRoomTicket().isVideoRoom() && (errorCode == 311111)) {
            //需要门票才能进入
            CoreUtils.send(new EnterRoomTicketNeedEvent(liveId, roomSession.getRoomTicket().getRoomId(), password));
        } else if (errorCode < 0) {
            // Negative codes whose retries are used up replace the server text with the generic
            // subtitle; positive codes keep the server message.
            onEnterRoomFailed(errorCode, ServiceConstant.getSubtitle());
        } else {
            onEnterRoomFailed(errorCode, errorMsg);
        }
    }

    /**
     * Runs only when setRoomSuccessData recorded an enter scene for this stay. Duration is whole
     * seconds since the stay start, for example a start of 1,000,000 ms and now 1,125,400 ms gives
     * 125. Only the room owner produces the live-end report.
     */
    private void reportStayInRoom() {
        if (!StrUtils.isEmpty(roomSession.getRoomEnterInfo().getEnterScene())) {
            String mode = roomSession.getRoomInfo().isVideoRoom() ? "视频" : "语音";
            String area = roomSession.getRoomInfo().getArea();

            long duration = (System.currentTimeMillis() - roomSession.getRoomEnterInfo().getStayInRoomStartTime()) / 1000;
            boolean isCharge = roomSession.getRoomInfo().isVideoRoom();

            long uid = roomSession.getRoomInfo().getUid();
            long myUid = SC.getService(IUserService.class).getProfile().getUserInfo().getUid();
            long roomId = roomSession.getRoomInfo().getRoomId();
            if (uid == myUid) {
                //主播结束直播
                StatHelper.INSTANCE.reportLiveEnd(mode, roomId, area, duration);
            }

        }
    }

    /**
     * Copies the server's enter reply into the session. Room info is set first because every later
     * step reads it. The ticket takes the real room id and owner uid, and the enter flag set here
     * is what rejoinRoomOnConnect checks after a reconnect.
     */
    private void setRoomSuccessData(Json jsonObject, RoomIMInfo socketInfo) {
        roomSession.setRoomInfo(socketInfo.getRoomInfo());
        if (roomSession.getRoomInfo() != null) {
            roomSession.getRoomTicket().setRoomId(roomSession.getRoomInfo().getRoomId());
        }

        L.info("RoomBasicMgr", "setRoomSuccessData gameId = " + socketInfo.getRoomInfo().getGameId());
        //为了重连的时候用，判断是否之前在房间里面
        roomSession.getRoomEnterInfo().setIsEnterRoom(true);

        // The chair list is replaced, and the self flags are reset to off-chair and not banned
        // before the scan, so values from the previous room do not carry over.
        roomSession.getChairsInfo().setChairBeans(socketInfo.getQueueList());
        roomSession.getMasterInfo().setRoomOwner(socketInfo.getRoomInfo().getUid());
        roomSession.getMasterInfo().setIsOnChair(false);
        roomSession.getMasterInfo().setBanSpeak(false);
        roomSession.getRoomTicket().setRoomUid(socketInfo.getRoomInfo().getUid());

        //判断自己是否在座位上
        for (ChairPlayer chairPlayer : socketInfo.getQueueList()) {
            // Matches a seat to the current user by parsing the member account as a long and
            // comparing it with the own uid. Seats without a member are skipped.
            IMChatRoomMember member = chairPlayer.getRoomQueue().getMember();
            if (member == null || JavaUtil.parseLong(member.getAccount()) != SC.getService(IUserService.class).getProfile().getUserAccount().getUid()) {
                continue;
            }
            roomSession.getMasterInfo().setIsOnChair(true);
            // A mic state of 1 counts as banned, and being banned also switches the own speak
            // toggle off.
            boolean isBanMic = chairPlayer.getRoomQueue().getMicInfo().getMicState() == 1;
            L.info("RoomBasicMgr", "setRoomSuccessData isBanMic = " + isBanMic);
            roomSession.getMasterInfo().setBanSpeak(isBanMic);
            if (isBanMic) {
                roomSession.getMasterInfo().setIsSpeakOnOff(false);
            }
            // Stops at the first seat that matches, so only that seat's mic state counts.
            break;
        }

        // The member part of the reply is optional. A parse error is logged and dropped so the
        // enter still completes.
        try {
            String memberJson = jsonObject.getString("member");
            if (!TextUtils.isEmpty(memberJson)) {
                IMChatRoomMember chatMember = JsonParserUtil.fromJson(memberJson, IMChatRoomMember.class);
                roomSession.getTalkInfo().setChatMember(chatMember);
            }
        } catch (Exception e) {
            L.warnWithException("RoomBasicMgr", "onSuccessPro exception: ", e);
        }

        /*
         * 如果没有设置rejoin标签，则表示是第一次加入房间，则需要上报进入房间事件
         */
        if (!roomSession.getRoomTicket().isRejoin()) {
            //重置当前用户直播时间
            roomSession.getRoomEnterInfo().setStayInRoomStartTime(System.currentTimeMillis());
            // The mic start time is set for the owner of a startLevel room, or in a maxLevel room
            // for anyone who holds a chair or is host.
            if (roomSession.getMasterInfo().isRoomOwner() && roomSession.getRoomInfo().getType() == RoomConstants.startLevel) {
                roomSession.getRoomEnterInfo().setOnMicStartTime(System.currentTimeMillis());
            } else if (roomSession.getRoomInfo().getType() == RoomConstants.maxLevel &&
                    (chairCtrl.isOnChair(SC.getService(IUserService.class).getProfile().getUserAccount().getUid()) || roomSession.getSettingInfo().isHost(SC.getService(IUserService.class).getProfile().getUserAccount().getUid()))) {
                roomSession.getRoomEnterInfo().setOnMicStartTime(System.currentTimeMillis());
            }

            //上报当前房间的进入渠道
            String enterScene = "未知";
            // The scene defaults to the fixed label above. It is replaced only by a non-blank
            // enter_scene value from the ticket's bundle params.
            if (roomSession.getRoomTicket().getBundleParams() != null) {
                BaseBundle bundle = MapExtKt.toSimpleBundle(roomSession.getRoomTicket().getBundleParams());
                if (bundle != null && !StringUtils.isBlank(bundle.getString("enter_scene"))) {
                    enterScene = bundle.getString("enter_scene");
                }
            }

            roomSession.getRoomEnterInfo().setEnterScene(enterScene);
            //进入房间相关
            if (roomSession.getRoomInfo().getType() == RoomConstants.startLevel) {
                // startLevel rooms are reported with the video mode label and all other types with
                // the voice label. The owner also gets a live-start report that includes the charm
                // target.
                StatHelper.INSTANCE.reportRoomEnter(roomSession.getRoomInfo().getRoomId(), enterScene, roomSession.getRoomInfo().getUid(), roomSession.getRoomInfo().getArea(), "视频", roomSession.getRoomInfo().getRoomLevel());
                if (roomSession.getMasterInfo().isRoomOwner()) {
                    StatHelper.INSTANCE.reportLiveStart("视频", roomSession.getRoomInfo().getRoomId(), roomSession.getRoomInfo().getArea(), roomSession.getRoomInfo().getCharmTarget());
                }
            } else {
                StatHelper.INSTANCE.reportRoomEnter(roomSession.getRoomInfo().getRoomId(), enterScene, roomSession.getRoomInfo().getUid(), roomSession.getRoomInfo().getArea(), "语音", roomSession.getRoomInfo().getRoomLevel());
                if (roomSession.getMasterInfo().isRoomOwner()) {
                    StatHelper.INSTANCE.reportLiveStart("语音", roomSession.getRoomInfo().getRoomId(), roomSession.getRoomInfo().getArea(), roomSession.getRoomInfo().getCharmTarget());
                }
            }

        }


        // 保存最近一次进入的房间id和type
        long userId = SC.getService(IUserService.class).getProfile().getUserAccount().getUid();
        // Stores the last room id under a key that ends in the user id, and the room type under a
        // key with no suffix. This runs on every successful enter, rejoins included, as does the
        // mute-state query below.
        Config.getInstance(BaseApp.gContext).putLong("ROOM_KILL_ID" + userId, roomSession.getRoomInfo().getRoomId());
        Config.getInstance(BaseApp.gContext).putInt("ROOM_KILL_TYPE", roomSession.getRoomInfo().getType());
        SC.getService(IRoomService.class).getRoomBasicMgr().getSettingCtrl().queryMuteState(userId);
    }

    /**
     * Called from doLeaveRoom only for the owner, and before the session is reset, because it
     * reads the room id and close type from the session when it is called. Success stores the
     * finish data and sends it in an event; errors are only logged.
     */
    private void closeRoom() {
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("roomId", roomSession.getRoomInfo().getRoomId() + "");
        param.put("isCloseRoom", roomSession.getRoomAttachedInfo().getCloseRoomType() + "");

        RetrofitManager.getInstance().get(RoomUriProvider.getExitCloseRoomUri(), param,
                new RetrofitManager.MyCallBack<ServiceResult<LiveFinishData>>() {

                    @Override
                    public void onError(Exception e) {
                        L.errorWithException("RoomBasicMgr", "closeRoom onError: ", e);
                    }

                    @Override
                    public void onResponse(ServiceResult<LiveFinishData> response) {
                        L.infoFormat("RoomBasicMgr", "closeRoom onResponse: %s", response.getData());
                        //主播关闭直播成功
                        if (response.isSuccess()) {
                            liveFinishData = response.getData();
                            CoreUtils.send(new RoomEvent.OnLiveFinishSuccess(response.getData()));
                        }
                    }
                });

    }

    /**
     * Fills the request body: type and appType are always 0, and a password is added only when it
     * is non-empty. The reconnect flag picks which of the two method names the request uses.
     */
    private Json buildEnterRoomParams(long roomId, boolean reconnect, String password) {
        Json params = new Json();
        params.putLong("room_id", roomId);
        params.putInt("type", 0);
        params.putInt("appType", 0);
        if (!TextUtils.isEmpty(password)) {
            params.putString("password", password);
        }
        return IMModelFactory.getInstance().createRequest(reconnect ? "reconnectEnterTheLiveRoom" : "enterTheLiveRoom", params);
    }

    private void doEnterRoom(RoomTicket roomTicket) {
        // A ticket without a positive room id turns the enter into a full leave.
        if (roomTicket.getRoomId() > 0) {
            SC.getService(IAppSvr.class).getFirebaseCollector().logEvent("migo_room_enter");
            liveFinishData = null;
            L.infoFormat("RoomBasicMgr", "doEnterRoom. roomId: %d, reconnect: %b", roomTicket.getRoomId(), roomSession.getRoomTicket().isRejoin());
            L.debugFormat("RoomBasicMgr", "room session: %s , roomInfo: %s", roomSession.toString(), roomSession.getRoomInfo().toString());

            // The preset list is set up before the request, reset on any failure, and handled only
            // after onEnterRoomSuccess has filled the session.
            SC.getService(IConnectSvr.class).initRoomPresetInfoList();
            // The rejoin flag comes from the session ticket, not from the argument. Every caller
            // sets or reuses the session ticket before this call.
            ConnectManager.getInstance().sendRequest(buildEnterRoomParams(roomTicket.getRoomId(), roomSession.getRoomTicket().isRejoin(), roomTicket.getPassword()), new IMProCallBack() {

                @Override
                public void onError(int errorCode, String errorMsg) {

                    SC.getService(IConnectSvr.class).resetRoomPresetInfoList();
                    // Failure handling runs on the worker, so retry decisions and session writes
                    // stay in order with other room work. The log upload below runs on the
                    // callback's own thread.
                    getWorkerHandler().execute(() -> handleEnterFailed(errorCode, errorMsg, roomTicket));

                    // Failures are logged with action 5; the success path below uses action 4.
                    String newErrorMsg;
                    if (errorMsg != null) {
                        newErrorMsg = "errorCode" + errorCode + " " + errorMsg;
                    } else {
                        newErrorMsg = "errorCode" + errorCode;
                    }
                    // 上报新用户进入房间日志
                    uploadNewUserEnterLog(roomTicket, 5, newErrorMsg);
                }

                /**
                 * 进入房间请求的服务器返回
                 * @param bean 服务器返回参数体
                 */
                @Override
                public void onSuccessPro(IMReportBean bean) {

                    // The success reply is also moved to the worker before it touches the session.
                    getWorkerHandler().execute(() -> handleEnterSuccess(bean, roomTicket));
                }

                // Transport errors carry no errdata, so "0" is passed as the live id.
                private void handleEnterFailed(int errorCode, String errorMsg, RoomTicket roomTicket) {
                    retryEnterRoom(
                            errorCode,
                            errorMsg,
                            "0",
                            roomTicket.getPassword());
                }

                private void handleEnterSuccess(IMReportBean bean, RoomTicket roomTicket) {
                    IMReportBean.ReportData data = bean.getReportData();
                    // A nonzero errno means the server answered but refused the enter. The ticket
                    // from errdata, for example {"ticket": 300}, is passed on as "300" to reach
                    // EnterRoomTicketNeedEvent, and it stays 0 when absent.
                    if (data.errno != 0) {

                        SC.getService(IConnectSvr.class).resetRoomPresetInfoList();
                        Json errdata = data.errdata;

                        long ticket = 0;
                        if (errdata != null && errdata.has("ticket")) {
                            ticket = errdata.getLong("ticket");
                        }

                        retryEnterRoom(
                                data.errno,
                                data.errmsg,
                                ticket + "",
                                roomTicket.getPassword());

                        String newErrorMsg;
                        if (data.errmsg != null) {
                            newErrorMsg = "errorCode" + data.errno + " " + data.errmsg;
                        } else {
                            newErrorMsg = "errorCode" + data.errno;
                        }
                        // 上报新用户进入房间日志
                        uploadNewUserEnterLog(roomTicket, 5, newErrorMsg);
                    } else {
                        //进入房间成功的日志上报
                        SC.getService(IAppSvr.class).getLogCtrl().tryLogEvents("100006",
                                JsonParserUtil.toJson(new LogRoomEnterSuccessAction("59", roomTicket.getRoomId())));

                        //成功就将该房间移出关注列表
                        SC.getService(IHomeService.class).getHomeMgr().removeUserFromLocalAttentionList(roomTicket.getRoomId());
                        // The reply is parsed and the controllers are told about it before the
                        // preset list is handled, so cached preset messages meet a filled session.
                        onEnterRoomSuccess(data.data);
                        // 进入房间成功，上报新用户进入日志
                        uploadNewUserEnterLog(roomTicket, 4, null);

                        // 进入房间成功 处理预置信息列表中的缓存信息
                        SC.getService(IConnectSvr.class).handleRoomPresetInfoList();
                    }
                }

            });

        } else {
            doLeaveRoom();
        }
    }

    /**
     * Leaves in a fixed order: owner-only close actions, then teardown of the room that was
     * entered, then controller release, session reset and two leave events. A null session returns
     * without sending anything.
     */
    private void doLeaveRoom() {
        L.info("RoomBasicMgr", "doLeaveRoom mRoomSession: " + roomSession);
        if (roomSession == null) {
            L.info("RoomBasicMgr", "doLeaveRoom mRoomSession is null");
            return;
        }


        if (roomSession.getMasterInfo().isRoomOwner()) {
            // For an owner of a video room, the live-finish event is sent with the live id before
            // closeRoom, and queryLiveId filled that id after the enter.
            if (roomSession.getRoomInfo().isVideoRoom()) {
                //关闭切流
                CoreUtils.send(new RoomEvent.OnLiveFinishEvent(roomSession.getRoomInfo().getRoomId(), roomSession.getRoomEnterInfo().getLiveId()));
            }
            //退出房间时候，主播调用一次接口，关闭房间
            closeRoom();
        }

        // Either condition is enough, so a session that has room info but no enter flag is still
        // torn down.
        if (roomSession.getRoomEnterInfo().isEnterRoom() || roomSession.getRoomInfo().getRoomId() > 0) {
            //上报房间停留时长
            reportStayInRoom();
            // A game that is still open in the room is told about the leave only when a game id is
            // set; onGameClose clears that id.
            if (!TextUtils.isEmpty(roomSession.getRoomInfo().getGameId())) {
                SC.getService(IAppSvr.class).getGameCtrl().joinRoom(roomSession.getRoomInfo().getRoomId(), roomSession.getMasterInfo().getMyId(), 2);

            }
            // The connection-level room exit is sent first, then the media channel is left.
            exitChatRoom(roomSession.getRoomInfo().getRoomId());
            SC.getService(ILiveService.class).leaveChannel();
            if (SC.getService(IPrizeService.class).getTurnTableCtrl() != null) {
                SC.getService(IPrizeService.class).getTurnTableCtrl().setGameInfo(null, true);
            }
        }

        // Controllers get release before the session is reset, so they can still read this
        // room's data.
        for (BaseCtrl baseCtrl : ctrlList) {
            // Controllers are released before reset, as noted above, and in the order they were
            // added in initRoomSession.
            baseCtrl.release();
        }
        roomSession.reset();
        CoreUtils.send(new RoomEvent.OnRoomLeave());
        CoreUtils.send(new CommonEvent.OnRoomLeave());
    }

    /**
     * The first call starts the worker thread, so any method that posts work can be the one that
     * creates it.
     */
    private WorkerHandler getWorkerHandler() {
        if (workerHandler == null) {
            initWorkerThread();
        }
        return workerHandler;
    }

    /**
     * An empty network name becomes the literal "null", so the enter-failure logs always carry a
     * value.
     */
    final String getNetworkName() {
        String netWorkName = NetworkUtil.getNetworkName();
        if (TextUtils.isEmpty(netWorkName)) {
            netWorkName = "null";
        }

        return netWorkName;
    }

    /**
     * 添加房间到黑名单内
     */
    private void addRoomToBlacklist() {
        // Runs on the worker through blacklistRoom and uses the current room id. A transport error
        // shows the generic hint, and a server refusal shows the server's message.
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("roomId", roomSession.getRoomInfo().getRoomId() + "");

        RetrofitManager.getInstance().get(NewUrl.getAddRoomBlackUrl(), param,
                new RetrofitManager.MyCallBack<ServiceResult>() {

                    @Override
                    public void onError(Exception e) {
                        L.errorWithException("RoomBasicMgr", "onError: queryRoomInfoByRoomId ", e);
                        SC.getService(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + NewUrl.getAddRoomBlackUrl(), "class:RoomBasicMgr,fun:addBlackRoom num:1069");
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getHint()));
                    }

                    @Override
                    public void onResponse(ServiceResult response) {
                        if (response.isSuccess()) {
                            CoreUtils.send(new RoomEvent.OnAddRoomBlackSuccess());
                        } else {
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getMessage()));
                        }
                    }
                });
    }

    private void enterRoomNow(final RoomTicket roomTicket) {
        doEnterRoom(roomTicket);
    }

    /**
     * The ticket goes into the session first because doEnterRoom, the retries and
     * rejoinRoomOnConnect all read it from there. When disconnected, the enter is parked and the
     * timeout is armed, and it stays armed until onEnterRoomSuccess or onEnterRoomFailed removes
     * it.
     */
    private void enterRoomOrWaitConnect(RoomTicket roomTicket) {
        roomSession.setRoomTicket(roomTicket);
        if (SC.getService(IConnectSvr.class).isConnected()) {
            doEnterRoom(roomTicket);
        } else {
            pendingTicket = roomTicket;
            pendingEnter = true;
            getWorkerHandler().executeDelayed(timeoutRunnable, timeoutMillis);
        }
    }

    /**
     * The password is written into the session ticket, so later retries and reconnect re-enters
     * send it again.
     */
    private void enterRoomWithPassword(String password) {
        RoomTicket ticket = roomSession.getRoomTicket();
        ticket.setPassword(password);
        doEnterRoom(ticket);
    }

    private void initRoomSession(RoomSession roomSession) {
        // Registers for bus events before the controllers exist. The subscriber methods read
        // roomSession, which is assigned further down.
        CoreUtils.register(this);

        roomPush = new RoomPush();
        talkCtrl = new TalkCtrl();
        chairCtrl = new ChairCtrl();
        entranceCtrl = new EntranceCtrl();
        settingCtrl = new SettingCtrl();
        userListCtrl = new UserListCtrl();
        roomVideoCtrl = new RoomVideoCtrl();
        videoPkCtrl = new VideoPkCtrl();
        audioPkCtrl = new AudioPkCtrl();
        sudGameCtrl = new SudGameCtrl();
        enterRoomUserConfigCtrl = new EnterRoomUserConfigCtrl();
        faceCtrl = new FaceCtrl2();
        micModeCtrl = new MicModeCtrl();
        bossCtrl = new BossCtrl();
        levelSystemCtrl = new LevelSystemCtrl();

        // The order of this list is the order in which controllers get onIMInfo and
        // release.
        ctrlList.add(talkCtrl);
        ctrlList.add(chairCtrl);
        ctrlList.add(entranceCtrl);
        ctrlList.add(settingCtrl);
        ctrlList.add(userListCtrl);
        ctrlList.add(roomVideoCtrl);
        //PK
        ctrlList.add(videoPkCtrl);

        ctrlList.add(audioPkCtrl);
        ctrlList.add(sudGameCtrl);
        ctrlList.add(enterRoomUserConfigCtrl);
        ctrlList.add(faceCtrl);
        ctrlList.add(micModeCtrl);
        ctrlList.add(bossCtrl);
        ctrlList.add(levelSystemCtrl);
        // The session is assigned only after the list is built. The loop below then gives every
        // controller the same session and the same worker handler.
        this.roomSession = roomSession;

        roomPush.setRoomSession(roomSession);
        for (BaseCtrl baseCtrl : ctrlList) {
            baseCtrl.setRoomSession(roomSession);
            baseCtrl.setWorkerHandler(getWorkerHandler());
        }
        roomPush.setWorkerHandler(getWorkerHandler());
        // Listening starts last, once RoomPush has both the session and the handler.
        roomPush.startListen();

    }

    /**
     * Starts a new worker thread and handler so that later posts have a live looper, because the
     * thread that threw has ended.
     */
    private void onWorkerUncaughtException(Thread thread, Throwable e) {
        initWorkerThread();
        CoreUtils.crashIfDebug(e, "[%s]worker throw exception!", "RoomBasicMgr");
    }

    /**
     * 进入房间超时处理
     */
    private void onEnterRoomTimeout() {
        // Clears both parked states, so the next enterRoom is accepted and a later reconnect does
        // not resume this enter. It logs whether the socket was connected or connecting, and it
        // sends OnEnterRoomFailed(-1) whether a lookup or an enter was waiting. Any exception
        // inside is printed and dropped.
        try {
            queryRoomId = 0;
            pendingEnter = false;
            // pendingTicket can be null when the timeout came from a parked room-type lookup;
            // uploadNewUserEnterLog accepts a null ticket.
            String newErrorMsg = JsonParserUtil.toJson(new LogRoomEnterFailedAction("58", roomSession.getRoomTicket().getRoomId(), -1,
                    "timeout, isSocketConnected: " + SC.getService(IConnectSvr.class).isConnected() + ", isSocketConnecting: " + SC.getService(IConnectSvr.class).isConnecting(), getNetworkName()));
            SC.getService(IAppSvr.class).getLogCtrl().tryLogEvents("100006", newErrorMsg);
            L.error("RoomBasicMgr", "mDismissRunnable");

            // 上报新用户进入房间日志
            uploadNewUserEnterLog(pendingTicket, 5, newErrorMsg);

            SC.getService(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + newErrorMsg, "class:RoomBasicMgr,fun:mDismissRunnable num:158");
            CoreUtils.send(new RoomEvent.OnEnterRoomFailed(-1, ServiceConstant.getHint()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //重新连接成功，重进房间
    private void rejoinRoomOnConnect() {
        // A connection that succeeds before attachSession has run finds no session and does
        // nothing.
        if (roomSession == null) {
            return;
        }
        // The order of these checks sets the priority after a reconnect. A room already entered is
        // rejoined first. Next comes an enter that was waiting for the connection. Last, a room
        // type query that could not be sent is repeated with the caller's type and params.
        if (roomSession.getRoomEnterInfo().isEnterRoom()) {
            // Marking both the ticket and the enter info as rejoin makes doEnterRoom use the
            // reconnect method and makes setRoomSuccessData skip the first-enter reports. The
            // room's own password is reused.
            RoomTicket roomTicket = roomSession.getRoomTicket();
            roomTicket.setIsRejoin(true);
            roomTicket.setPassword(roomSession.getRoomInfo().getRoomPwd());
            roomSession.getRoomEnterInfo().setIsRejoin(true);
            doEnterRoom(roomTicket);
        } else if (pendingEnter) {
            // The flag is cleared before the request, so a second connect event does not send this
            // enter again.
            pendingEnter = false;
            RoomTicket roomTicket = roomSession.getRoomTicket();
            roomTicket.setPassword(roomSession.getRoomInfo().getRoomPwd());
            doEnterRoom(roomTicket);
        } else if (queryRoomId > 0) {
            // enterRoom keeps the caller's type and extra params for this resend.
            queryRoomInfo(queryRoomId, queryRoomType, queryExtraParams);
        }
    }

    /**
     * Runs on the worker through requestRandomRoom. Only a successful reply with data sends an
     * event; every other outcome is only logged.
     */
    private void queryRandomRoom() {
        RetrofitManager.getInstance().post(NewUrl.getRandomRoomUrl(), ParamUtil.getDefaultParam(), new RetrofitManager.MyCallBack<ServiceResult<RoomTypeInfo2>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                L.error("RoomBasicMgr", "queryRandomRoom error: " + e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<RoomTypeInfo2> response) {
                if (response != null & response.isSuccess()) {
                    if (response.getData() != null) {
                        CoreUtils.send(new RoomEvent.OnGetRandomRoomSucEvent(response.getData()));
                    } else {
                        L.error("RoomBasicMgr", "queryRandomRoom succeed: null data ");
                    }
                } else {
                    L.error("RoomBasicMgr", "queryRandomRoom failed: code: " + response.getCode() + " ,msg: " + response.getMessage());
                }
            }
        });
    }

    /**
     * Checks whether the current user belongs to the given fan club. A success always posts the
     * answer on the ROOM_FAN_CLUB_CHECK LiveData channel.
     */
    private void checkFanClubMember(long fanClubId) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(roomSession.getMasterInfo().getMyId()));
        params.put("fanClubId", String.valueOf(fanClubId));
        RetrofitManager.getInstance().post(NewUrl.getRoomFanClubUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<Boolean>>() {
            @Override
            public void onError(Exception e) {
                L.errorWithException("RoomBasicMgr", "requestUserInfo onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                if (response.isSuccess()) {
                    // The session flag changes only if the owner's head club still equals the
                    // checked id. If club 12 was checked but the stored owner now has club 34, the
                    // flag and update event are skipped while the value is still posted.
                    if (roomSession.getUserInfo().getHeadFanClubId() == fanClubId) {
                        roomSession.getRoomEnterInfo().setIsRoomClubFan(response.getData());
                        CoreUtils.send(new RoomEvent.OnUpdateClubFan());
                    }
                    LiveDataBus.INSTANCE.with("ROOM_FAN_CLUB_CHECK").postValue(response.getData());
                }
            }
        });
    }

    /**
     * Both kinds of failure send OnGetRoomTypeSuccess2 with null data, so listeners have to treat
     * null as failure. The second argument is always false here.
     */
    private void queryRoomInfoByRoomId(long roomId) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("roomId", roomId + "");

        RetrofitManager.getInstance().post(NewUrl.getRoomInfoByRoomId(), param,
                new RetrofitManager.MyCallBack<ServiceResult<RoomTypeInfo2>>() {

                    @Override
                    public void onError(Exception e) {
                        L.errorWithException("RoomBasicMgr", "onError: queryRoomInfoByRoomId ", e);
                        CoreUtils.send(new RoomEvent.OnGetRoomTypeSuccess2(null, false));
                        // An empty exception message is logged as an empty string.
                        SC.getService(IAppSvr.class).getLogCtrl().tryLogEvents("100006",
                                JsonParserUtil.toJson(new LogRoomEnterFailedAction("58", roomId, -1, TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage(), getNetworkName())));
                    }

                    @Override
                    public void onResponse(ServiceResult<RoomTypeInfo2> response) {
                        if (response.isSuccess()) {
                            CoreUtils.send(new RoomEvent.OnGetRoomTypeSuccess2(response.getData(), false));
                        } else {
                            L.error("RoomBasicMgr", "onFailed: queryRoomInfoByRoomId " + response.getMessage());
                            CoreUtils.send(new RoomEvent.OnGetRoomTypeSuccess2(null, false));
                            SC.getService(IAppSvr.class).getLogCtrl().tryLogEvents("100006",
                                    JsonParserUtil.toJson(new LogRoomEnterFailedAction("58", roomId, response.getCode(), response.getMessage(), getNetworkName())));
                        }
                    }
                });
    }

    /**
     * Fetches the profile of the room owner named in the session's room info. Success stores it
     * and chains into queryRoomClubInfo, which skips club ids of 0 or below.
     */
    private void requestUserInfo() {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("queryUid", String.valueOf(roomSession.getRoomInfo().getUid()));
        RetrofitManager.getInstance().post(UriProvider.getUserInfo(), params, new RetrofitManager.MyCallBack<ServiceResult<UserInfo>>() {
            @Override
            public void onError(Exception e) {
                L.errorWithException("RoomBasicMgr", "requestUserInfo onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<UserInfo> response) {
                if (response.isSuccess()) {
                    roomSession.setUserInfo(response.getData());
                    queryRoomClubInfo(response.getData().getHeadFanClubId());
                }
            }
        });
    }

    /**
     * Re-sends whatever ticket the session holds when the delayed retry runs.
     */
    private void reenterCurrentRoom() {
        doEnterRoom(roomSession.getRoomTicket());
    }

    /**
     * Logs a new user's first enter only once per user, and only when enter_scene is a String
     * equal to the fixed label below. The flag is stored before logging, so only the first attempt
     * with that scene is reported, whether it succeeded or failed.
     */
    private void uploadNewUserEnterLog(RoomTicket roomTicket, int action, String description) {
        try {
            if (roomTicket != null && roomTicket.getBundleParams() != null) {
                if (roomTicket.getBundleParams().containsKey("enter_scene")) {
                    if (roomTicket.getBundleParams().get("enter_scene") instanceof String) {
                        if (!LocalStorageManager.INSTANCE.getUserBoolean("newUserEnterRoomLogUploaded", false) &&
                                "新用户进入欢迎房间".equals(roomTicket.getBundleParams().get("enter_scene"))
                        ) {
                            LocalStorageManager.INSTANCE.putUserBoolean("newUserEnterRoomLogUploaded", true);
                            Map<String, Object> params = new HashMap<>();
                            params.put("action", action);
                            params.put("uid", SC.getService(IUserService.class).getProfile().getUserAccount().getUid());
                            params.put("roomId", roomTicket.getRoomId());
                            if (description != null) {
                                params.put("description", description);
                            }
                            SC.getService(IAppSvr.class).getLogCtrl().logObject("500003", params);
                        }

                    }
                }
            }
            // The parked ticket is cleared on every non-throwing call, whether or not anything was
            // logged.
            pendingTicket = null;
        } catch (Exception e) {
            e.printStackTrace();
            L.error("RoomBasicMgr", "newWelcomeRoomData error: " + e.getMessage());
        }
    }

    /**
     * Ends an enter attempt as failed: it cancels the timeout first so a late timeout cannot send
     * a second failure.
     */
    private void onEnterRoomFailed(int errorCode, String errorMsg) {
        getWorkerHandler().removeCallbacks(timeoutRunnable);

        L.infoFormat("RoomBasicMgr", "onEnterRoomFailed code: %d, msg: %s", errorCode, errorMsg);
        SC.getService(IAppSvr.class).getFirebaseCollector().logEvent("migo_room_failed");
        // The error is stored only when not already inside a room, so a failed re-enter does not
        // overwrite the state of a room still joined.
        if (!roomSession.getRoomEnterInfo().isEnterRoom()) {
            roomSession.getRoomEnterInfo().setErrorCode(errorCode);
            roomSession.getRoomEnterInfo().setErrorMessage(errorMsg);
        }
        // Code 408 is recorded but sends no failure event.
        if (errorCode != 408) {
            CoreUtils.send(new RoomEvent.OnEnterRoomFailed(errorCode, errorMsg));
        }
    }

    /**
     * Cancels the timeout, then fills the session before calling any controller, so onIMInfo sees
     * this room's data. Any exception in parsing, session filling or a controller turns the
     * success into onEnterRoomFailed(-1101). The two success events go out only after every
     * controller has run.
     */
    private void onEnterRoomSuccess(Json data) {
        getWorkerHandler().removeCallbacks(timeoutRunnable);
        try {
            L.debugFormat("RoomBasicMgr", "doEnterRoom success data: %s", data);
            RoomIMInfo info = JsonParserUtil.fromJson(data.toString(), RoomIMInfo.class);
            setRoomSuccessData(data, info);
            // requestRoomOwnerInfo requests the owner's user info, and that response triggers the fan
            // club check.
            requestRoomOwnerInfo();
            // Only the owner asks for a live id, and queryLiveId returns early when one is already
            // known.
            if (roomSession.getMasterInfo().isRoomOwner()) {
                queryLiveId();
            }
            for (BaseCtrl baseCtrl : ctrlList) {
                baseCtrl.onIMInfo(info);
            }
            L.info("RoomBasicMgr", "onEnterRoomSuccess uid: " + roomSession.getRoomInfo().getUid() + ", roomId: " + roomSession.getRoomInfo().getRoomId()
                    + ", audioModeType = " + roomSession.getRoomInfo().getAudioModeType());
            CoreUtils.send(new RoomEvent.OnEnterRoomSuccess());
            // Tells common listeners whether the current user got a seat.
            CoreUtils.send(new CommonEvent.OnEnterRoomSuccess(roomSession.getChairsInfo().isSelfOnChair()));
            SC.getService(IAppSvr.class).getFirebaseCollector().logEvent("migo_room_success");
        } catch (Exception e) {
            L.warnWithException("RoomBasicMgr", "onSuccessPro exception: ", e);
            onEnterRoomFailed(-1101, e.getMessage());
        }
    }

    private void queryLiveId() {
        // A live id already known for this stay is kept; a successful reply fills the id that
        // doLeaveRoom's live-finish event sends.
        if (!TextUtils.isEmpty(roomSession.getRoomEnterInfo().getLiveId())) {
            return;
        }
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("roomId", roomSession.getRoomInfo().getRoomId() + "");

        RetrofitManager.getInstance().post(NewUrl.getLastLiveIdUrl(), param, new RetrofitManager.MyCallBack<ServiceResult<RoomRecordInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error("RoomBasicMgr", "queryLiveId error: " + e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<RoomRecordInfo> response) {
                if (response.isSuccess() && response.getData() != null) {
                    roomSession.getRoomEnterInfo().setLiveId(response.getData().getLiveId());
                }
            }

        });
    }

    @Override
    public IEnterRoomUserConfigCtrl getEnterRoomUserConfigCtrl() {
        return enterRoomUserConfigCtrl;
    }

    @Override
    public IEntranceCtrl getEntranceCtrl() {
        return entranceCtrl;
    }

    @Override
    public void exitChatRoom(long roomId) {
        // Room ids of 0 or below are ignored. Both outcomes are only logged.
        if (roomId > 0) {
            ConnectManager.getInstance().exitRoom(roomId, new IMProCallBack() {
                @Override
                public void onError(int reportCode, String errorMsg) {
                    L.infoFormat("RoomBasicMgr", "doLeaveRoom onError errorCode: %d, errorMsg: %s", reportCode, errorMsg);
                }

                @Override
                public void onSuccessPro(IMReportBean bean) {
                    L.info("RoomBasicMgr", "doLeaveRoom onSuccessPro");
                }
            });
        }
    }

    @Override
    public IBossCtrl getBossCtrl() {
        return bossCtrl;
    }

    @Override
    public void blacklistRoom() {
        // Posted to the worker so the request is built from the session on that thread.
        getWorkerHandler().execute(this::addRoomToBlacklist);
    }

    /**
     * Starts a room-type lookup by owner uid. A fast click or a lookup already in flight is
     * dropped without any event. Type and params are stored so a reconnect can resend them. When
     * connected the lookup goes out now; otherwise the timeout is armed. For example, enterRoom(7,
     * …) while offline either resends for 7 on connect or ends after 10 s with
     * OnEnterRoomFailed(-1).
     */
    @Override
    public void enterRoom(long roomUid, int type, HashMap<String, Object> extraParams) {
        L.info("RoomBasicMgr", "queryRoomType uid = " + roomUid);
        if (clickLimiter.isFastClick("RoomBasicMgr", 2000) || queryRoomId > 0) {
            L.info("RoomBasicMgr", "queryRoomType mQueryRoomId = " + queryRoomId);
            return;
        }
        CoreUtils.send(new CommonEvent.OnShowProcess());
        queryRoomId = roomUid;
        queryRoomType = type;
        queryExtraParams = extraParams;
        roomTypeInfo = null;
        L.info("RoomBasicMgr", "queryRoomType connected = " + SC.getService(IConnectSvr.class).isConnected());
        // A timeout left over from an earlier wait is cancelled before a new one may be armed.
        getWorkerHandler().removeCallbacks(timeoutRunnable);
        if (SC.getService(IConnectSvr.class).isConnected()) {
            queryRoomInfo(roomUid, type, extraParams);
        } else {
            getWorkerHandler().executeDelayed(timeoutRunnable, timeoutMillis);
        }
    }

    @Override
    public IVideoPkCtrl getVideoPkCtrl() {
        return videoPkCtrl;
    }

    @Override
    public LiveFinishData getLiveFinishData() {
        return liveFinishData;
    }

    /**
     * Posted to the worker; the reply arrives as OnGetRoomTypeSuccess2.
     */
    @Override
    public void requestRoomInfoByRoomId(long roomId) {
        L.debug("RoomBasicMgr", "queryRoomInfoByRoomId, roomId: " + roomId);
        getWorkerHandler().execute(() -> queryRoomInfoByRoomId(roomId));
    }

    @Override
    public UserListCtrl getUserListCtrl() {
        return userListCtrl;
    }

    @Override
    public IMicModeCtrl getMicModeCtrl() {
        return micModeCtrl;
    }

    /**
     * Must be called before any enter method. Setup runs later on the worker, so roomSession stays
     * null until the posted task has run.
     */
    public void attachSession(final RoomSession roomSession) {

        getWorkerHandler().execute(() -> initRoomSession(roomSession));
    }

    /**
     * Posted to the worker so the password is set and sent in order with other enter work.
     */
    @Override
    public void reenterRoomWithPassword(String password) {

        getWorkerHandler().execute(() -> enterRoomWithPassword(password));
    }

    /**
     * Gives the worker a named looper thread. The exception handler rebuilds the thread through
     * onWorkerUncaughtException when a task throws.
     */
    void initWorkerThread() {
        workerThread = new HandlerThread("RoomBasicMgr");
        workerThread.start();
        workerHandler = new WorkerHandler(workerThread.getLooper());
        workerThread.setUncaughtExceptionHandler((t, e) -> onWorkerUncaughtException(t, e));
    }

    /**
     * Runs on the caller's thread and reads the session's room id. Success sends a tip message to
     * the room through talkCtrl; a transport error shows the generic hint and a server refusal
     * shows the server's message.
     */
    @Override
    public void shareRoom() {
        L.debug("RoomBasicMgr", "shareRoomReport: ");
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("uid", String.valueOf(SC.getService(IUserService.class).getProfile().getUserAccount().getUid()));
        param.put("roomId", roomSession.getRoomInfo().getRoomId() + "");
        param.put("ticket", SC.getService(IUserService.class).getProfile().getUserAccount().getToken());

        RetrofitManager.getInstance().get(UriProvider.getShareRoom(), param,
                new RetrofitManager.MyCallBack<ServiceResult<ShareRedBagInfo>>() {

                    @Override
                    public void onError(Exception e) {
                        SC.getService(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + UriProvider.getShareRoom(), "class:RoomBasicMgr,fun:shareRoomReport num:815");
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getHint()));
                        L.errorWithException("RoomBasicMgr", "onError: ", e);
                    }

                    @Override
                    public void onResponse(ServiceResult<ShareRedBagInfo> response) {
                        if (response.isSuccess()) {
                            // The share-item update is sent only on the first successful share of
                            // this session, because the flag is set just after.
                            if (!roomSession.getRoomEnterInfo().isIsShare()) {
                                CoreUtils.send(new RoomEvent.OnUpdateShareItem());
                            }
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getString2(R.string.share_room_success)));
                            roomSession.getRoomEnterInfo().setIsShare(true);
                            RoomMessage roomMessage = new RoomMessage();
                            RoomTipAttachment roomTipAttachment = new RoomTipAttachment(2, 21);
                            roomTipAttachment.setUid(SC.getService(IUserService.class).getProfile().getUserInfo().getUid());
                            roomTipAttachment.setNick(SC.getService(IUserService.class).getProfile().getUserInfo().getNick());
                            roomMessage.setRoom_id(String.valueOf(roomSession.getRoomInfo().getRoomId()));
                            roomMessage.setAttachment(roomTipAttachment);
                            talkCtrl.sendMessageToConnect(roomMessage);
                        } else {
                            CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                        }
                    }
                });
    }

    /**
     * Dispatches an enter by ticket. A missing session or the same room id again within 300 ms is
     * ignored. A rejoin re-sends the session ticket. The same room already entered is either
     * switched from audio to video or just confirmed. Any other room leaves the current one and
     * enters after a delay.
     */
    @Override
    public void enterRoomWithTicket(RoomTicket roomTicket) {

        L.debug("RoomBasicMgr", "enterRoom roomId: " + roomTicket.getRoomId());
        if (roomSession == null || clickLimiter.isTooFrequentById(roomTicket.getRoomId(), 300)) {
            L.error("RoomBasicMgr", "enterRoom mRoomSession is null.");
            return;
        }
        if (roomTicket.isRejoin()) {
            L.info("RoomBasicMgr", "enterRoom isRejoin");
            // The session ticket is sent, not the argument, so only the argument's rejoin flag
            // matters here.
            doEnterRoom(roomSession.getRoomTicket());
            return;
        }
        long delayTime = 0;
        if (roomSession.getRoomEnterInfo().isEnterRoom() && roomSession.getRoomInfo().getRoomId() == roomTicket.getRoomId()) {
            L.infoFormat("RoomBasicMgr", "enterRoom same room, roomId: %d, roomUid: %d, videoRoom: %b, audioRoom: %b",
                    roomTicket.getRoomId(), roomTicket.getRoomUid(), roomTicket.isVideoRoom(), roomSession.getRoomInfo().isAudioRoom());
            // An audio room reopened as video goes through a full leave and enter. The ticket is
            // set after the leave because the leave resets the session.
            if (roomTicket.isVideoRoom() && roomSession.getRoomInfo().isAudioRoom()) {
                doLeaveRoom();
                L.infoFormat("RoomBasicMgr", "enterRoom, roomId: %d", roomTicket.getRoomId());
                roomSession.setRoomTicket(roomTicket);
                if (SC.getService(IConnectSvr.class).isConnected()) {
                    getWorkerHandler().execute(() -> enterRoomNow(roomTicket));
                } else {
                    // This branch parks only with pendingEnter and does not set pendingTicket;
                    // rejoinRoomOnConnect sends the session ticket set above.
                    pendingEnter = true;
                    getWorkerHandler().executeDelayed(timeoutRunnable, timeoutMillis);
                }
            } else {
                // The same room opened the same way sends no request and just repeats the success
                // event for listeners.
                CoreUtils.send(new RoomEvent.OnEnterRoomSuccess());
            }
            return;
        }

        // The current room is left on the caller's thread, and the new enter is posted 100 ms
        // later. Going from room 5 to room 9 leaves 5 and then enters 9 after 100 ms; with no
        // current room the delay is 0.
        if (roomSession.getRoomInfo().getRoomId() > 0) {
            doLeaveRoom();
            delayTime = 100;
        }

        L.infoFormat("RoomBasicMgr", "enterRoom roomId: %d, time: %d", roomTicket.getRoomId(), delayTime);
        getWorkerHandler().executeDelayed(() -> enterRoomOrWaitConnect(roomTicket), delayTime);
    }

    @Override
    public IAudioPkCtrl getAudioPkCtrl() {
        return audioPkCtrl;
    }

    @Override
    public ILevelSystemCtrl getLevelSystemCtrl() {
        return levelSystemCtrl;
    }

    @Override
    public void requestRandomRoom() {
        getWorkerHandler().execute(this::queryRandomRoom);
    }

    @Override
    public void queryRoomClubInfo(long fanClubId) {
        L.debug("RoomBasicMgr", "queryRoomClubInfo fanClubId: " + fanClubId);
        // Club ids of 0 or below mean there is no club, so no check is posted.
        if (fanClubId > 0) {
            getWorkerHandler().execute(() -> checkFanClubMember(fanClubId));
        }
    }

    @Subscribe
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess info) {
        // Only a follow change for the owner of the room currently entered updates the room info.
        if (roomSession.getRoomEnterInfo().isEnterRoom() && info.getUid() == roomSession.getRoomInfo().getUid()) {
            roomSession.getRoomInfo().setWhetherFollow(info.isAttention());
        }
    }

    @Subscribe
    public void onConnectSuccess(ConnectEvent.OnConnectSuccess info) {
        L.info("RoomBasicMgr", "OnConnectSuccess");
        // Rejoining is posted to the worker so it runs in order with any enter work already
        // queued.
        getWorkerHandler().execute(this::rejoinRoomOnConnect);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameClose(ConnectEvent.OnGameClose info) {
        L.info("RoomBasicMgr", "onGameClose");
        // A cleared game id makes doLeaveRoom skip notifying the game about the leave.
        roomSession.getRoomInfo().setGameId("");
    }

    @Subscribe
    public void onGameConfigUpdate(ConnectEvent.OnGameConfigUpdate info) {
        roomSession.getRoomEnterInfo().setGameBeans(info.getGameBeans());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOpen(ConnectEvent.OnGameOpen info) {
        L.info("RoomBasicMgr", "onGameOpen gameId = " + info.getGameUrl());
        roomSession.getRoomInfo().setGameId(info.getGameUrl());
    }

    @Subscribe
    public void onLiveUpdateTicketMsg(ConnectEvent.OnLiveUpdateTicketMsg info) {
        // Ticket pushes for any other room id are ignored.
        if (info.getLiveTicket().getRoomId() == roomSession.getRoomInfo().getRoomId()) {
            roomSession.getRoomInfo().setTicket(info.getLiveTicket().getTicket());
        }
    }

    @Subscribe
    public void onLoginSuccess(UserEvent.OnLoginSuccess info) {
        // Marks the session as logged in and refreshes the wallet for the current uid.
        roomSession.getRoomEnterInfo().setIsLogin(true);
        CoreManager.getCore(IPayCore.class).queryWalletInfo(SC.getService(IUserService.class).getProfile().getUserAccount().getUid());
    }

    @Subscribe
    public void onRankUserMsg(ConnectEvent.OnRankUserMsg rankUserMsg) {
        L.debug("RoomBasicMgr", "onRemoveAdminSuccess");
        roomSession.getRoomInfo().setRankUsers(rankUserMsg.getRankUsers());
    }

    @Subscribe
    public void onRoomCharmTargetChange(ConnectEvent.OnRoomCharmTargetChangeMsg info) {
        L.debug("RoomBasicMgr", "onRoomCharmTargetChange");
        if (info == null || info.getRoomCharmTargetData() == null) {
            return;
        }

        // A missing charm target or charm value is stored as 0.
        roomSession.getRoomInfo().setCharmTarget(info.getRoomCharmTargetData().getCharmTarget() == null ? 0 : info.getRoomCharmTargetData().getCharmTarget());
        roomSession.getRoomInfo().setTotalDiamond(info.getRoomCharmTargetData().getCharm() == null ? 0 : info.getRoomCharmTargetData().getCharm());
    }

    @Override
    public IChairCtrl getChairCtrl() {
        return chairCtrl;
    }

    @Override
    public void leaveRoom() {
        L.info("RoomBasicMgr", "leaveRoom");
        // The live list is cleared before the room is left.
        roomVideoCtrl.clearLiveItems();
        // Runs on the caller's thread, not the worker.
        doLeaveRoom();
    }

    @Override
    public ISudGameCtrl getSudGameCtrl() {
        return sudGameCtrl;
    }

    /**
     * Fetches the video setup for the current user. The RTC type is saved under a key that ends in
     * the user uid, and the live manager is set up with it before the success event, so listeners
     * find the manager ready.
     */
    @Override
    public void queryVideoRoomInfo() {
        Map<String, String> params = ParamUtil.getDefaultParam();
        RetrofitManager.getInstance().
                post(NewUrl.getRoomVideoInfoUrl(), params,
                        new RetrofitManager.MyCallBack<ServiceResult<LiveVideoInfo>>() {
                            @Override
                            public void onError(Exception e) {
                                L.errorWithException("RoomBasicMgr", "queryVideoRoomInfo onError: ", e);
                                CoreUtils.send(new RoomEvent.OnGetVideoInfoFailed());
                            }

                            @Override
                            public void onResponse(ServiceResult<LiveVideoInfo> response) {
                                if (response.isSuccess()) {
                                    Config.getInstance(BaseApp.getContext()).putInt("ROOM_RTC_TYPE" + SC.getService(IUserService.class).getProfile().getUserAccount().getUid(), response.getData().getRtcType());
                                    SC.getService(ILiveService.class).initManager(response.getData().getRtcType());
                                    CoreUtils.send(new RoomEvent.OnGetVideoInfoSuccess(response.getData()));
                                } else {
                                    CoreUtils.send(new RoomEvent.OnGetVideoInfoFailed());
                                }
                            }
                        });
    }

    @Override
    public IVideoCtrl getVideoCtrl() {
        return roomVideoCtrl;
    }

    @Override
    public IRoomCtrl getRoomCtrl() {
        // Opens the video entrance of the current room with its own tag, title and cover
        // (entrance type 1, as the live setting screen reopens a room; a voice room has no cover id: 0, as that screen's),
        // sending no password or ticket, so the room keeps its own.
        return () -> {
            // Room info is read when the returned action runs, not when getRoomCtrl is called, so
            // it opens whatever room the session holds at that moment.
            RoomInfo info = roomSession.getRoomInfo();
            roomVideoCtrl.openVideoRoom(1, info.getRoomId(), info.getTagId(), info.getTitle(), info.getCover(),
                    info.getCoverId() == null ? "0" : info.getCoverId(), null, null);
        };
    }

    /**
     * Posted to the worker; the owner profile reply then starts the fan club check.
     */
    @Override
    public void requestRoomOwnerInfo() {
        getWorkerHandler().execute(this::requestUserInfo);
    }

    @Override
    public ITalkCtrl getTalkCtrl() {
        return talkCtrl;
    }

    @Override
    public ISettingCtrl getSettingCtrl() {
        return settingCtrl;
    }

    /**
     * Queries video info for a given room type and reuses OnGetVideoInfoSuccess for the result.
     * Errors and refusals are only logged and send no failure event, unlike queryVideoRoomInfo.
     */
    @Override
    public void queryRoomTypeInfo(int roomType) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", "" + roomType);
        RetrofitManager.getInstance().
                post(RoomUriProvider.getRoomTypeUri(), params,
                        new RetrofitManager.MyCallBack<ServiceResult<LiveVideoInfo>>() {
                            @Override
                            public void onError(Exception e) {
                                L.errorWithException("RoomBasicMgr", "onError: ", e);
                            }

                            @Override
                            public void onResponse(ServiceResult<LiveVideoInfo> response) {
                                if (response.isSuccess()) {
                                    CoreUtils.send(new RoomEvent.OnGetVideoInfoSuccess(response.getData()));
                                }
                            }
                        });
    }

    @Override
    public IFaceCtrl2 getFaceCtrl2() {
        return faceCtrl;
    }
}
