/*
 * Keeps the in-memory chat list for the current room and feeds it from event-bus handlers, local
 * sends and connection messages. Every addition goes through addTalkMessage, which caps the list
 * and broadcasts OnRoomShowTalkMessage so views can show the entry. Call-user pushes, new-user
 * cards and couple entrances that arrive before the room is entered are parked in pending fields.
 * onIMInfo then posts them on the worker handler after 500 ms, and release clears the list, the
 * pending fields and the cached config.
 */
package com.jaldavia.service.impl.room.basicmgr;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.core.BaseApp;
import com.base.core.Constants;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.im.custom.bean.RoomRuleAttachment;
import com.base.core.im.custom.bean.message.CallUserPushUserBO;
import com.base.core.im.custom.bean.message.ChatDisturbSiteData;
import com.base.core.im.custom.bean.message.CoupleEnterBean;
import com.base.core.im.custom.bean.message.CustomBean;
import com.base.core.praise.PraiseEvent;
import com.base.core.room.talk.RoomTalkEvent;
import com.jaldavia.core.im.IMCallBack;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.ServiceConstant;
import com.jaldavia.service.api.app.metrics.EventHelper;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.custommessage.RoomTipAttachment;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.jaldavia.service.api.room.CoupleEnterEvent;
import com.jaldavia.service.api.room.CoupleInviteEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.api.room.manager.ITalkCtrl;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.impl.R;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.Json;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;

public class TalkCtrl extends BaseCtrl implements ITalkCtrl {
    /**
     * Waits here until onIMInfo; its hasSend flag keeps it from being shown twice even though
     * onIMInfo does not null it.
     */
    private CallUserPushUserBO pendingCallUserPush;
    /**
     * Only this pending field is nulled after replay, and it can also become null through
     * clearPendingEvents or onCoupleEnter, so every reader checks for null.
     */
    private List<CoupleEnterBean> pendingCoupleEnters;
    /**
     * Holds a new-user card that arrived before entry; only types 1 and 4 are ever stored here.
     */
    private CustomBean pendingNewUserCard;
    private String logTag = "TalkCtrl";
    /**
     * Copy-on-write, so getRoomMessages callers can iterate while event handlers add or remove
     * entries without ConcurrentModificationException.
     */
    private List<RoomMessage> talkMessages = new CopyOnWriteArrayList();
    /**
     * Makes the default messages go in once per room session; resetState clears it on release.
     */
    private boolean defaultMessagesAdded;
    // Cached per-user config value; -1 means not loaded yet.
    private int recallAppIfCallUser;

    public TalkCtrl() {
        // Starts at the not-loaded value so the first sendTextMessage reads it from Config.
        this.recallAppIfCallUser = -1;
        this.pendingCoupleEnters = new ArrayList();
        CoreUtils.register(this);
    }

    /**
     * Clears whatever was already collected, then puts the pink tip at index 0 and, when the room
     * has play info, the rules message at index 1; views are told through
     * OnAddDefaultMessageFinish rather than one event per message.
     */
    private void addDefaultMessages() {
        this.talkMessages.clear();
        RoomMessage message = createDefaultMessage();
        this.talkMessages.add(0, message);
        RoomMessage playInfoMsg = createPlayInfoMessage();
        if (playInfoMsg != null) {
            this.talkMessages.add(1, playInfoMsg);
        }
        CoreUtils.send(new RoomTalkEvent.OnAddDefaultMessageFinish());
    }

    /**
     * Also drops the couple list, which the constructor created as an empty ArrayList;
     * onCoupleEnter and onIMInfo both cope with null.
     */
    private void clearPendingEvents() {
       pendingNewUserCard = null;
       pendingCallUserPush = null;
       pendingCoupleEnters = null;
    }

    /**
     * Builds the fixed talk type 9 tip from a string resource; it carries no room id, unlike the
     * pushed message types.
     */
    private RoomMessage createDefaultMessage() {
        String talkPinkTip = ServiceConstant.getString(R.string.e);
        RoomMessage message = new RoomMessage();
        message.setTalkType(9);
        message.setContent(talkPinkTip);
        return message;
    }

