/*
 * Manages the seats (mics) of a voice room on the client: it sends seat requests (sit, leave,
 * kick, invite, lock, mute, countdown) to the server or as room messages, and rebuilds the local
 * seat list in roomSession from bus events. Seat updates arrive in onUpdateMic and are replayed
 * 100 ms later on the worker handler by handleUpdateMic. That method writes the seat into the
 * chairs info, refreshes the local user's own seat flags, tells audioCtrl whether the user may
 * speak, and broadcasts OnChairChange. Room messages sent from here come back through
 * onRoomQueueMsg and onCountdown, where the attachment's second value picks the action. The
 * manualSit flag is cleared by sitChair and restored after the next type-1 seat update, and
 * roomExited is set by release and cleared by onIMInfo.
 */
package com.jaldavia.service.impl.room.basicmgr.chair;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.base.core.BaseApp;
import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.base.LiveDataBus;
import com.base.core.bean.IMChatRoomMember;
import com.base.core.bean.RoomCharmInfo;
import com.base.core.common.CommonEvent;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.user.bean.UserInfo;
import com.jaldavia.core.im.IMCallBack;
import com.jaldavia.core.im.IMProCallBack;
import com.jaldavia.core.im.IMReportBean;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.ServiceConstant;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.LogRoomChairModeAction;
import com.jaldavia.service.api.app.metrics.EventHelper;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.connect.ChairEvent;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.custommessage.CountdownAttachment;
import com.jaldavia.service.api.custommessage.FaceAttachment;
import com.jaldavia.service.api.custommessage.RoomCharmAttachment;
import com.jaldavia.service.api.custommessage.RoomQueueMsgAttachment;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomChairMode;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.VoiceRoomStyle;
import com.jaldavia.service.api.room.bean.ChairTime;
import com.jaldavia.service.api.room.bean.RoomAudioInfo;
import com.jaldavia.service.api.room.bean.RoomChairBean;
import com.jaldavia.service.api.room.face.FaceInfo2;
import com.jaldavia.service.api.room.face.FaceReceiveInfo;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.api.room.manager.IChairCtrl;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.impl.R;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.jaldavia.service.impl.room.basicmgr.BaseCtrl;
import com.google.gson.Gson;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.BellToast;
import com.pelridor.xchat_framework.util.util.JavaUtil;
import com.pelridor.xchat_framework.util.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Seat controller holding a RoomAudioCtrl child for voice state, plus flags shared between the
 * request methods and the event handlers; all seat data itself lives in
 * roomSession.getChairsInfo().
 */
public class ChairCtrl extends BaseCtrl implements IChairCtrl {

    /**
     * Tag passed to every L logging call in this class.
     */
    private String logTag = "ChairCtrl";
    /**
     * Receives every seat change that affects local audio: whether the user may speak, per-seat
     * mute, speaker on/off, remote mute and leaving a seat during a mode change.
     */
    private final RoomAudioCtrl audioCtrl = new RoomAudioCtrl();
    /**
     * 为 false 表示本次上麦由 sitChair 发起，处理完上麦消息后恢复为 true，用于上麦统计
     */
    private boolean manualSit = true;
    /**
     * Throttles sitChair per uid with a 500 ms window, checked before any request is made.
     */
    private final LimitClickUtils clickLimiter = new LimitClickUtils();
    /**
     * Set by release and cleared by onIMInfo; while true, a type-2 seat update for the local user
     * does not call settleOnThisMicTime.
     */
    private boolean roomExited = false;

    public ChairCtrl() {
        addChild(audioCtrl);
    }