    /**
     * Only relations with relationType 1 and showScreen 1 become talk type 123 messages; for
     * example, a list of three entries where one matches adds exactly one message.
     */
    private void sendCoupleEnterMessages(List<CoupleEnterBean> coupleEnterInfo) {
        int length = coupleEnterInfo.size();

        for (int i = 0; i < length; ++i) {
            if (((CoupleEnterBean) coupleEnterInfo.get(i)).getRelationType() == 1 && ((CoupleEnterBean) coupleEnterInfo.get(i)).getShowScreen() == 1) {
                RoomMessage message = new RoomMessage();
                message.setRoom_id(String.valueOf(this.getRoomId()));
                message.setCoupleEnterInfo(coupleEnterInfo.get(i));
                message.setTalkType(123);
                this.addTalkMessage(message);
            }
        }

    }

    /**
     * Null or already-sent pushes are ignored; marking hasSend before adding makes a second
     * delayed post of the same object a no-op.
     */
    private void sendCallUserMessage(CallUserPushUserBO callUserPushBO) {
        if (callUserPushBO != null && !callUserPushBO.getHasSend()) {
            RoomMessage message = new RoomMessage();
            message.setRoom_id(String.valueOf(this.getRoomId()));
            if (callUserPushBO.getCallUser() != null) {
                // Tells the call-user payload whether the current user owns the room, checked at
                // send time rather than when the push arrived.
                callUserPushBO.getCallUser().setRoomOwner(this.isOwner(this.getMyUid()));
            }

            callUserPushBO.setHasSend(true);
            message.setCallUser(callUserPushBO);
            message.setTalkType(119);
            this.addTalkMessage(message);
        }
    }

    /**
     * Clears only the list and the default-message flag; pending events are cleared separately by
     * clearPendingEvents.
     */
    private void resetState() {
        L.m(this.logTag, "reset");
        this.defaultMessagesAdded = false;
        this.talkMessages.clear();
    }

    private void postCoupleEnterDelayed(List<CoupleEnterBean> coupleEnterInfo) {
        // In audit mode couple entrances are dropped entirely, including ones replayed from the
        // pending list.
        if (!Constants.isAuditMode()) {
            getWorkerHandler().postDelayed(() -> {
                this.sendCoupleEnterMessages(coupleEnterInfo);
            }, 500);
        }
    }

    /**
     * The 500 ms delay on the worker handler runs the send off the caller's thread, after onIMInfo
     * has added the default messages.
     */
    private void postCallUserDelayed(CallUserPushUserBO callUserPushBO) {
        getWorkerHandler().postDelayed(() -> {
            this.sendCallUserMessage(callUserPushBO);
        }, 500);
    }

    private void sendCustomMessage(CustomBean bean) {
        // Same guard as call-user pushes: the hasSend flag set here stops the pending card from
        // being added again if onIMInfo posts it more than once.
        if (bean != null && !bean.getHasSend()) {
            bean.setHasSend(true);
            if (bean.getType() != null) {
                int type = bean.getType();
                // Types 1 and 4 are the welcome cards that get a click-stat report; other types
                // are shown without reporting.
                if (type == 1 || type == 4) {
                    StatHelper.INSTANCE.reportActionClick(31, "欢迎房间新人卡片(不包含普通新人卡片)", 1);
                }
            }

            RoomMessage message = new RoomMessage();
            message.setRoom_id(String.valueOf(this.getRoomId()));
            message.setCustom(bean);
            message.setTalkType(118);
            this.addTalkMessage(message);
        }
    }

    private void postCommonMessage(String message) {
        CoreUtils.send(new BellsCommonEvent.CommonMessage(message));
    }

    /**
     * Traced: with 300 messages the first 100 are copied and removed, leaving 200, then the new
     * one makes 201.
     */
    private void addTalkMessage(RoomMessage message) {
        // Keep the list bounded: drop the oldest 100 messages once 300 are reached.
        if (this.talkMessages.size() >= 300) {
            ArrayList<RoomMessage> tempRoomMessage = new ArrayList();
            tempRoomMessage.addAll(this.talkMessages.subList(0, 100));
            // removeAll removes by equality, so any later element equal to one of the first 100 is
            // dropped too.
            this.talkMessages.removeAll(tempRoomMessage);
        }

        this.talkMessages.add(message);
        CoreUtils.send(new RoomEvent.OnRoomShowTalkMessage(message));
    }

    /**
     * Returns null when the room has no play info, which addDefaultMessages uses to skip index 1.
     */
    private RoomMessage createPlayInfoMessage() {
        String playInfo = this.getRoomSession().getRoomInfo().getPlayInfo();
        if (TextUtils.isEmpty(playInfo)) {
            return null;
        } else {
            RoomMessage roomMessage = new RoomMessage();
            // The message uses talk type 1007, the same type given to connection common messages
            // and attention tips.
            RoomRuleAttachment attachment = new RoomRuleAttachment(4, 4);
            roomMessage.setTalkType(1007);
            attachment.setRule(playInfo);
            attachment.setTime(System.currentTimeMillis());
            roomMessage.setAttachment(attachment);
            return roomMessage;
        }
    }

    @Override
    public void removeRoomMessage(RoomMessage message) {
        this.talkMessages.remove(message);
    }

    @Override
    public List<RoomMessage> getRoomMessages() {
        // Returns the live list itself, so callers see later additions and their own changes
        // affect this controller.
        return this.talkMessages;
    }

    /**
     * Sends over the room connection without adding the message locally; errors are only logged.
     */
    public void sendMessageToConnect(RoomMessage message) {
        ConnectManager.getInstance().sendMessage(String.valueOf(this.roomSession.getRoomInfo().getRoomId()), message, new IMCallBack() {
            @Override
            public void onError(int code, String msg) {
                L.o(TalkCtrl.this.logTag, "onError: errorCode = %d, errorMsg = %s", new Object[]{code, msg});
            }

            @Override
            public void onSuccess(String data) {
                L.c(TalkCtrl.this.logTag, "onSuccess: data: %s", new Object[]{data});
            }
        });
    }