    /**
     * 清理已离开坐位的过期魅力值
     */
    private void clearExpiredCharm() {
        // Any exception thrown while walking the map, including one from removing keys during the
        // keySet loop, is swallowed, so pruning can stop partway without notice.
        try {
            Map<String, RoomCharmInfo> chid = roomSession.getChairsInfo().getLatestCharm();
            if (chid != null && chid.size() > 0) {
                for (String key : chid.keySet()) {
                    // Map keys are uid strings; getChairIndexByUid returns the seat key, or -2
                    // when the uid holds no seat or parsing fails.
                    int index = getChairIndexByUid(JavaUtil.parseLong(key));
                    // Only the not-found value -2 passes this test, so holders of key -1 or any
                    // real seat keep their charm entry.
                    if (index < -1) {
                        chid.remove(key);
                    }
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 获取随机结果图片索引
     *
     * @param resultNum 随机次数
     * @param faceInfo  表情信息
     * @return 图片索引
     */
    private List<Integer> generateFaceIndexes(int resultNum, FaceInfo2 faceInfo) {
        // The range is inclusive at both ends and must satisfy end >= start, because
        // Random.nextInt needs a positive bound.
        final int resultIndexStart = faceInfo.getResultIndexStart();
        final int resultIndexEnd = faceInfo.getResultIndexEnd();
        List<Integer> result = new ArrayList<>();
        Random random = new Random();
        while (result.size() < resultNum) {
            // Example: start 1 and end 6 give nextInt(6), which returns 0..5, so number falls in
            // 1..6.
            int number = resultIndexStart + random.nextInt(resultIndexEnd - resultIndexStart + 1);
            // A repeat value of 0 keeps indexes distinct by redrawing on collision; any other
            // value accepts duplicates, so the list length always equals resultNum.
            if (faceInfo.getRepeat() == 0) {
                if (!result.contains(number)) {
                    result.add(number);
                }
            } else {
                result.add(number);
            }
        }
        return result;
    }

    private int getRoomOwnerType() {
        // Encoded as 1 for room owner and 0 otherwise, and passed as the last argument of
        // StatHelper.reportMicTake.
        return roomSession.getMasterInfo().isRoomOwner() ? 1 : 0;
    }

    /**
     * Applies one seat update from the connection, running on the worker handler via onUpdateMic.
     * "key" is the seat key, "value" the member JSON and "type" the action: 1 seats a member, 2
     * clears the seat, any other value changes nothing but still triggers the invite-list refresh
     * at the end.
     */
    private void handleUpdateMic(ChairEvent.OnUpdateMic event) {
        Json json = event.getData();
        int key = json.getInt("key");
        JSONObject jsonObject = json.getJson("value").getJSONObject();
        Gson gson = new Gson();
        int type = json.getInt("type");
        switch (type) {
            case 1:
                try {
                    IMChatRoomMember micInChat = gson.fromJson(jsonObject.toString(), IMChatRoomMember.class);
                    // Stays true only if the incoming uid is not already on any seat before this
                    // update, so a repeated update for someone already seated is not reported as a
                    // new sit.
                    boolean isFirstReport = true;
                    List<ChairPlayer> chairBeans = roomSession.getChairsInfo().getChairBeans();
                    if (chairBeans != null) {
                        for (ChairPlayer chairPlayer : chairBeans) {
                            if (chairPlayer == null) {
                                continue;
                            }
                            if (chairPlayer.getRoomQueue() == null) {
                                continue;
                            }
                            if (chairPlayer.getRoomQueue().getMember() != null) {
                                if (chairPlayer.getRoomQueue().getMember().getUid() == micInChat.getUid()) {
                                    isFirstReport = false;
                                    break;
                                }
                            }
                        }
                    }
                    // Writes the member into the seat with this key and returns the seat's list
                    // position, which is used later as the event index.
                    int position = roomSession.getChairsInfo().setChairPlayer(micInChat, key);
                    //更新自己在麦位状态
                    if (Objects.equals(micInChat.getAccount(), getMyUidString())) {
                        ChairPlayer.RoomQueue.MicInfo micInfo = roomSession.getChairsInfo().getChairByKey(key);
                        updateSelfOperatorState(micInfo);
                        // Only a seat key of -1 passes here; the not-found value is -2. In that
                        // case, if the audio PK flag is set, the PK controller's autoMatch is
                        // called with false, true.
                        if (getChairIndexByUid(getMyUid()) == -1) {
                            if (roomSession.getAudioPkInfo().getFlag()) {
                                SC.get(IRoomService.class).getRoomBasicMgr().getAudioPkCtrl().autoMatch(false, true);
                            }
                        }
                    }
                    // With boss info present, the room boss counts as allowed to speak even when
                    // not seated; without it, only holding a seat counts.
                    if (roomSession.getRoomEnterInfo().getBossInfo() != null) {
                        // 有群主信息时，自己在麦上或自己是群主都算可说话
                        audioCtrl.onChairPlayerChange(roomSession.getChairsInfo().isSelfOnChair()
                                || roomSession.getRoomEnterInfo().getBossInfo().getUid() == getMyUid());
                    } else {
                        audioCtrl.onChairPlayerChange(roomSession.getChairsInfo().isSelfOnChair());
                    }
                    // Runs after the seat write, so charm entries for uids that no longer hold any
                    // seat are dropped before listeners redraw.
                    clearExpiredCharm();
                    RoomEvent.OnChairChange onChairChange = new RoomEvent.OnChairChange();
                    // State is the seat key plus one, for example key 0 gives state 1, while index
                    // is the list position returned by setChairPlayer.
                    onChairChange.setState(key + 1);
                    onChairChange.setIndex(position);
                    // Type 1 and the uid are set only for a first report, or whenever the local
                    // user is seated; otherwise the event goes out without a type or user.
                    if (isFirstReport || roomSession.getChairsInfo().isSelfOnChair()) {
                        onChairChange.setType(1);
                        onChairChange.setUserId(micInChat.getUid());
                        if (micInChat.getUid() == getMyUid()) {
                            // For the local user the mic start time is stamped, and the take is
                            // reported with manualSit, which is false when sitChair started this
                            // sit.
                            roomSession.getRoomEnterInfo().setOnMicStartTime(System.currentTimeMillis());
                            StatHelper.INSTANCE.reportMicTake("语音", getRoomId(), getOwnerUid(), getRoomInfo().getArea(),
                                    manualSit, getRoomOwnerType());
                        }
                    }
                    CoreUtils.send(onChairChange);
                    // Reset after every handled type-1 update, whoever sat down; if an exception
                    // is caught above, this line is skipped and manualSit stays false.
                    manualSit = true;
                } catch (Exception e) {
                    L.info(logTag, "onUpdateMic Exception: %s", e.getMessage());
                }
                break;
            case 2:
                // Passing null clears the member at this key; the returned position becomes the
                // event index.
                int position = roomSession.getChairsInfo().setChairPlayer(null, key);
                if (roomSession.getRoomEnterInfo().getBossInfo() != null) {
                    // 有群主信息时，自己在麦上或自己是群主都算可说话
                    audioCtrl.onChairPlayerChange(roomSession.getChairsInfo().isSelfOnChair()
                            || roomSession.getRoomEnterInfo().getBossInfo().getUid() == getMyUid());
                } else {
                    audioCtrl.onChairPlayerChange(roomSession.getChairsInfo().isSelfOnChair());
                }
                clearExpiredCharm();
                RoomEvent.OnChairChange offChairChange = new RoomEvent.OnChairChange();
                offChairChange.setState(key + 1);
                offChairChange.setType(2);
                offChairChange.setIndex(position);
                // The member JSON is parsed after the seat is cleared, so the event can carry the
                // uid of the user who left.
                IMChatRoomMember imChatRoomMember = gson.fromJson(jsonObject.toString(), IMChatRoomMember.class);
                if (imChatRoomMember != null) {
                    offChairChange.setUserId(imChatRoomMember.getUid());
                    // Mic time is settled only for the local user and only while the room is still
                    // entered, since release sets roomExited first.
                    if (imChatRoomMember.getUid() == getMyUid() && !roomExited) {
                        roomSession.getRoomEnterInfo().settleOnThisMicTime();
                    }
                }
                CoreUtils.send(offChairChange);
                // Carries whether the local user still holds any seat after this removal.
                CoreUtils.send(new CommonEvent.OnLeaveChair(roomSession.getChairsInfo().isSelfOnChair()));
                break;
            default:
                break;
        }
        // Sent for every update type, including unknown ones, so the invite list is refreshed
        // after any seat change.
        RoomEvent.RefreshInviteListInfoEvent refreshInviteListInfoEvent = new RoomEvent.RefreshInviteListInfoEvent();
        refreshInviteListInfoEvent.setVisible(true);
        CoreUtils.send(refreshInviteListInfoEvent);
    }

    /**
     * 收到上麦邀请后，自己上麦
     *
     * @param key      上麦位置
     * @param uid      上麦用户
     * @param opUid    邀请人
     */
    private void noticeInviteUpMic(final int key, final long uid, final long opUid) {
        // Listeners hear of the invite before the upMic request is made, whatever its outcome.
        CoreUtils.send(new RoomEvent.OnInviteChair(key));
        ConnectManager.getInstance().upMic(String.valueOf(roomSession.getRoomInfo().getRoomId()), key, uid, opUid, new IMCallBack() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.info(logTag, "noticeInviteUpMic onError, errorCode: %d, errorMsg: %s", errorCode, errorMsg);
                CoreUtils.send(new BellsCommonEvent.CommonMessage(errorMsg));
            }

            @Override
            public void onSuccess(String data) {
                L.debug(logTag, "noticeInviteUpMic onSuccess: %s", data);
                try {
                    // The reply is a JSON object whose "res_data" field holds a nested JSON
                    // string; errno 0 in that body means success.
                    com.alibaba.fastjson.JSONObject res = JSON.parseObject(data);
                    String body = res.getString("res_data");
                    Json json = new Json(body);
                    int errno = json.getInt("errno");
                    if (errno == 0) {
                        // On success the seat event and audioCtrl are updated right away, before
                        // the matching seat update arrives through onUpdateMic.
                        CoreUtils.send(new RoomEvent.OnSitChairSucceedEvent(uid, key, ""));
                        audioCtrl.onChairPlayerEvent(uid, key, "");
                        EventHelper.INSTANCE.logRoomSeating();
                    } else if (json.has("errmsg")) {
                        String errmsg = json.getString("errmsg");
                        L.info(logTag, "noticeInviteUpMic error: %s", errmsg);
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(errmsg));
                    }
                } catch (Exception e) {
                    L.error(logTag, "onSuccess: ", e);
                }
            }
        });
    }

    /**
     * Keeps at most one running timer per seat position in the chairs info countdown array.
     * Starting cancels any timer already stored for that position; cancelling stops it and sends a
     * zero time.
     */
    private void startOrCancelCountdown(final int position, boolean isStart, int countTime) {
        // The array is keyed by seat position; a missing entry yields a fresh ChairTime that is
        // stored only on the start path.
        ChairTime chairTime = roomSession.getChairsInfo().getCountdown().get(position);
        if (chairTime == null) {
            chairTime = new ChairTime();
        }
        if (isStart) {
            if (chairTime.getTimer() != null) {
                chairTime.getTimer().cancel();
            }
            //倒计时
            CountDownTimer countDownTimer = new CountDownTimer(1000L * countTime, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining seconds are truncated, so 2999 ms left is sent as 2.
                    CoreUtils.send(new RoomEvent.OnChairTimeChange(position, (int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    CoreUtils.send(new RoomEvent.OnChairTimeChange(position, 0));
                    // The entry is looked up again at finish time rather than captured, so its
                    // state is cleared only if it is still stored at this position.
                    ChairTime chairTime = roomSession.getChairsInfo().getCountdown().get(position);
                    if (chairTime != null) {
                        chairTime.setState(false);
                    }
                }
            };
            countDownTimer.start();
            chairTime.setState(true);
            chairTime.setTimer(countDownTimer);
            L.log(logTag, "startCountdown: position = " + position);
            // Storing the entry is what lets a later cancel, or release, find and stop this timer.
            roomSession.getChairsInfo().getCountdown().put(position, chairTime);
        } else {
            CountDownTimer timer = chairTime.getTimer();
            if (timer != null) {
                timer.cancel();
            }
            chairTime.setState(false);
            // Listeners get a zero time even when no timer was running at this position.
            CoreUtils.send(new RoomEvent.OnChairTimeChange(position, 0));
        }
    }

    /**
     * 更新自己是否在麦位上的状态
     */
    private void updateSelfOperatorState(ChairPlayer.RoomQueue.MicInfo micInfo) {
        L.info(logTag, "isSelfOperator micInfo: %s", micInfo);
        if (micInfo != null) {
            roomSession.getMasterInfo().setIsOnChair(true);
            roomSession.getMasterInfo().setBanSpeak(micInfo.getMicState() == 1);
        } else {
            roomSession.getMasterInfo().setIsOnChair(false);
            roomSession.getMasterInfo().setBanSpeak(false);
            roomSession.getMasterInfo().setIsSpeakOnOff(false);
        }
    }

    /**
     * 检查网络是否可用
     */
    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected(BaseApp.getContext());
    }

    @Override
    public void leaveChair(final long roomId, final int position, final long uid) {
        L.info(logTag, "leaveChair: roomId: %d, position: %d, uid: %d", roomId, position, uid);
        ConnectManager.getInstance().downMic(String.valueOf(roomId), position, uid, new IMCallBack() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.info(logTag, "leaveChair onError, errorCode: %d, errorMsg: %s", errorCode, errorMsg);
                CoreUtils.send(new BellsCommonEvent.CommonMessage(errorMsg));
            }

            @Override
            public void onSuccess(String data) {
                L.debug(logTag, "leaveChair onSuccess data: %s", data);
                // An empty reply is treated as unknown and sends no event.
                if (TextUtils.isEmpty(data)) {
                    L.log(logTag, "leaveChair onSuccess data is null");
                    return;
                }
                //下麦成功
                CoreUtils.send(new RoomEvent.OnLeaveChairSucceedEvent(roomId, position));
                RoomChairBean roomChairBean = JsonParserUtil.fromJson(data, RoomChairBean.class);
                if (roomChairBean != null && roomChairBean.getRes_data() != null && !TextUtils.isEmpty(roomChairBean.getRes_data().getErrmsg())) {
                    L.info(logTag, "leaveChair msg: %s", roomChairBean.getRes_data().getErrmsg());
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(roomChairBean.getRes_data().getErrmsg()));
                }
            }
        });
    }

    @Override
    public void mutePlayer(final long uid, boolean isMute) {
        L.info(logTag, "mutePlayer uid: %d", uid);
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("account", String.valueOf(uid));
        params.put("uid", String.valueOf(uid));
        params.put("room_id", String.valueOf(getRoomSession().getRoomInfo().getRoomId()));
        params.put("is_mute", isMute ? "1" : "0");
        params.put("ticket", getToken());
        RetrofitManager.getInstance().get(UriProvider.getRoomMutePlayerUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.warn(logTag, "onError ", e);
                SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + UriProvider.getRoomMutePlayerUrl(), "class:ChairCtrl,fun:mutePlayer num:328");
                CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getHint()));
            }

            @Override
            public void onResponse(ServiceResult response) {
                // Success shows a fixed resource string; failure shows the server message, and a
                // network error shows the generic hint.
                if (response.isSuccess()) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getString2(R.string.b)));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getMessage()));
                }
            }
        });
    }

    @Override
    public ChairPlayer getChairPlayerByUid(long uid) {
        for (ChairPlayer chairPlayer : roomSession.getChairsInfo().getChairBeans()) {
            if (chairPlayer.getRoomQueue() != null) {
                IMChatRoomMember member = chairPlayer.getRoomQueue().getMember();
                if (member != null && Objects.equals(String.valueOf(uid), member.getAccount())) {
                    return chairPlayer;
                }
            }
        }
        return null;
    }

    /**
     * Fetches the room's audio mode and, on success, applies it directly through
     * onRoomAudioInfoChange, the same handler that serves the event bus; onIMInfo calls it on
     * rejoin.
     */
    public void queryAudioInfo() {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        RetrofitManager.getInstance().post(NewUrl.getAudioInfoUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<RoomAudioInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error(logTag, "queryAudioInfo onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<RoomAudioInfo> response) {
                L.print(logTag, "queryAudioInfo onResponse: " + response.getData());
                if (response.isSuccess()) {
                    RoomAudioInfo roomAudioMode = response.getData();
                    onRoomAudioInfoChange(roomAudioMode);
                }
            }
        });
    }

    /**
     * Requests a seat for uid at position; otherUid is passed through as upMic's inviter argument,
     * and the two-argument overload passes 0.
     */
    public void sitChair(final long uid, final int position, long otherUid) {
        // Calls for the same uid that clickLimiter reports as limited within 500 ms return without
        // a request and leave manualSit untouched.
        if (clickLimiter.isLimited(uid, 500)) {
            return;
        }
        // Cleared before the request so that the next type-1 update in handleUpdateMic reports
        // this sit with manualSit false, after which it is set back to true.
        manualSit = false;
        L.info(logTag, "sitChair: playerId: %d, position: %d", uid, position);
        ConnectManager.getInstance().upMic(String.valueOf(roomSession.getRoomInfo().getRoomId()), position, uid, otherUid, new IMCallBack() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.info(logTag, "sitChair onError, errorCode: %d, errorMsg: %s", errorCode, errorMsg);
                CoreUtils.send(new BellsCommonEvent.CommonMessage(errorMsg));
            }

            @Override
            public void onSuccess(String data) {
                L.debug(logTag, "sitChair onSuccess: %s", data);
                try {
                    com.alibaba.fastjson.JSONObject res = JSON.parseObject(data);
                    String body = res.getString("res_data");
                    Json json = new Json(body);
                    int errno = json.getInt("errno");
                    if (errno == 0) {
                        CoreUtils.send(new RoomEvent.OnSitChairSucceedEvent(uid, position, ""));
                        audioCtrl.onChairPlayerEvent(uid, position, "");
                        EventHelper.INSTANCE.logRoomSeating();
                    } else if (errno == 301071) {
                        CoreUtils.send(new HomeEvent.OnMicBand(json.getString("schemeRoute"), json.getString("errmsg")));
                    } else if (json.has("errmsg")) {
                        String errmsg = json.getString("errmsg");
                        L.info(logTag, "sitChair error: %s", errmsg);
                        CoreUtils.send(new BellsCommonEvent.CommonMessage(errmsg));
                    }
                } catch (Exception e) {
                    L.error(logTag, "onSuccess: ", e);
                }
            }
        });
    }

    @Override
    public void kickOffChair(long uid, long roomId, int position) {
        L.info(logTag, "kicoutChair roomId: %d, position: %d", roomId, position);
        // The leave request and the kick message are sent independently; a failure of one does not
        // stop the other.
        leaveChair(roomId, position, uid);
        RoomQueueMsgAttachment attachment = new RoomQueueMsgAttachment(8, 82);
        attachment.uid = String.valueOf(uid);
        attachment.micPosition = position;
        RoomMessage roomMessage = new RoomMessage();
        roomMessage.setRoom_id(String.valueOf(roomId));
        roomMessage.setAttachment(attachment);
        ConnectManager.getInstance().sendMessage("" + roomId, roomMessage, new IMCallBack() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.info(logTag, "kicoutChair onError, errorCode: %d, errorMsg: %s", errorCode, errorMsg);
                CoreUtils.send(new BellsCommonEvent.CommonMessage(errorMsg));
            }

            @Override
            public void onSuccess(String data) {
                L.debug(logTag, "kicoutChair onSuccess data: %s", data);

            }
        });
    }

    @Override
    public void sendChairCountdown(int position, boolean isStart, int countTime) {
        // A second value of 1 starts and 2 cancels; onCountdown starts on 1 and cancels on any
        // other value.
        CountdownAttachment countdownAttachment = new CountdownAttachment(40,
                isStart ? 1 : 2);
        countdownAttachment.setCountTime(countTime);
        countdownAttachment.setPosition(position);
        RoomMessage roomMessage = new RoomMessage();
        roomMessage.setRoom_id(String.valueOf(roomSession.getRoomInfo().getRoomId()));
        roomMessage.setAttachment(countdownAttachment);
        // The timer itself starts only when the message comes back through onCountdown, not when
        // it is sent.
        ConnectManager.getInstance().sendMessage(String.valueOf(roomSession.getRoomInfo().getRoomId()), roomMessage, new IMCallBack() {
            @Override
            public void onError(int code, String error) {
                L.info(logTag, "onError: errorCode = %d, errorMsg = %s", code, error);
                SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + error + " code:" + code, "class:ChairCtrl,fun:doCountdown num:526");
                CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getHint()));
            }

            @Override
            public void onSuccess(String data) {
                L.debug(logTag, "onSuccess: data: %s", data);
            }
        });
    }

    @Override
    public int getEmptyOpenChairIndex() {
        List<ChairPlayer> chairPlayerList = roomSession.getChairsInfo().getChairBeans();
        for (int i = 0, size = chairPlayerList.size(); i < size; i++) {
            ChairPlayer.RoomQueue roomQueue = chairPlayerList.get(i).getRoomQueue();
            int key = chairPlayerList.get(i).getKey();
            if (key >= 0 && roomQueue.getMember() == null
                    && roomQueue.getMicInfo().getPosState() == 0) {
                return key;
            }
        }
        return -2;
    }

    @Override
    public void inviteToChair(final long playerId, int position) {
        L.info(logTag, "inviteChair: playerId: %d, position: %d", playerId, position);
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("position", String.valueOf(position));
        params.put("uid", String.valueOf(playerId));
        RetrofitManager.getInstance().get(NewUrl.getInviteUpMicUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(logTag, "inviteChair onError: ", e);
                SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + NewUrl.getInviteUpMicUrl(), "class:ChairCtrl,fun:inviteChair num:176");
                CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getHint()));
            }

            @Override
            public void onResponse(ServiceResult response) {
                L.print(logTag, "inviteChair onResponse code: " + response.getCode());
                if (response.isSuccess()) {
                    LiveDataBus.INSTANCE.with("ROOM_INVITE_SUCCESS").postValue(playerId);
                } else {
                    BellToast.show(response.getMessage());
                }
            }
        });
    }

    @Override
    public void kickOutMember(final long uid) {
        L.info(logTag, "kicoutPlayer uid: %d", uid);
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", "2");
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("uid", uid + "");
        RetrofitManager.getInstance().get(NewUrl.getBlackRoomUrl(), params, new RetrofitManager.MyCallBack<Json>() {

            @Override
            public void onError(Exception e) {
                L.warn(logTag, "onError ", e);
                CoreUtils.send(new RoomEvent.OnKickoutMemberFailed(e.getMessage()));
            }

            @Override
            public void onResponse(Json response) {
                try {
                    int code = response.getInt("code");
                    // Only a "code" of 200 counts as success; any other code sends the failure
                    // event with the server message and code, and a parse exception is only
                    // logged.
                    if (code != 200) {
                        String msg = response.getString("message");
                        CoreUtils.send(new RoomEvent.OnKickoutMemberFailed(msg, code));
                    } else {
                        CoreUtils.send(new RoomEvent.OnKickoutMemberSuccess(uid));
                    }
                } catch (Exception e) {
                    L.error(logTag, "onResponse: ", e);
                }
            }
        });
    }

    @Override
    public boolean isOnChair(long uid) {
        List<ChairPlayer> chairPlayerList = roomSession.getChairsInfo().getChairBeans();
        int size = chairPlayerList.size();
        for (int i = 0; i < size; i++) {
            ChairPlayer.RoomQueue roomQueue = chairPlayerList.get(i).getRoomQueue();
            if (roomQueue.getMember() != null
                    && !TextUtils.isEmpty(roomQueue.getMember().getAccount())
                    && roomQueue.getMember().getAccount().equals(uid + "")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateAudioMode(final int audioModeType) {
        L.info(logTag, "updateAudioMode modeType: %d", audioModeType);
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("audioModeType", String.valueOf(audioModeType));
        // Captured before the request so that the reply is compared against the mode in force when
        // it was sent.
        final int oldAudioModeType = roomSession.getRoomInfo().getAudioModeType();
        RetrofitManager.getInstance().get(NewUrl.getRoomAudioModeUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(logTag, "updateAudioMode onError: ", e);
                SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + NewUrl.getRoomAudioModeUrl(), "class:ChairCtrl,fun:updateAudioMode num:386");
                BellToast.show(ServiceConstant.getHint());
            }

            @Override
            public void onResponse(ServiceResult response) {
                L.debug(logTag, "updateAudioMode onResponse: %s", response);
                if (response.isSuccess()) {
                    // A larger mode type logs action "95" and a smaller or equal one logs "96",
                    // both under event "100006".
                    if (audioModeType > oldAudioModeType) {
                        SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogRoomChairModeAction("95", oldAudioModeType, audioModeType, getRoomId(),
                                roomSession.getRoomInfo().getArea())));
                    } else {
                        SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogRoomChairModeAction("96", oldAudioModeType, audioModeType, getRoomId(),
                                roomSession.getRoomInfo().getArea())));
                    }
                    // The posted value is always 0; observers only need the notification.
                    LiveDataBus.INSTANCE.with("ROOM_MIC_MODE_CHANGE").postValue(0);
                } else {
                    BellToast.show(response.getMessage());
                }
            }
        });
    }

    @Override
    public int getChairIndexByUid(long uid) {
        int position = -2;
        try {
            List<ChairPlayer> chairPlayerList = roomSession.getChairsInfo().getChairBeans();
            for (int i = 0, size = chairPlayerList.size(); i < size; i++) {
                if (chairPlayerList.get(i) == null) {
                    continue;
                }
                ChairPlayer.RoomQueue roomQueue = chairPlayerList.get(i).getRoomQueue();
                if (roomQueue != null && roomQueue.getMember() != null
                        && !TextUtils.isEmpty(roomQueue.getMember().getAccount())
                        && roomQueue.getMember().getAccount().equals(uid + "")) {
                    position = chairPlayerList.get(i).getKey();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    @Override
    public void sendFace(final FaceInfo2 face, final String roomId) {
        if (!isNetworkAvailable()) {
            // 网络不可用不发送贴图
            return;
        }
        UserInfo userInfo = SC.get(IUserService.class).getProfile().getUserInfo();
        if (userInfo == null) {
            return;
        }
        L.info(logTag, "sendFace roomId: %s, faceId: %d", roomId, face.getId());
        List<FaceReceiveInfo> faceReceiveInfos = new ArrayList<>();
        FaceReceiveInfo faceReceiveInfo = new FaceReceiveInfo();
        faceReceiveInfo.setNick(userInfo.getNick());
        faceReceiveInfo.setFaceId(face.getId());
        faceReceiveInfo.setUid(userInfo.getUid());
        // A dynamic path is sent as type 1, any other as type 0.
        faceReceiveInfo.setType(face.isDynamicPath() ? 1 : 0);
        int second;
        // Stickers with a result count get random result indexes and attachment second 988; others
        // get second 9. Both use first value 91.
        if (face.getResultCount() > 0) {
            faceReceiveInfo.setResultIndexes(generateFaceIndexes(face.getResultCount(), face));
            second = 988;
        } else {
            second = 9;
        }
        faceReceiveInfos.add(faceReceiveInfo);
        FaceAttachment faceAttachment = new FaceAttachment(second, 91);
        faceAttachment.setUid(userInfo.getUid());
        faceAttachment.setAvatar(userInfo.getAvatar());
        faceAttachment.setNick(userInfo.getNick());
        faceAttachment.setIs_new_user(userInfo.isIsNewUser());
        faceAttachment.setCharmLevel(userInfo.getCharmLevel());
        faceAttachment.setWealthLevel(userInfo.getExperLevel());
        faceAttachment.setNobleLevel(userInfo.getNobleLevel());
        faceAttachment.setVipPro(userInfo.getVipPro());
        faceAttachment.setBubbleUrl(userInfo.getBubbleUrl());
        faceAttachment.setTaillightHeight(userInfo.getTaillightHeight());
        faceAttachment.setBubbleName(userInfo.getBubbleName());
        faceAttachment.setTaillightWidth(userInfo.getTaillightWidth());
        faceAttachment.setTaillightUrl(userInfo.getTaillightUrl());
        faceAttachment.setTaillightToastUrl(userInfo.getTaillightToastUrl());
        faceAttachment.setBubbleEdgeInsets(userInfo.getBubbleEdgeInsets());
        faceAttachment.setFaceReceiveInfos(faceReceiveInfos);
        RoomMessage roomMessage = new RoomMessage();
        roomMessage.setRoom_id(roomId);
        roomMessage.setAttachment(faceAttachment);
        // Outcomes are only logged; the sender gets no event or toast either way.
        ConnectManager.getInstance().sendMessage(roomId, roomMessage, new IMProCallBack() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                L.info(logTag, "onError errorCode: %d, errorMsg: %s", errorCode, errorMsg);
            }

            @Override
            public void onSuccessPro(IMReportBean data) {
                L.info(logTag, "onSuccessPro errNo: %d", data.getReportData().errno);
            }
        });
    }

    @Override
    public void muteAllRemote(boolean isMute) {
        L.info(logTag, "remoteMute isMute: %b", isMute);
        roomSession.getMasterInfo().setIsMuteVoice(isMute);
        audioCtrl.muteAllRemote(isMute);
    }

    @Override
    public void confirmInviteUpMic(final String inviteId, long uid, final int opType, final int position) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("inviteId", inviteId);
        params.put("opType", String.valueOf(opType));
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        RetrofitManager.getInstance().get(NewUrl.getInviteUpMicConfirmUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(logTag, "inviteUpMic onError: ", e);
                SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + NewUrl.getInviteUpMicConfirmUrl(), "class:ChairCtrl,fun:inviteUpMic num:971");
                BellToast.show(ServiceConstant.getHint());
            }

            @Override
            public void onResponse(ServiceResult response) {
                L.print(logTag, "inviteUpMic onResponse: " + response.getCode());
                if (response.isSuccess()) {
                    if (roomSession.getRoomInfo().isAudioRoom()) {
                        if (opType == 1 && !roomSession.getChairsInfo().isSelfOnChair()) {
                            //不是已经在麦位上的状体
                            sitChair(getMyUid(), position, uid);
                        }
                    }
                } else {
                    BellToast.show(response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public ChairPlayer getChairPlayer(int key) {
        for (ChairPlayer chairPlayer : roomSession.getChairsInfo().getChairBeans()) {
            if (chairPlayer.getKey() == key) {
                return chairPlayer;
            }
        }
        return null;
    }

    @Subscribe
    public void onCharmMsg(RoomEvent.OnCharmChange onCharmChange) {
        RoomCharmAttachment attachment = (RoomCharmAttachment) onCharmChange.getMessage().getAttachment();
        roomSession.getChairsInfo().setLatestCharm(attachment.getLatestCharm());
        CoreUtils.send(new RoomEvent.OnChairCharmUpdate());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountdown(ConnectEvent.OnCountdown onCountdown) {
        IMCustomAttachment attachment = onCountdown.getRoomMessage().getAttachment();
        if (attachment instanceof CountdownAttachment) {
            CountdownAttachment countdownAttachment = (CountdownAttachment) attachment;
            int countTime = countdownAttachment.getCountTime();
            int position = countdownAttachment.getPosition();
            // Second 1 starts the timer at position; any other second, including 2 from
            // sendChairCountdown, cancels it.
            if (attachment.getSecond() == 1) {
                startOrCancelCountdown(position, true, countTime);
            } else {
                startOrCancelCountdown(position, false, countTime);
            }
        }
    }

    @Subscribe
    public synchronized void onRoomAudioInfoChange(RoomAudioInfo roomAudioInfo) {
        L.info(logTag, "onRoomAudioInfoChange position: %d, audioModeType: %d, size: %d, micCount: %d", getChairIndexByUid(getMyUid()),
                roomAudioInfo.getNewAudioModeType(),
                roomSession.getChairsInfo().getChairBeans().size(),
                RoomChairMode.INSTANCE.getSeatCount());
        roomSession.getRoomInfo().setAudioModeType(roomAudioInfo.getNewAudioModeType());
        if (roomSession.getChairsInfo().getChairBeans().size() > RoomChairMode.INSTANCE.getSeatCount()) {
            // Example: with 8 seats, a user at key 7 gives 7 + 1 >= 8 and leaves; a user with no
            // seat (-2) or at key -1 stays.
            if (getChairIndexByUid(getMyUid()) + 1 >= RoomChairMode.INSTANCE.getSeatCount()) {
                audioCtrl.leaveChairAsSelf();
                CoreUtils.send(new RoomEvent.OnMovedChair());
            }
            List<ChairPlayer> reduces = new ArrayList<>();
            // The list is copied first and then cut, so the session keeps a view of the first
            // seat-count entries of the copy.
            reduces.addAll(roomSession.getChairsInfo().getChairBeans());
            roomSession.getChairsInfo().setChairBeans(reduces.subList(0, RoomChairMode.INSTANCE.getSeatCount()));
            L.log("dev", "onRoomAudioInfoChange size = " + roomSession.getChairsInfo().getChairBeans().size());
        } else if (roomSession.getChairsInfo().getChairBeans().size() < RoomChairMode.INSTANCE.getSeatCount()) {
            // Number of seats to add; each new seat gets an empty room queue and mic info whose
            // position equals its key.
            int size = RoomChairMode.INSTANCE.getSeatCount() - roomSession.getChairsInfo().getChairBeans().size();
            L.print(logTag, "onRoomAudioInfoChange size = " + size);
            for (int i = 0; i < size; i++) {
                int key = roomSession.getChairsInfo().getChairBeans().size() - 1;
                ChairPlayer chairPlayer = new ChairPlayer();
                chairPlayer.setKey(key);
                ChairPlayer.RoomQueue roomQueue = new ChairPlayer.RoomQueue();
                ChairPlayer.RoomQueue.MicInfo micInfo = new ChairPlayer.RoomQueue.MicInfo();
                micInfo.setPosition(key);
                roomQueue.setMicInfo(micInfo);
                chairPlayer.setRoomQueue(roomQueue);
                // Checked after the seat is built and before it is added, so the list never grows
                // past 24 entries.
                if (roomSession.getChairsInfo().getChairBeans().size() >= 24) {
                    break;
                }
                roomSession.getChairsInfo().getChairBeans().add(chairPlayer);
            }
        }
        VoiceRoomStyle voiceRoomStyle = roomSession.getRoomStateInfo().getVoiceRoomStyle();
        // Seat 0 gets item type 1 only in audio mode zero with a null or NORMAL style; every other
        // case resets it to 0. The list must hold at least one seat here.
        if (RoomChairMode.INSTANCE.isAudioModeZero() && (voiceRoomStyle == null || voiceRoomStyle == VoiceRoomStyle.NORMAL)) {
            roomSession.getChairsInfo().getChairBeans().get(0).setItemType(1);
        } else {
            roomSession.getChairsInfo().getChairBeans().get(0).setItemType(0);
        }
        CoreUtils.send(new RoomEvent.OnRoomMicModeChange());
    }

    @Subscribe
    public void onRoomQueueMsg(ConnectEvent.OnRoomQueueMsg event) {
        RoomMessage roomMessage = event.getRoomMessage();
        RoomQueueMsgAttachment roomQueueMsgAttachment = (RoomQueueMsgAttachment) roomMessage.getAttachment();
        long myUid = getMyUid();
        if (roomQueueMsgAttachment.getSecond() == 81) {
            if (Objects.equals(roomQueueMsgAttachment.uid, String.valueOf(myUid))) {
                // Second 81 makes the local user take the invited seat through noticeInviteUpMic,
                // with the message sender as inviter.
                noticeInviteUpMic(roomQueueMsgAttachment.micPosition, myUid, roomQueueMsgAttachment.getFromUid());
            }
        } else if (roomQueueMsgAttachment.getSecond() == 82) {
            if (Objects.equals(roomQueueMsgAttachment.uid, String.valueOf(myUid))) {
                // Second 82, sent by kickOffChair, is announced on both the room and common event
                // types.
                CoreUtils.send(new RoomEvent.OnChairKicout());
                CoreUtils.send(new CommonEvent.OnChairKicout());
            }
        }
    }

    // 收到更新麦位的消息
    @Subscribe
    public void onUpdateMic(final ChairEvent.OnUpdateMic onUpdateMic) {
        // Video rooms ignore these seat updates entirely.
        if (roomSession.getRoomTicket().isVideoRoom()) {
            return;
        }
        //延迟100毫秒处理
        getWorkerHandler().postDelayed(() -> handleUpdateMic(onUpdateMic), 100L);
    }

    // 收到更新麦位状态的消息
    @Subscribe
    public void onUpdateMicState(ChairEvent.OnUpdateMicState onUpdateMicState) {
        // Reads the new mic info and seat key; an empty JSON string, a parse result of null or an
        // unknown key changes nothing.
        String micInfoJson = onUpdateMicState.getData().getString("mic_info");
        int key = onUpdateMicState.getData().getInt("key");
        if (!TextUtils.isEmpty(micInfoJson)) {
            ChairPlayer.RoomQueue.MicInfo micInfo = JsonParserUtil.fromJson(micInfoJson, ChairPlayer.RoomQueue.MicInfo.class);
            if (micInfo != null) {
                ChairPlayer chairPlayer = getChairPlayer(key);
                if (chairPlayer != null) {
                    // Replaces the seat's mic info whether or not anyone holds it.
                    chairPlayer.getRoomQueue().setMicInfo(micInfo);
                    if (chairPlayer.getRoomQueue().getMember() != null) {
                        if (Objects.equals(chairPlayer.getRoomQueue().getMember().getAccount(), getMyUidString())) {
                            updateSelfOperatorState(micInfo);
                        }
                        // A micState of 1 is forwarded to audioCtrl as muted for the seated
                        // member's uid.
                        audioCtrl.onChairMute(micInfo.getMicState() == 1, JavaUtil.parseLong(chairPlayer.getRoomQueue().getMember().getAccount()));
                    }
                    // Listeners get the seat key plus one, the same numbering handleUpdateMic
                    // uses.
                    CoreUtils.send(new RoomEvent.OnChairChange(key + 1));
                }
            }
        }
    }

    @Override
    public void setChairMute(int micPosition, boolean state) {
        L.info(logTag, "openOrCloseMicroPhone micPosition: %d, state: %b", micPosition, state);
        if (micPosition < 0) {
            SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg: micPosition is less than 0", "class:ChairCtrl,fun:openOrCloseMicroPhone num:350");
            BellToast.show(ServiceConstant.getHint());
            return;
        }
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("position", String.valueOf(micPosition));
        // The flag is inverted on the wire: state true sends "0" and false sends "1".
        params.put("state", String.valueOf(state ? 0 : 1));
        params.put("type", String.valueOf(1));
        RetrofitManager.getInstance().get(NewUrl.getRoomMicOperateUrl(), params, new RetrofitManager.MyCallBack<Json>() {
            @Override
            public void onError(Exception e) {
                L.error(logTag, "onError: ", e);
            }

            @Override
            public void onResponse(Json response) {
                L.debug(logTag, "onResponse: %s", response);
            }
        });
    }

    @Override
    public void onIMInfo(RoomIMInfo roomIMInfo) {
        super.onIMInfo(roomIMInfo);
        roomExited = false;
        // Seat and audio setup runs only for rooms whose type equals RoomConstants.maxLevel.
        if (roomIMInfo.getRoomInfo().getType() == RoomConstants.maxLevel) {
            audioCtrl.onIMInfo(roomIMInfo);
            if (roomSession.getRoomTicket().isRejoin()) {
                queryAudioInfo();
            }
            // Auto-seating applies only to non-owners on a first entry, not a rejoin, and only in
            // game rooms.
            if (!roomSession.getMasterInfo().isRoomOwner() && roomSession.getRoomEnterInfo().isEnterRoom()
                    && !roomSession.getRoomEnterInfo().isRejoin()) {
                if (roomSession.getRoomTicket().isGame()) {
                    if (!roomSession.getChairsInfo().isSelfOnChair()) {
                        //如果不在麦位，则去麦位
                        int position = getEmptyOpenChairIndex();
                        // getEmptyOpenChairIndex returns -2 when no open empty seat exists, so no
                        // request is made then.
                        if (position >= 0) {
                            sitChair(getMyUid(), position);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getEmptyChairIndex() {
        List<ChairPlayer> chairPlayers = roomSession.getChairsInfo().getChairBeans();
        for (int i = 0, size = chairPlayers.size(); i < size; i++) {
            ChairPlayer.RoomQueue roomQueue = chairPlayers.get(i).getRoomQueue();
            int key = chairPlayers.get(i).getKey();
            if (key >= 0 && roomQueue.getMember() == null) {
                return key;
            }
        }
        return -2;
    }

    @Override
    public void release() {
        super.release();
        roomExited = true;
        SparseArray<ChairTime> sparseArray = roomSession.getChairsInfo().getCountdown();
        // Every stored position is cancelled.
        for (int j = 0; j < sparseArray.size(); j++) {
            // The SparseArray key is the seat position, which is also what the zero-time event
            // carries.
            int i = sparseArray.keyAt(j);
            ChairTime chairTime = sparseArray.valueAt(j);
            // Entries are stopped and marked inactive but stay in the array; entries without a
            // timer send no event.
            if (chairTime != null && chairTime.getTimer() != null) {
                chairTime.getTimer().cancel();
                chairTime.setState(false);
                CoreUtils.send(new RoomEvent.OnChairTimeChange(i, 0));
            }
        }
    }

    @Override
    public void sitChair(long uid, int position) {
        // Delegates with 0 as the inviter uid.
        sitChair(uid, position, 0L);
    }

    @Override
    public void setSpeakOnOff(boolean isOn) {
        L.info(logTag, "setChairSpeakOnOff speakOnOff: %b", isOn);
        roomSession.getMasterInfo().setIsSpeakOnOff(isOn);
        audioCtrl.onSpeakOnOff(isOn);
    }

    @Override
    public void setChairOpen(final boolean isOpen, int position) {
        L.info(logTag, "lockChair isLock: %b, position: %d", isOpen, position);
        if (position < 0) {
            SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg: position is less than 0", "class:ChairCtrl,fun:lockChair num:252");
            BellToast.show(ServiceConstant.getHint());
            return;
        }
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("position", String.valueOf(position));
        params.put("state", String.valueOf(isOpen ? 1 : 0));
        params.put("type", String.valueOf(2));
        RetrofitManager.getInstance().get(NewUrl.getRoomMicOperateUrl(), params, new RetrofitManager.MyCallBack<Json>() {
            @Override
            public void onError(Exception e) {
                L.warn(logTag, "lockChair exception: ", e);
            }

            @Override
            public void onResponse(Json response) {
                L.debug(logTag, "lockChair onResponse: %s", response);
            }
        });
    }
}