    @Override
    public void sendTextMessage(String content) {
        long roomId = this.roomSession.getRoomInfo().getRoomId();
        L.c(this.logTag, "sendChat message: %s, roomId: %d", new Object[]{content, roomId});
        // Carries the sender's guess-rank colour from the profile of the logged-in user.
        RoomMessage message = new RoomMessage(String.valueOf(roomId), content, SC.get(IUserService.class).getProfile().getUserInfo().getGuessRankColor());
        // Reads the per-user flag once, with key prefix plus uid and default 0, and reuses it
        // until release resets it to -1.
        if (this.recallAppIfCallUser == -1) {
            String str = "RECALL_APP_IF_CALL_USER" + SC.get(IUserService.class).getProfile().getUserAccount().getUid();
            this.recallAppIfCallUser = Config.d(BaseApp.gContext).f(str, 0);
        }

        message.setRoute("sendTextReport");
        // The IM-level onError reports the raw error text through a common-message event;
        // onSuccess can still hold a server-side failure in res_data.
        ConnectManager.getInstance().sendChatMessage(String.valueOf(roomId), message, this.recallAppIfCallUser, new IMCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                L.o(TalkCtrl.this.logTag, "sendChat errorCode: %d, errorMsg: %s", new Object[]{errorCode, errorMsg});
                TalkCtrl.this.postCommonMessage(errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                L.c(TalkCtrl.this.logTag, "sendChat onSuccess data: %s", new Object[]{data});

                try {
                    // The response wraps a res_data JSON string whose errno decides the result: 0
                    // logs a metric and fires OnSendTextSuccess.
                    JSONObject jsonObject = JSON.parseObject(data);
                    String resData = jsonObject.getString("res_data");
                    Json json = new Json(resData);
                    int code = json.getInt("errno");
                    String errMsg;
                    if (code != 0) {
                        errMsg = json.getString("errmsg");
                        L.o(TalkCtrl.this.logTag, "sendChat onSuccess errorCode: %d, errorMsg: %s", new Object[]{code, errMsg});
                        // Errno 301071 gets its own OnSendTextFailed event with the server
                        // message; every other non-zero errno is shown as a common message.
                        if (code == 301071) {
                            CoreUtils.send(new RoomEvent.OnSendTextFailed(errMsg));
                        } else {
                            TalkCtrl.this.postCommonMessage(errMsg);
                        }
                    } else {
                        EventHelper.INSTANCE.logRoomMsgSend();
                        CoreUtils.send(new RoomEvent.OnSendTextSuccess());
                    }
                } catch (Exception e) {
                    L.g(TalkCtrl.this.logTag, "sendChat onSuccess exception: ", e);
                }

            }
        });
    }

    @Subscribe
    public void onNewUserClover(CustomBean bean) {
        // After entry any card type is posted; before entry only types 1 and 4 are parked and
        // other types are dropped.
        if (this.getRoomSession().getRoomEnterInfo().isEnterRoom()) {
            this.postNewUserCardDelayed(bean);
        } else if (bean.getType() != null && (bean.getType() == 1 || bean.getType() == 4)) {
            // Only one card is kept; a later qualifying card replaces an earlier unsent one.
            this.pendingNewUserCard = bean;
        }

    }

    private void postNewUserCardDelayed(CustomBean bean) {
        getWorkerHandler().postDelayed(() -> {
            this.sendCustomMessage(bean);
        }, 500);
    }

    /**
     * Like the card handler, a newer push before entry overwrites an older pending one.
     */
    @Subscribe
    public void onCallUserPush(CallUserPushUserBO callUserPushBO) {
        boolean hasEnterRoom = this.getRoomSession().getRoomEnterInfo().isEnterRoom();
        L.a(this.logTag, "onCallUserPush hasEnterRoom:" + hasEnterRoom);
        if (hasEnterRoom) {
            this.postCallUserDelayed(callUserPushBO);
        } else {
            this.pendingCallUserPush = callUserPushBO;
        }

    }

    @Subscribe
    public void onVipProActivate(RoomEvent.OnVipProActaveEvent event) {
        // Accepts broadcasts meant for every room or activations that name this room's id.
        if (event.getVipProActivate().isAll() || event.getVipProActivate().getRoomId() == this.getRoomId()) {
            RoomMessage message = new RoomMessage();
            message.setTalkType(121);
            message.setVipProActivate(event.getVipProActivate());
            this.addTalkMessage(message);
        }

    }

    @Subscribe
    public void onCoupleEnter(CoupleEnterEvent event) {
        boolean hasEnterRoom = this.getRoomSession().getRoomEnterInfo().isEnterRoom();
        // A null relation list is ignored and leaves any existing pending list untouched.
        if (event.getCoupleEnterInfo().getRelationList() != null) {
            if (hasEnterRoom) {
                // Discards an older pending list so onIMInfo cannot replay stale entrances after
                // these are posted.
                this.pendingCoupleEnters = null;
                this.postCoupleEnterDelayed(event.getCoupleEnterInfo().getRelationList());
            } else {
                this.pendingCoupleEnters = event.getCoupleEnterInfo().getRelationList();
            }
        }

    }

    @Subscribe
    public void onTalkMessageAccept(RoomTalkEvent.OnChatMessageAccept event) {
        RoomMessage message = event.getMessage();
        if (message != null) {
            this.addTalkMessage(message);
        }

    }

    @Subscribe
    public void chatDisturbSiteRoute(ChatDisturbSiteData data) {
        try {
            L.m(this.logTag, "chatDisturbSiteData:" + data.toString());
            if (data.getUid() != null) {
                SC.get(IChatModuleSvr.class).clearDisturbUid(data.getUid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void addRoomMessage(RoomMessage message) {
        this.addTalkMessage(message);
    }

    /**
     * Unlike the pushes above, invitations are added at once even if the room has not been
     * entered.
     */
    @Subscribe
    public void onCoupleInvite(CoupleInviteEvent event) {
        RoomMessage roomMessage = new RoomMessage();
        roomMessage.setRoom_id(String.valueOf(this.getRoomId()));
        roomMessage.setCoupleInviteInfo(event.getCoupleInviteInfo());
        roomMessage.setTalkType(124);
        this.addTalkMessage(roomMessage);
    }

    @Subscribe
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess attentionSuccess) {
        L.c(this.logTag, "onAttentionSuccess uid: %d", new Object[]{attentionSuccess.getUid()});
        // Only real follow actions made inside the room send a tip; attention checks and unfollows
        // are skipped.
        if (this.roomSession.getRoomEnterInfo().isEnterRoom() && attentionSuccess.isAttention() && !attentionSuccess.isCheckAttention()) {
            RoomMessage message = new RoomMessage();
            // The tip is filled with the current user's profile as sender and the followed user as
            // target.
            RoomTipAttachment attachment = new RoomTipAttachment(12, 22);
            message.setTalkType(1007);
            attachment.setAttention(true);
            attachment.setNick(SC.get(IUserService.class).getProfile().getUserInfo().getNick());
            attachment.setUid(SC.get(IUserService.class).getProfile().getUserInfo().getUid());
            attachment.setSendGuessRankColor(SC.get(IUserService.class).getProfile().getUserInfo().getGuessRankColor());
            attachment.setNobleLevel(SC.get(IUserService.class).getProfile().getUserInfo().getNobleLevel());
            attachment.setVipPro(SC.get(IUserService.class).getProfile().getUserInfo().getVipPro());
            attachment.setTargetNick(attentionSuccess.getNick());
            attachment.setTargetUid(attentionSuccess.getUid());
            attachment.setTime(System.currentTimeMillis());
            message.setAttachment(attachment);
            // The tip goes out through the connection only; it is not added to the local list here
            // and arrives only if it comes back as an incoming message.
            ConnectManager.getInstance().sendMessage(this.roomSession.getRoomInfo().getRoomId() + "", message, new IMCallBack() {
                @Override
                public void onError(int code, String msg) {
                    L.h(TalkCtrl.this.logTag, "onAttentionSuccess onError code = %d, msg = %s", new Object[]{code, msg});
                }

                @Override
                public void onSuccess(String data) {
                    L.c(TalkCtrl.this.logTag, "onAttentionSuccess onSuccess msg = %s", new Object[]{data});
                }
            });
        }

    }

    @Subscribe
    public void onCommonMsg(ConnectEvent.OnCommonMsg onCommonMsg) {
        L.a(this.logTag, "onBeastMsg");
        // Forces every common connection message to talk type 1007 before listing it, changing the
        // caller's object.
        onCommonMsg.getRoomMessage().setTalkType(1007);
        this.addTalkMessage(onCommonMsg.getRoomMessage());
    }

    @Subscribe
    public void onRoomQueueMsg(ConnectEvent.OnRoomQueueMsg onRoomQueueMsg) {
        // Assumes the queue message has an attachment; only commands 153 to 156 are shown.
        int cmd = onRoomQueueMsg.getRoomMessage().getAttachment().getSecond();
        if (cmd == 154 || cmd == 153 || cmd == 155 || cmd == 156) {
            this.addTalkMessage(onRoomQueueMsg.getRoomMessage());
        }

    }

    @Override
    public void onIMInfo(RoomIMInfo info) {
        super.onIMInfo(info);
        L.m(this.logTag, "onEnterRoomSuccess");
        if (!this.defaultMessagesAdded) {
            this.defaultMessagesAdded = true;
            this.addDefaultMessages();
        }

        // The pending card and call push are not nulled, so every later onIMInfo posts them again;
        // their hasSend flags make those repeats no-ops.
        if (this.pendingNewUserCard != null) {
            this.postNewUserCardDelayed(this.pendingNewUserCard);
        }

        if (this.pendingCallUserPush != null && !this.pendingCallUserPush.getHasSend()) {
            this.postCallUserDelayed(this.pendingCallUserPush);
        }

        if (this.pendingCoupleEnters != null) {
            this.postCoupleEnterDelayed(this.pendingCoupleEnters);
            this.pendingCoupleEnters = null;
        }

    }

    @Override
    public void release() {
        this.resetState();
        L.m(this.logTag, "onLeaveRoom");
        this.clearPendingEvents();
        this.recallAppIfCallUser = -1;
        super.release();
    }

}
