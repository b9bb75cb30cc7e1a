/*
 * Turns notices pushed over the IM socket into events passed to CoreUtils.send, or into direct
 * updates on the room, user, app and prize objects returned by SC.get. Each notice is keyed by its
 * "route" string. The nested InPush listener is installed on ConnectManager in onStart, which also
 * registers attachment type ids so IMCustomAttachParser can build attachments for the
 * custom-message routes. handleNotice is the single dispatcher: it reads "route" and "req_data",
 * builds a RoomMessage and picks one branch. Routes without their own branch fall back to classes
 * looked up in MsgStrategyFactory. Notices that carry a room_id before the session knows its room
 * id are parked in a static list and replayed by handleRoomPresetInfoList, which then nulls the
 * list until initRoomPresetInfoList creates a new one.
 */
package com.jaldavia.service.impl.connect;

import android.text.TextUtils;

import com.base.core.BaseApp;
import com.base.core.Constants;
import com.base.core.DeviceIdUtil;
import com.base.core.auth.AuthEvent;
import com.base.core.bean.IMChatRoomMember;
import com.base.core.bean.InviteVo;
import com.base.core.bean.VipProActivate;
import com.base.core.common.CommonEvent;
import com.base.core.im.custom.bean.IMCustomAttachParser;
import com.base.core.im.custom.bean.IMCustomAttachStrategyFactory;
import com.base.core.im.custom.bean.IMCustomAttachment;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.im.custom.bean.message.CoupleEnterInfo;
import com.base.core.im.custom.bean.message.RoomEnterEvent;
import com.base.core.room.talk.RoomTalkEvent;
import com.base.core.user.bean.ColorTextVo;
import com.base.core.utils.CorWrapUtils;
import com.base.core.utils.StrUtils;
import com.base.core.utils.StringUtils;
import com.jaldavia.core.connect.SocketManager;
import com.jaldavia.core.im.IMCallBack;
import com.jaldavia.core.im.IMModelFactory;
import com.jaldavia.core.im.IMProCallBack;
import com.jaldavia.core.service.AbsXService;
import com.jaldavia.core.service.IXService;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.AppGameGolden;
import com.jaldavia.service.api.app.ClientConfig;
import com.jaldavia.service.api.app.ExchangeAwardNotice;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.TopFloatScreenBannerInfo;
import com.jaldavia.service.api.connect.ChairEvent;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.connect.MsgStrategyFactory;
import com.jaldavia.service.api.connect.PlayerEvent;
import com.jaldavia.service.api.couple.CoupleOnMicInfo;
import com.jaldavia.service.api.custommessage.AttentionAttachment;
import com.jaldavia.service.api.custommessage.BroadcastAttachment;
import com.jaldavia.service.api.custommessage.CountdownAttachment;
import com.jaldavia.service.api.custommessage.FaceAttachment;
import com.jaldavia.service.api.custommessage.GameAttachment;
import com.jaldavia.service.api.custommessage.GiftAttachment;
import com.jaldavia.service.api.custommessage.MagicAttachment;
import com.jaldavia.service.api.custommessage.MultiGiftAttachment;
import com.jaldavia.service.api.custommessage.PkAttachment;
import com.jaldavia.service.api.custommessage.PublicChatRoomAttachment;
import com.jaldavia.service.api.custommessage.RoomBoxContributionAttachment;
import com.jaldavia.service.api.custommessage.RoomCharmAttachment;
import com.jaldavia.service.api.custommessage.RoomQueueMsgAttachment;
import com.jaldavia.service.api.custommessage.RoomScreenAttachment;
import com.jaldavia.service.api.custommessage.RoomShakeMachineAttachment;
import com.jaldavia.service.api.custommessage.RoomTipAttachment;
import com.jaldavia.service.api.custommessage.TurntableAttachment;
import com.jaldavia.service.api.custommessage.WishAttachment;
import com.jaldavia.service.api.gift.bean.GiftLucky;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.bean.AnchorNoticeRoute;
import com.jaldavia.service.api.home.bean.CommentNotice;
import com.jaldavia.service.api.home.bean.ConnectDTO;
import com.jaldavia.service.api.home.bean.ConnectData;
import com.jaldavia.service.api.home.bean.NobleBean;
import com.jaldavia.service.api.home.bean.TpGameRoute;
import com.jaldavia.service.api.home.bean.VersionTips;
import com.jaldavia.service.api.home.bean.VisitNoticeBean;
import com.jaldavia.service.api.prize.IPrizeService;
import com.jaldavia.service.api.prize.bean.TurntableGameInfo;
import com.jaldavia.service.api.room.CoupleEnterEvent;
import com.jaldavia.service.api.room.CoupleInviteEvent;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.RoomMuteEvent;
import com.jaldavia.service.api.room.TakeVideoLiveRoomEvent;
import com.jaldavia.service.api.room.VoiceRoomStyle;
import com.jaldavia.service.api.room.bean.AudioPkData;
import com.jaldavia.service.api.room.bean.GameSettlementBean;
import com.jaldavia.service.api.room.bean.LianMaiOpen;
import com.jaldavia.service.api.room.bean.LiveFinishInfo;
import com.jaldavia.service.api.room.bean.LiveRankData;
import com.jaldavia.service.api.room.bean.LiveTicket;
import com.jaldavia.service.api.room.bean.MemberFanUpdate;
import com.jaldavia.service.api.room.bean.PreShowFunGameSettleEvent;
import com.jaldavia.service.api.room.bean.RecommendRoomBanner;
import com.jaldavia.service.api.room.bean.RoomBoxValue;
import com.jaldavia.service.api.room.bean.RoomCharmTargetData;
import com.jaldavia.service.api.room.bean.RoomCommonActivityInfo;
import com.jaldavia.service.api.room.bean.RoomExpandInfo;
import com.jaldavia.service.api.room.bean.RoomPlayer;
import com.jaldavia.service.api.room.bean.WealthLevelUpgrade;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.info.GameBean;
import com.jaldavia.service.api.room.info.RoomEnterInfo;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.info.VideoPkInfo;
import com.jaldavia.service.api.room.session.IRoomSession;
import com.jaldavia.service.api.user.IUserService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IConnectSvr on top of the ConnectManager singleton. The only per-instance state is
 * the InPush handler; TAG and the parked-notice list are static so the static nested InPush can
 * reach them without an outer instance.
 */
public class ConnectService extends AbsXService implements IConnectSvr {
    /**
     * Listener handed to ConnectManager in onStart. As a static nested class it holds no reference
     * to a ConnectService and reaches only static outer members: TAG,
     * mRoomPresetInfoNeedHandleList and updateRoomExpandInfo. Every route ends in CoreUtils.send
     * calls or direct writes to session objects; nothing is returned to the socket layer.
     */
    public static class InPush implements SocketManager.IMNoticeMsgListener {
        /**
         * For the two error codes checked below, a payload with the same errno/errmsg keys as a
         * kickoff notice is built, so handleKickoff reads the reason from "errmsg" exactly as it
         * does for the kickoff route. OnConnectError is then sent for every code, these two
         * included, after handleKickoff has already destroyed the connection.
         */
        @Override
        public void onLoginError(int errCode, String reason) {
            L.infoFormat(ConnectService.TAG, "onLoginError err_code: %d, reason: %s", errCode, reason);
            if (errCode == 100100 || errCode == 100101) {
                Json json = new Json();
                json.putInt("errno", errCode);
                json.putString("errmsg", reason);
                this.handleKickoff(json);
            }
            CoreUtils.send(new ConnectEvent.OnConnectError(errCode, reason));
        }

        @Override
        public void onDisconnection(boolean isCloseSelf) {
            // No event is sent on disconnection; the isCloseSelf flag reaches only the
            // L.infoFormat call.
            L.infoFormat(ConnectService.TAG, "onDisConnection isCloseSelf: %b", isCloseSelf);
        }

        @Override
        public void onDisConnectIMLoginSuc() {
            L.info(ConnectService.TAG, "onDisConnectIMLoginSuc");
            // Sends OnConnectSquare with no payload; nothing else in the class reacts to this
            // callback.
            CoreUtils.send(new ConnectEvent.OnConnectSquare());
        }

        /**
         * Live notices enter with isPostHandled false, and replays from handleRoomPresetInfoList
         * use true. The flag is read only in the L.infoFormat text, so both paths take the same
         * branches.
         */
        @Override
        public void onNotice(Json notice) {
            handleNotice(notice, false);
        }

        /**
         * Central dispatcher. Each notice is matched against route names, mostly
         * case-insensitively, in one if/else chain, so at most one branch runs per notice. The
         * common payload shape is req_data.custom.data holding a JSON string that is parsed into a
         * bean. When custom or data is missing, most branches end silently without sending
         * anything.
         */
        public void handleNotice(Json notice, boolean isPostHandled) {
            // A null notice is dropped before anything is read.
            if (null == notice) return;

            // The L.debugFormat call with the full payload is skipped for member enter and exit
            // notices. The test is a substring search over the serialized JSON, so any notice
            // whose text contains either word anywhere is skipped as well.
            if (!notice.toString().contains("chatRoomMemberIn") && !notice.toString().contains("chatRoomMemberExit")) {
                L.debugFormat(TAG, "onNotice json: %s", notice);
            }
            L.infoFormat(TAG, "isPostHandled: " + isPostHandled + " ,onNotice: route: %s", notice.optStr("route"));
            // Both route and req_data are needed for normal dispatch. If either is absent, only
            // the enterTheLiveRoom route does anything, and it reads res_data instead of req_data.
            Json reqDataJson = notice.optJson("req_data");
            String route = notice.optStr("route");
            if (TextUtils.isEmpty(route) || reqDataJson == null) {
                // Takes the colour text and uid of the member in the first queue entry, cast to
                // ChairPlayer. A null res_data, an empty queue, a different element type or any
                // null along the chain throws. The exception is caught and passed to L.error, so
                // no RoomEnterEvent is sent.
                if ("enterTheLiveRoom".equalsIgnoreCase(route)) {
                    Json resData = notice.optJson("res_data");
                    try {
                        RoomIMInfo roomIMInfo = JsonParserUtil.fromJson(resData.toString(), RoomIMInfo.class);
                        ColorTextVo colorTextVo = ((ChairPlayer) roomIMInfo.getQueueList().get(0)).getRoomQueue().getMember().getColorTextVo();
                        long uid = ((ChairPlayer) roomIMInfo.getQueueList().get(0)).getRoomQueue().getMember().getUid();
                        CoreUtils.send(new RoomEnterEvent(colorTextVo, uid));
                    } catch (Exception e) {
                        L.error(TAG, "e:" + e);
                    }
                }
                // Every notice without a route or req_data stops here, whether or not it was
                // enterTheLiveRoom.
                return;
            }

            // The RoomMessage is created for every routed notice, but only the attachment, text,
            // member-in, public-screen and room-box branches use it.
            RoomMessage roomMessage = new RoomMessage();
            IMChatRoomMember member = null;
            // Gson parses the member object and the generically typed ConnectDTO routes; most
            // other branches parse with JsonParserUtil.
            Gson gson = new Gson();
            // A failure reading the id or the member is swallowed. The message then simply lacks
            // those fields, and dispatch continues.
            try {
                if (notice.has("id")) {
                    String id = notice.optStr("id");
                    roomMessage.setMsgId(id);
                }
                if (reqDataJson.has("member")) {
                    member = gson.fromJson(reqDataJson.optJson("member").toString(), IMChatRoomMember.class);
                }
            } catch (Exception e) {
                // 成员信息解析失败时忽略
            }

            // The member parsed here travels inside the RoomMessage to attachment dispatch and to
            // OnPlayerChange.
            if (member != null) {
                roomMessage.setImChatRoomMember(member);
            }
            // The route is stored on the message so attachment handlers can tell which route
            // delivered it. handleTextMessage may later overwrite it with a schemeRoute.
            roomMessage.setRoute(route);

            // sendMessageReport notices that fail the current-room test are dropped here. When the
            // room id is not known yet, isMessageForCurrentRoom has already parked the notice for
            // replay.
            boolean isMessageReport = "sendMessageReport".equalsIgnoreCase(route);
            // 派单消息只处理当前房间的数据
            if (isMessageReport && !isMessageForCurrentRoom(notice)) {
                return;
            }
            if (isMessageReport || "sendPublicMsgNotice".equalsIgnoreCase(route)
                    || "sendConfessionWallMsgNotice".equalsIgnoreCase(route) || "LianmaiRoute".equalsIgnoreCase(route)
                    || "PKRoute".equalsIgnoreCase(route) || "sendMakeFriendsSquareMsgNotice".equalsIgnoreCase(route)) {
                // These six routes carry the attachment as a string in req_data.custom.
                // IMCustomAttachParser builds it from the types registered in
                // registerAttachmentTypes, and a null result ends handling. Otherwise the
                // attachment receives the RoomMessage through dispatch and decides what to do with
                // it.
                String custom = reqDataJson.optStr("custom");
                // room_id is optional for these routes; when it is absent the message keeps no
                // room id.
                if (reqDataJson.has("room_id")) {
                    roomMessage.setRoom_id(reqDataJson.optStr("room_id"));
                }
                IMCustomAttachment attachment = IMCustomAttachParser.parse(custom);
                if (attachment == null) return;
                roomMessage.setAttachment(attachment);
                attachment.dispatch(roomMessage);
            } else if ("sendTextReport".equalsIgnoreCase(route)) {
                // 公屏文字消息只显示当前房间内的数据
                if (isMessageForCurrentRoom(notice)) {
                    // Public-screen text passes only when isMessageForCurrentRoom agrees. A notice
                    // without a room_id counts as current. One arriving before the room id is
                    // known is parked and shown on replay.
                    handleTextMessage(roomMessage, reqDataJson);
                }
            } else if ("chatRoomMemberIn".equalsIgnoreCase(route)) {
                // Member enter, exit, queue, kick, mic state, room info and blacklist notices are
                // each handed to a helper below. Most of those helpers forward the raw req_data
                // inside an event.
                handleMemberIn(roomMessage, reqDataJson);
            } else if ("chatRoomMemberExit".equalsIgnoreCase(route)) {
                handleMemberExit(roomMessage, reqDataJson);
            } else if ("QueueMemberUpdateNotice".equalsIgnoreCase(route)) {
                handleMicUpdate(reqDataJson);
            } else if ("ChatRoomMemberKicked".equalsIgnoreCase(route)) {
                handleMemberKicked(reqDataJson);
            } else if ("QueueMicUpdateNotice".equalsIgnoreCase(route)) {
                handleMicStateUpdate(reqDataJson);
            } else if ("ChatRoomInfoUpdated".equalsIgnoreCase(route)) {
                sendRoomInfoUpdate(reqDataJson);
            } else if ("ChatRoomMemberBlackAdd".equalsIgnoreCase(route)) {
                sendBlackAdd(reqDataJson);
            } else if ("ChatRoomMemberBlackRemove".equalsIgnoreCase(route)) {
                handleBlackRemove(reqDataJson);
            } else if ("kickoff".equalsIgnoreCase(route)) {
                // A pushed kickoff sends the exit event and tears the connection down, the same
                // way the login error path does.
                handleKickoff(reqDataJson);
            } else if ("reconnectChatRoomMemberIn".equalsIgnoreCase(route)) {
                // Reconnect entries update the online count and send their own event type,
                // distinct from the one chatRoomMemberIn uses.
                handleReconnectMemberIn(reqDataJson);
            } else if ("liveBroadcastOver".equalsIgnoreCase(route)) {
                // liveBroadcastOver reads custom as an object whose data field is a JSON string
                // parsed into LiveFinishInfo.
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    LiveFinishInfo finishBean = JsonParserUtil.fromJson(custom1.optStr("data"), LiveFinishInfo.class);
                    // OnLiveFinished is sent only when three things hold: the finished anchor is
                    // the current room's owner uid, that owner is not the local user, and master
                    // info says the local user does not own the room. The owner-online flag on the
                    // enter info is cleared before the event, so listeners read the updated state.
                    long uid = SC.get(IRoomService.class).getRoomSession().getRoomInfo().getUid();
                    if (uid == finishBean.getAnchorInfos().getUid() && uid != SC.get(IUserService.class).getProfile().getUserInfo().getUid() && !SC.get(IRoomService.class).getRoomSession().getMasterInfo().isRoomOwner()) {
                        RoomEnterInfo enterInfo = SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo();
                        enterInfo.setIsRoomOwnerOnline(false);
                        CoreUtils.send(new ConnectEvent.OnLiveFinished(finishBean));
                    }
                }
            } else if ("liveRoomRank".equalsIgnoreCase(route)) {
                //排行榜
                Json custom1 = reqDataJson.optJson("custom");
                // Rank, charm target, ticket and payment-count routes share one pattern: parse
                // custom.data into a bean and send it in a ConnectEvent. Both ticket routes parse
                // a LiveTicket but raise different events.
                if (custom1 != null) {
                    LiveRankData liveRankData = JsonParserUtil.fromJson(custom1.optStr("data"), LiveRankData.class);
                    CoreUtils.send(new ConnectEvent.OnLiveRankMsg(liveRankData));
                }
            } else if ("roomCharmTarget".equalsIgnoreCase(route)) {
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    RoomCharmTargetData rankData = JsonParserUtil.fromJson(custom1.optStr("data"), RoomCharmTargetData.class);
                    CoreUtils.send(new ConnectEvent.OnRoomCharmTargetChangeMsg(rankData));
                }
            } else if ("switchRoomPaidTypeRoute".equalsIgnoreCase(route)) {
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    LiveTicket liveTicket = JsonParserUtil.fromJson(custom1.optStr("data"), LiveTicket.class);
                    CoreUtils.send(new ConnectEvent.OnLiveUpdateTicketMsg(liveTicket));
                }
            } else if ("paymentNumRoute".equalsIgnoreCase(route)) {
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    LiveTicket liveTicket = JsonParserUtil.fromJson(custom1.optStr("data"), LiveTicket.class);
                    CoreUtils.send(new ConnectEvent.OnLiveUpdatePeopleMsg(liveTicket));
                }
            } else if ("updateGameConf".equalsIgnoreCase(route)) {
                //游戏配置更新
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    // updateGameConf carries a JSON array, so the data is parsed as a list of
                    // GameBean.
                    List<GameBean> gameBeans = JsonParserUtil.fromJsonList(custom1.optStr("data"), GameBean.class);
                    CoreUtils.send(new ConnectEvent.OnGameConfigUpdate(gameBeans));
                }
            } else if ("RoomUpgradeAnimation".equalsIgnoreCase(route)) {
                Json jsonLevel = reqDataJson.optJson("custom");
                // No event is sent for the upgrade animation. The url from custom.data and the
                // notice's room_id go straight to the level-system controller.
                if (jsonLevel != null) {
                    Json jsonLevel0 = jsonLevel.optJson("data");
                    if (jsonLevel0 != null) {
                        String levelPic = jsonLevel0.optStr("url");
                        String roomId = reqDataJson.optStr("room_id");
                        SC.get(IRoomService.class).getRoomBasicMgr().getLevelSystemCtrl().showRoomUpgradeAnimation(levelPic, roomId);
                    }

                }
            } else if ("MicGoldSkin".equalsIgnoreCase(route)) {
                Json jsonLevel = reqDataJson.optJson("custom");
                if (jsonLevel != null) {
                    Json jsonLevel0 = jsonLevel.optJson("data");
                    if (jsonLevel0 != null) {
                        // status is read with getInt rather than an opt read, and is passed with
                        // room_id to the mic-mode controller.
                        int statusType = jsonLevel0.getInt("status");
                        String roomId = reqDataJson.optStr("room_id");
                        SC.get(IRoomService.class).getRoomBasicMgr().getMicModeCtrl().setMicGoldSkin(roomId, statusType);

                    }
                }

            } else if ("ChatRoomMemberMute".equalsIgnoreCase(route)) {
                // Both mute routes parse the member from its string form and send
                // OnLiveMuteChange. The boolean is true for mute and false for cancel.
                IMChatRoomMember member2 = JsonParserUtil.fromJson(reqDataJson.optStr("member"), IMChatRoomMember.class);
                CoreUtils.send(new ConnectEvent.OnLiveMuteChange(true, member2));
            } else if ("ChatRoomMemberMuteCancel".equalsIgnoreCase(route)) {
                IMChatRoomMember member2 = JsonParserUtil.fromJson(reqDataJson.optStr("member"), IMChatRoomMember.class);
                CoreUtils.send(new ConnectEvent.OnLiveMuteChange(false, member2));
            } else if ("FirstChargeNoticeRouting".equalsIgnoreCase(route)) {
                // No payload is read: the first-charge prompt is shown and the user type is
                // queried again.
                SC.get(IUserService.class).getChargeMgr().showFirstCharge();
                SC.get(IUserService.class).getMgr().queryUserType();
            } else if ("luckyGiftRoute".equalsIgnoreCase(route)) {
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    GiftLucky luckyBean = JsonParserUtil.fromJson(custom1.optStr("data"), GiftLucky.class);
                    CoreUtils.send(new ConnectEvent.OnLiveLuckyGiftMsg(luckyBean));
                }
            } else if ("luckyGiftFullRoute".equalsIgnoreCase(route)) {
                // The full-platform lucky gift is shown only after client config is loaded and
                // when APP_VERSION_STATE is not 2. Its arrival time is stamped with
                // System.currentTimeMillis before sending.
                if (SC.get(IAppSvr.class).getConfigCtrl().isConfigLoaded() && Constants.APP_VERSION_STATE != 2) {
                    Json custom1 = reqDataJson.optJson("custom");
                    if (custom1 != null) {
                        GiftLucky luckyBean = JsonParserUtil.fromJson(custom1.optStr("data"), GiftLucky.class);
                        luckyBean.setTimestamps(System.currentTimeMillis());
                        CoreUtils.send(new ConnectEvent.OnLiveLuckyGiftAllMsg(luckyBean));
                    }
                }
            } else if ("pushPlatformConfRouting".equalsIgnoreCase(route)) {
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    // Platform config replaces the stored ClientConfig only when parsing returns a
                    // bean; a null result leaves the old config in place.
                    ClientConfig luckyBean = JsonParserUtil.fromJson(custom1.optStr("data"), ClientConfig.class);
                    if (luckyBean != null)
                        SC.get(IAppSvr.class).getConfigCtrl().setClientConfig(luckyBean);
                }
            } else if ("GameScreenRoute".equalsIgnoreCase(route)) {
                // GameScreenRoute needs isShowScreen plus the same loaded-config and version-state
                // gate as the full lucky gift. The inner if is the outer if's whole body.
                if (SC.get(IAppSvr.class).getConfigCtrl().isShowScreen())
                    if (SC.get(IAppSvr.class).getConfigCtrl().isConfigLoaded() && Constants.APP_VERSION_STATE != 2) {

                        Json custom1 = reqDataJson.optJson("custom");
                        if (custom1 != null) {
                            AppGameGolden appGameGolden = JsonParserUtil.fromJson(custom1.optStr("data"), AppGameGolden.class);
                            CoreUtils.send(new ConnectEvent.OnAppGameGoldenMsg(appGameGolden));
                        }
                    }
            } else if ("pushLiveRoomRank".equalsIgnoreCase(route)) {
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    // pushLiveRoomRank data is an array parsed into RankUser items.
                    List<RoomInfo.RankUser> rankUsers = JsonParserUtil.fromJsonList(custom1.optStr("data"), RoomInfo.RankUser.class);
                    CoreUtils.send(new ConnectEvent.OnRankUserMsg(rankUsers));
                }
            } else if ("MomentNotice".equalsIgnoreCase(route)) {
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    CommentNotice commentNotice = JsonParserUtil.fromJson(custom1.optStr("data"), CommentNotice.class);
                    CoreUtils.send(new ConnectEvent.OnCommentNoticeMsg(commentNotice));
                }
            } else if ("NobleUpgradeRoute".equalsIgnoreCase(route)) {
                // The upgrade, relegation and downgrade routes all parse a NobleBean. Each sends
                // its event only when the bean's uid equals the local uid from getMyUid; notices
                // for other users are ignored.
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    NobleBean nobleBean = JsonParserUtil.fromJson(custom1.optStr("data"), NobleBean.class);
                    if (nobleBean.getUid() == getMyUid()) {
                        CoreUtils.send(new ConnectEvent.OnNobleUpgradeMsg(nobleBean));
                    }
                }
            } else if ("NobleRelegationRoute".equalsIgnoreCase(route)) {
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    NobleBean nobleBean = JsonParserUtil.fromJson(custom1.optStr("data"), NobleBean.class);
                    if (nobleBean.getUid() == getMyUid()) {
                        CoreUtils.send(new ConnectEvent.OnNobleRelegationMsg(nobleBean));
                    }
                }
            } else if ("NobleDowngradeRoute".equalsIgnoreCase(route)) {
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    NobleBean nobleBean = JsonParserUtil.fromJson(custom1.optStr("data"), NobleBean.class);
                    if (nobleBean.getUid() == getMyUid()) {
                        CoreUtils.send(new ConnectEvent.OnNobleDowngradeMsg(nobleBean));
                    }
                }
            } else if ("openGameRoute".equalsIgnoreCase(route)) {
                // openGameRoute reads custom.data as an object and sends OnGameOpen only for a
                // non-empty gameId. closeGameRoute, below, sends OnGameClose with an empty id and
                // reads nothing.
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    Json dataJson = custom1.optJson("data");
                    if (dataJson != null) {
                        String gameId = dataJson.optStr("gameId");
                        if (!TextUtils.isEmpty(gameId)) {
                            CoreUtils.send(new ConnectEvent.OnGameOpen(gameId));
                        }

                    }

                }
            } else if ("closeGameRoute".equalsIgnoreCase(route)) {
                CoreUtils.send(new ConnectEvent.OnGameClose(""));
            } else if ("RoomManager".equalsIgnoreCase(route)) {
                // The manager, host and accompany routes each parse a RoomPlayer from custom.data
                // and send the matching ChairEvent.
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    RoomPlayer roomPlayer = JsonParserUtil.fromJson(custom1.optStr("data"), RoomPlayer.class);
                    CoreUtils.send(new ChairEvent.OnManagerChange(roomPlayer));
                }
            } else if ("RoomHost".equalsIgnoreCase(route)) {
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    RoomPlayer roomPlayer = JsonParserUtil.fromJson(custom1.optStr("data"), RoomPlayer.class);
                    CoreUtils.send(new ChairEvent.OnRoomHostChange(roomPlayer));
                }
            } else if ("RoomAccompany".equalsIgnoreCase(route)) {
                Json custom1 = reqDataJson.optJson("custom");
                if (custom1 != null) {
                    RoomPlayer roomPlayer = JsonParserUtil.fromJson(custom1.optStr("data"), RoomPlayer.class);
                    CoreUtils.send(new ChairEvent.OnRoomAccompanyChange(roomPlayer));
                }
            } else if ("VisitorNoticeRoute".equalsIgnoreCase(route)) {
                // Unlike most routes, the visitor notice is parsed from the whole req_data string,
                // not from custom.data. It is marked new and sent only when addressed to the local
                // uid.
                VisitNoticeBean visitNotice = JsonParserUtil.fromJson(notice.optStr("req_data"), VisitNoticeBean.class);
                if (visitNotice != null && visitNotice.getUid() == getMyUid()) {
                    visitNotice.setNew(true);
                    CoreUtils.send(new HomeEvent.OnVisitNoticeMsg(visitNotice));
                }
            } else if ("OpenPlayRoute".equalsIgnoreCase(route)) {
                // 开始视频连麦
                Json custom1 = reqDataJson.optJson("custom");
                // OpenPlayRoute parses a LianMaiOpen. LianmaiV4FinishAllRoute, below, sends
                // OnFinishAllVideoV2 without reading the payload.
                if (custom1 != null) {
                    LianMaiOpen lianMaiOpen = JsonParserUtil.fromJson(custom1.optStr("data"), LianMaiOpen.class);
                    CoreUtils.send(new ConnectEvent.OnVideoOpen(lianMaiOpen));
                }
            } else if ("LianmaiV4FinishAllRoute".equalsIgnoreCase(route)) {
                CoreUtils.send(new ConnectEvent.OnFinishAllVideoV2());
            } else if ("AnchorNoticeRoute".equalsIgnoreCase(route)) {
                // The TypeToken keeps the full nested generic type, so Gson builds
                // ConnectData<AnchorNoticeRoute> objects inside ConnectDTO instead of plain maps.
                // The whole req_data object maps to ConnectDTO, not just custom.data.
                Type anchorNoticeDTO = new TypeToken<ConnectDTO<ConnectData<AnchorNoticeRoute>>>() {
                }.getType();
                ConnectDTO anchorNoticeRoute = gson.fromJson(reqDataJson.toString(), anchorNoticeDTO);
                if (anchorNoticeRoute != null) {
                    CoreUtils.send(new HomeEvent.OnAnchorNoticeRoute(anchorNoticeRoute));
                }
            } else if ("autoJoinFanClubNotice".equalsIgnoreCase(route)) {
                // Only a fresh user-type query follows; the payload is not read.
                SC.get(IUserService.class).getMgr().queryUserType();
            } else if ("medalUpdateRoute".equalsIgnoreCase(route)) {
                //更新勋章信息
                Json custom1 = reqDataJson.optJson("custom");
                // Medal data is copied field by field onto the chat member held by the session's
                // talk info: member level, fan club id, medal level and medal name. Nothing is
                // sent. The update is skipped when either the bean or the chat member is null.
                if (custom1 != null) {
                    MemberFanUpdate memberFanUpdate = JsonParserUtil.fromJson(custom1.optStr("data"), MemberFanUpdate.class);
                    if (null != memberFanUpdate && null != SC.get(IRoomService.class).getRoomSession().getTalkInfo().getChatMember()) {
                        SC.get(IRoomService.class).getRoomSession().getTalkInfo().getChatMember().setMemberLevel(memberFanUpdate.getMemberLevel());
                        SC.get(IRoomService.class).getRoomSession().getTalkInfo().getChatMember().setMemberFanClubId(memberFanUpdate.getMemberFanClubId());
                        SC.get(IRoomService.class).getRoomSession().getTalkInfo().getChatMember().setMemberMedalLevel(memberFanUpdate.getMemberMedalLevel());
                        SC.get(IRoomService.class).getRoomSession().getTalkInfo().getChatMember().setMemberMedalName(memberFanUpdate.getMemberMedalName());
                    }
                }
            } else if ("VoicePKRoute".equalsIgnoreCase(route)) {
                // Mapped the same way as AnchorNoticeRoute. The TypeToken is what makes the cast
                // of getCustom to ConnectData<AudioPkData> hold at runtime.
                Type roomAudioPkMsg = new TypeToken<ConnectDTO<ConnectData<AudioPkData>>>() {
                }.getType();
                ConnectDTO audioPkMsg = gson.fromJson(reqDataJson.toString(), roomAudioPkMsg);
                CoreUtils.send(new ConnectEvent.OnRoomAudioPkMsg((ConnectData<AudioPkData>) audioPkMsg.getCustom()));
            } else if ("TpGameRoute".equalsIgnoreCase(route)) {
                // custom.second selects open or close; any other value changes nothing.
                Type roomAudioPkMsg = new TypeToken<ConnectDTO<ConnectData<TpGameRoute>>>() {
                }.getType();
                ConnectDTO<ConnectData<TpGameRoute>> data = gson.fromJson(reqDataJson.toString(), roomAudioPkMsg);
                ConnectData<TpGameRoute> custom1 = data.getCustom();
                int second = custom1.getSecond();
                // 1: 开启游戏 2: 关闭游戏
                if (second == 1) {
                    // On open, an existing room game info keeps its other fields, and only gameId
                    // and gameSource are replaced. Without one, a new TpGameRoute is created with
                    // those two values and empty strings elsewhere, and stored in the room state.
                    TpGameRoute tpGameRoute = custom1.getData();
                    TpGameRoute roomGameInfo = SC.get(IRoomService.class).getRoomSession().getRoomStateInfo().getRoomGameInfo();
                    if (roomGameInfo == null) {
                        roomGameInfo = new TpGameRoute("", tpGameRoute.getGameId(), tpGameRoute.getGameSource(), "", "", "", "");
                        SC.get(IRoomService.class).getRoomSession().getRoomStateInfo().setRoomGameInfo(roomGameInfo);
                    } else {
                        roomGameInfo.setGameId(tpGameRoute.getGameId());
                        roomGameInfo.setGameSource(tpGameRoute.getGameSource());
                    }
                    // An HM SDK game sets its own room style and sends OnHMGameEvent(1). Otherwise
                    // the style becomes FUN_GAME_PLAY or SUD_GAME when one of those checks
                    // matches. OnSudGameOpen is then sent with the game source in either case,
                    // even when neither check matched and the style stayed as it was.
                    if (roomGameInfo.isHmSdkGame()) {
                        SC.get(IRoomService.class).getRoomSession().getRoomStateInfo().setVoiceRoomStyle(VoiceRoomStyle.HM_SDK_GAME);
                        CoreUtils.send(new ConnectEvent.OnHMGameEvent(1));
                    } else {
                        if (roomGameInfo.isFunGame()) {
                            SC.get(IRoomService.class).getRoomSession().getRoomStateInfo().setVoiceRoomStyle(VoiceRoomStyle.FUN_GAME_PLAY);
                        } else if (roomGameInfo.isSudGame()) {
                            SC.get(IRoomService.class).getRoomSession().getRoomStateInfo().setVoiceRoomStyle(VoiceRoomStyle.SUD_GAME);
                        }
                        CoreUtils.send(new ConnectEvent.OnSudGameOpen(roomGameInfo.getGameSource()));
                    }


                } else if (second == 2) {
                    // Closing resets the room style to NORMAL first. The close event then follows
                    // the kind of the stored game, and reset() clears the stored object so the
                    // next open reuses a cleared one. Without stored game info, only the style
                    // changes.
                    SC.get(IRoomService.class).getRoomSession().getRoomStateInfo().setVoiceRoomStyle(VoiceRoomStyle.NORMAL);
                    TpGameRoute roomGameInfo = SC.get(IRoomService.class).getRoomSession().getRoomStateInfo().getRoomGameInfo();
                    if (roomGameInfo != null) {
                        if (roomGameInfo.isHmSdkGame()) {
                            CoreUtils.send(new ConnectEvent.OnHMGameEvent(2));
                        } else {
                            CoreUtils.send(new ConnectEvent.OnSudGameClose(2, roomGameInfo.getGameSource()));
                        }
                        roomGameInfo.reset();
                    }

                }
            } else if ("VersionTipsRoute".equalsIgnoreCase(route)) {
                // The version notice goes into a room tip only when
                // StringUtils.isShowVersionNotice accepts the version and notice pair.
                Type webSocketDTO = new TypeToken<ConnectDTO<ConnectData<VersionTips>>>() {
                }.getType();
                ConnectDTO<ConnectData<VersionTips>> data = gson.fromJson(reqDataJson.toString(), webSocketDTO);
                ConnectData<VersionTips> versionTips = data.getCustom();
                if (null != versionTips) {
                    VersionTips data1 = versionTips.getData();
                    if (data1 != null) {
                        if (StringUtils.isShowVersionNotice(data1.getVersion(), data1.getVersionNotice())) {
                            CoreUtils.send(new ConnectEvent.OnShowRoomTipView(data1.getVersionNotice()));
                        }
                        //公屏通知
                        String publicScreenNotice = data1.getPublicScreenNotice();
                        // The public-screen notice is posted whenever it is non-null,
                        // independently of the tip check. It goes out as a fresh RoomMessage with
                        // talk type 9 and that text as content.
                        if (publicScreenNotice != null) {
                            RoomMessage roomMessage1 = new RoomMessage();
                            roomMessage1.setTalkType(9);
                            roomMessage1.setContent(publicScreenNotice);
                            CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage1));
                        }
                    }
                }
            } else if ("TurntableGameRoute".equalsIgnoreCase(route)) {
                // Turntable data is ignored in audit mode. Otherwise the parsed TurntableGameInfo
                // goes to the turntable controller with false as its second argument, when that
                // controller exists.
                Json customJson = reqDataJson.optJson("custom");
                if (customJson != null && !Constants.isAuditMode()) {
                    String result = customJson.optStr("data");
                    if (result != null) {
                        TurntableGameInfo gameInfo = JsonParserUtil.fromJson(result, TurntableGameInfo.class);
                        if (SC.get(IPrizeService.class).getTurnTableCtrl() != null) {
                            SC.get(IPrizeService.class).getTurnTableCtrl().setGameInfo(gameInfo, false);
                        }
                    }
                }
            } else if ("VideoOnlineStateRoute".equalsIgnoreCase(route)) {
                // The payload is ignored; markInRoom runs through runInMainThreadDelay with a 100L
                // delay.
                CoreUtils.runInMainThreadDelay(() -> markInRoom(), 100L);
            } else if ("WealthLevelUpgradeRoute".equals(route)) {
                // Matched with equals, so this route name is case-sensitive, unlike most others.
                // The bean is handed straight to the level-system controller.
                WealthLevelUpgrade upgradeInfo = parseCustom(reqDataJson, WealthLevelUpgrade.class);
                if (upgradeInfo != null) {
                    L.info(TAG, "WealthLevelUpgradeRoute custom: " + upgradeInfo);
                    SC.get(IRoomService.class).getRoomBasicMgr().getLevelSystemCtrl().showWealthLevelUpgrade(upgradeInfo);
                }
            } else if ("VideoUserState".equalsIgnoreCase(route)) {
                // Video state updates need the room video info; without it the whole notice is
                // dropped. custom.second picks the target: 1 for the current room, 2 for a roomId
                // carried in data. Any exception from the reads is caught and passed to
                // L.errorWithCause.
                Json custom = reqDataJson.optJson("custom");
                L.info(TAG, "VideoUserState custom: " + custom);
                if (custom != null) {
                    if (SC.get(IRoomService.class).getRoomSession().getRoomVideoInfo() == null) return;
                    try {
                        int second = custom.getInt("second");
                        Json data = custom.optJson("data");
                        int videoState = data.getInt("state");
                        int timestamp = data.getInt("timestamp");

                        // Incoming states are applied only when no timestamp is stored yet or the
                        // stored one is not newer. Example: with 500 stored, an incoming 450
                        // returns early, while an incoming 500 or 520 is applied and becomes the
                        // stored value.
                        if (second == 1) {
                            // 丢弃过期的状态
                            long roomTimestamp = SC.get(IRoomService.class).getRoomSession().getRoomInfo().getTimestamp();
                            if (roomTimestamp > 0 && roomTimestamp > timestamp) {
                                return;
                            }
                            SC.get(IRoomService.class).getRoomSession().getRoomInfo().setAfterState(videoState);
                            SC.get(IRoomService.class).getRoomSession().getRoomInfo().setTimestamp(timestamp);
                            SC.get(IRoomService.class).getRoomSession().getRoomVideoInfo().setVideoState(4);
                            CoreUtils.send(new RoomEvent.OnShowVideoTipView(4));
                        } else if (second == 2) {
                            // With second 2, a roomId equal to the current room is treated like
                            // second 1. A different positive roomId refers to the PK side, whose
                            // own timestamp guard applies the same rule. A roomId of 0 or less
                            // does nothing.
                            long roomId = data.getLong("roomId");
                            if (roomId == SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId()) {
                                long roomTimestamp = SC.get(IRoomService.class).getRoomSession().getRoomInfo().getTimestamp();
                                if (roomTimestamp > 0 && roomTimestamp > timestamp) {
                                    return;
                                }
                                SC.get(IRoomService.class).getRoomSession().getRoomInfo().setTimestamp(timestamp);
                                SC.get(IRoomService.class).getRoomSession().getRoomInfo().setAfterState(videoState);
                                SC.get(IRoomService.class).getRoomSession().getRoomVideoInfo().setVideoState(4);
                                CoreUtils.send(new RoomEvent.OnShowVideoTipView(4));
                            } else if (roomId > 0) {
                                //房间号>0，pk状态
                                VideoPkInfo pkInfo = SC.get(IRoomService.class).getRoomSession().getVideoPkInfo();
                                // Without PK info, the state and timestamp are not stored, but the
                                // video PK state is still set to 7 and the tip is still shown.
                                if (pkInfo != null) {
                                    //记录最新时间戳
                                    long pkState = pkInfo.getPkTimestamp();
                                    if (pkState > 0 && pkState > timestamp) {
                                        return;
                                    }
                                    pkInfo.setRoomPkState(videoState);
                                    pkInfo.setPkTimestamp(timestamp);
                                }
                                SC.get(IRoomService.class).getRoomSession().getRoomVideoInfo().setVideoPkState(7);
                                CoreUtils.send(new RoomEvent.OnShowVideoTipView(7));
                            }

                        }
                    } catch (Exception e) {
                        L.errorWithCause(TAG, "VideoUserState exception: ", e);
                    }

                }


            } else if ("RoomActivityRoute".equalsIgnoreCase(route)) {
                // Room activity data needs custom, custom.data and a parsed bean; any missing
                // piece ends handling.
                Json customJson = reqDataJson.optJson("custom");
                if (customJson == null)
                    return;
                String result = customJson.optStr("data");
                if (result == null)
                    return;
                RoomCommonActivityInfo cInfo = JsonParserUtil.fromJson(result, RoomCommonActivityInfo.class);
                if (cInfo == null)
                    return;

                int type = cInfo.getType();
                // 刷新房间运营数据
                if (type == 1) {
                    // Type 1 refreshes activity data. Type 2 plays the effect only when a special
                    // url is present. Other types do nothing.
                    CoreUtils.send(new RoomEvent.OnRoomCommonActivityRefreshEvent(cInfo));
                    return;
                }
                // 播放活动特效
                if (type == 2) {
                    String url = cInfo.getSpecialUrl();
                    if (TextUtils.isEmpty(url))
                        return;
                    CoreUtils.send(new RoomEvent.OnShowAnimEffectEvent(url, cInfo.getSpecialType()));
                    return;
                }
            } else if ("GameFloatingScreenRoute".equalsIgnoreCase(route)) {
                // Both floating-screen routes are suppressed in audit mode or when screens are
                // switched off in config. The game variant marks the banner with
                // setGameType(true), the plain variant with false.
                if (Constants.isAuditMode() || !SC.get(IAppSvr.class).getConfigCtrl().isShowScreen()) {
                    return;
                }
                TopFloatScreenBannerInfo info = parseCustom(reqDataJson, TopFloatScreenBannerInfo.class);
                if (info != null) {
                    info.setGameType(true);
                    CoreUtils.send(new ConnectEvent.OnFloatScreenNoticeEvent(info));
                }
            } else if ("FloatingScreenRoute".equalsIgnoreCase(route)) {
                if (Constants.isAuditMode() || !SC.get(IAppSvr.class).getConfigCtrl().isShowScreen()) {
                    return;
                }
                TopFloatScreenBannerInfo info = parseCustom(reqDataJson, TopFloatScreenBannerInfo.class);
                if (info != null) {
                    info.setGameType(false);
                    CoreUtils.send(new ConnectEvent.OnFloatScreenNoticeEvent(info));
                }
            } else if ("PublicScreenRoute".equalsIgnoreCase(route)) {
                // The public-screen attachment is built from custom.data and sent as talk type
                // 115. A positive talk type in the parsed bean is kept as the secondary type.
                Json customJson = reqDataJson.optJson("custom");
                if (customJson == null)
                    return;
                RoomScreenAttachment attachment = new RoomScreenAttachment();
                attachment.parseData(customJson.optJson("data"));
                roomMessage.setAttachment(attachment);

                if (attachment.getBean() != null && attachment.getBean().getTalkType() > 0) {
                    roomMessage.setSecondTalkType(attachment.getBean().getTalkType());
                }
                roomMessage.setTalkType(115);
                // The chat message is sent after a 200L delay through runInMainThreadDelay. It
                // still carries the id, member and route set earlier.
                CoreUtils.runInMainThreadDelay(() -> sendChatMessage(roomMessage), 200L);
            }  else if ("PublicScreenRouteForCallHi".equalsIgnoreCase(route)) {
                Json customJson = reqDataJson.optJson("custom");
                if (customJson == null) return;
                // The call-hi route forwards custom as a raw Json object.
                CoreUtils.send(new RoomEvent.OnPublicScreenCallHiEvent(customJson));
            } else if ("roomBoxProgressbarRoute".equalsIgnoreCase(route)) {
                // Box progress and box opening both parse a RoomBoxValue from custom.data.
                Json customJson = reqDataJson.optJson("custom");
                if (customJson == null)
                    return;
                RoomBoxValue info = JsonParserUtil.fromJson(customJson.optStr("data"), RoomBoxValue.class);
                CoreUtils.send(new RoomEvent.OnBoxVauleChange(info));
            } else if ("OpenRoomBoxRoute".equalsIgnoreCase(route)) {
                Json customJson = reqDataJson.optJson("custom");
                if (customJson == null)
                    return;
                RoomBoxValue info = JsonParserUtil.fromJson(customJson.optStr("data"), RoomBoxValue.class);
                CoreUtils.send(new RoomEvent.OnBoxDrawChange(info));
                // When the opened-box value parsed, it is also shown on the public screen with a
                // contribution attachment and talk type 117. This happens after the box event has
                // been sent.
                if (null != info) {
                    roomMessage.setAttachment(new RoomBoxContributionAttachment(info));
                    roomMessage.setTalkType(117);
                    CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage));
                }
            } else if ("RoomScreenCapRoute".equalsIgnoreCase(route)) {
                Json customJson = reqDataJson.optJson("custom");
                if (customJson == null)
                    return;
                // A second value of 1 means capture is open; any other value means closed.
                boolean isOpen = customJson.getInt("second") == 1;
                CoreUtils.send(new RoomEvent.OnRoomScreenCapUpdate(isOpen));
            } else if ("RoomExpandInfoRoute".equalsIgnoreCase(route)) {
                // The merge logic lives in the outer static updateRoomExpandInfo.
                updateRoomExpandInfo(reqDataJson);
            } else if ("CoinExchangeNoticeRoute".equalsIgnoreCase(route)) {
                // Coin exchange notices are sent with true as the first argument; a failed parse
                // sends nothing.
                ExchangeAwardNotice info = parseCustom(reqDataJson, ExchangeAwardNotice.class);
                if (info == null)
                    return;

                CoreUtils.send(new RoomEvent.OnCoinExchangeNoticeEvent(true, info));
            } else if ("MicCpInfoRoute".equalsIgnoreCase(route)) {
                Json customJson = reqDataJson.optJson("custom");
                if (customJson == null)
                    return;
                String result = customJson.optStr("data");
                if (result == null)
                    return;
                // MicCpInfoRoute data is an array parsed into CoupleOnMicInfo items.
                List<CoupleOnMicInfo> infos = JsonParserUtil.fromJsonList(result, CoupleOnMicInfo.class);
                CoreUtils.send(new ConnectEvent.MicUserCPInfoChangeEvent(infos));
            } else if ("routeOpenVipProAll".equals(route) || "routeOpenVipProRoom".equals(route)) {
                // Both VIP-pro routes match with equals, so case matters. The event needs a loaded
                // profile with user info and is skipped for users in the zh region.
                Json customJson = reqDataJson.optJson("custom");
                if (customJson == null)
                    return;
                String result = customJson.optStr("data");
                if (result == null)
                    return;
                if (null == SC.get(IUserService.class).getProfile()) {
                    return;
                }
                if (null == SC.get(IUserService.class).getProfile().getUserInfo())
                    return;
                if (SC.get(IUserService.class).getProfile().getUserInfo().isZhRegion())
                    return;
                VipProActivate vipProActivate = JsonParserUtil.fromJson(result, VipProActivate.class);
                // setAll is true only for routeOpenVipProAll, which separates the all-users
                // variant from the room variant.
                vipProActivate.setAll("routeOpenVipProAll".equals(route));
                CoreUtils.send(new RoomEvent.OnVipProActaveEvent(vipProActivate));
            } else if ("GameSettlementRoute".equalsIgnoreCase(route)) {
                // Settlement data goes out as PreShowFunGameSettleEvent, only when parsing
                // succeeds.
                GameSettlementBean info = parseCustom(reqDataJson, GameSettlementBean.class);
                if (info == null)
                    return;
                CoreUtils.send(new PreShowFunGameSettleEvent(info));
            } else if ("svipPreventkickMsgRoute".equalsIgnoreCase(route)) {
                Json customJson = reqDataJson.optJson("custom");
                if (customJson == null)
                    return;
                // The uid comes from custom.data, read as an object.
                Json dataJson = customJson.optJson("data");
                long uid = dataJson.getLong("uid");
                CoreUtils.send(new RoomEvent.SVIPPreventKickEvent(uid));
            } else if ("recommendRoomRouteTop".equalsIgnoreCase(route) || "recommendRoomRouteScreen".equalsIgnoreCase(route)
                    || "recommendRoomRouteFloating".equalsIgnoreCase(route)) {
                // The route name selects FETCH_TYPE_1, 2 or 3 for the top, screen and floating
                // variants before the banner event is sent. A null banner sends nothing.
                RecommendRoomBanner roomBanner = parseCustom(reqDataJson, RecommendRoomBanner.class);
                int type = 0;
                switch (route) {
                    case "recommendRoomRouteTop":
                        type = HomeEvent.OnRecommendRoomBannerFetch.FETCH_TYPE_1;
                        break;
                    case "recommendRoomRouteScreen":
                        type = HomeEvent.OnRecommendRoomBannerFetch.FETCH_TYPE_2;
                        break;
                    case "recommendRoomRouteFloating":
                        type = HomeEvent.OnRecommendRoomBannerFetch.FETCH_TYPE_3;
                        break;
                }
                if (null != roomBanner) {
                    CoreUtils.send(new HomeEvent.OnRecommendRoomBannerFetch(type, roomBanner));
                }

            } else if ("recommendRoomRouteExcellentAnchor".equalsIgnoreCase(route)) {
                // Excellent-anchor notices carry no banner and send FETCH_TYPE_4 with null.
                CoreUtils.send(new HomeEvent.OnRecommendRoomBannerFetch(HomeEvent.OnRecommendRoomBannerFetch.FETCH_TYPE_4, null));
            }  else if ("videoRoomCompareFace".equalsIgnoreCase(route)) {
                // The uid check runs inside a CorWrapUtils.coroutineTask with 30L as its first
                // argument, not inline. A uid of 0 sends nothing, and read errors are caught and
                // passed to L.error. The block returns null on every path.
                CorWrapUtils.INSTANCE.coroutineTask(30L, () -> {

                if (reqDataJson.has("uid")) {
                    try {
                        long uid = reqDataJson.getLong("uid");
                        if (uid == 0) {
                            return null;
                        }
                        CoreUtils.send(new TakeVideoLiveRoomEvent(uid));
                    } catch (Exception e) {
                        e.printStackTrace();
                        L.error(TAG, "parse TakeVideoLiveRoomEvent error: " + e.getMessage());
                    }

                }
                    return null;
                });

            }else if ("ClearPubScreenMsg".equalsIgnoreCase(route)) {
                try {
                    // Clearing the public screen sends the notice's room_id so receivers can match
                    // it against their own room. Any exception is passed to L.logException.
                    CoreUtils.send(new RoomEvent.OnRoomCleanMsg(reqDataJson.optStr("room_id")));
                } catch (Exception e) {
                    L.logException(TAG, e);
                }

            } else if ("MuteSendPubScreenMsg".equalsIgnoreCase(route)) {
                String roomId = reqDataJson.optStr("room_id");
                // uid and room_id are read before custom. The mute event is sent only when custom
                // exists, and it carries custom.second, the uid and the room id.
                long uid = reqDataJson.getLong("uid");
                Json customJson = reqDataJson.optJson("custom");
                if (null != customJson) {
                    int second = customJson.getInt("second");
                    CoreUtils.send(new RoomMuteEvent(second, uid, roomId));
                }

            } else if ("RelationInviteRoomCard".equalsIgnoreCase(route)) {
                Json customJson = reqDataJson.optJson("custom");
                if (null == customJson) {
                    return;
                }
                String data = customJson.optStr("data");
                if (data == null) {
                    return;
                }
                InviteVo inviteVo = JsonParserUtil.fromJson(data, InviteVo.class);
                if (null == inviteVo) {
                    return;
                }
                // Relation type 1 and the couple relation types get the same handling: only the
                // sender and receiver are told, and isReceive marks the receiver. Example: with
                // sendUid 5 and receiveUid 9, a local uid of 9 gives isReceive true, 5 gives
                // false, and 7 sends nothing. Other relation types are ignored.
                int relationType = inviteVo.getRelationType();
                if (relationType == 1) {
                    // 发起方和接受方都需要知晓
                    long myUid = SC.get(IUserService.class).getProfile().getUserInfo().getUid();
                    if (inviteVo.getSendUid() == myUid || inviteVo.getReceiveUid() == myUid) {
                        inviteVo.setReceive(inviteVo.getReceiveUid() == myUid);
                        CoupleInviteEvent event = new CoupleInviteEvent(inviteVo);
                        CoreUtils.send(event);
                    }
                } else if (isCoupleRelation(relationType)) {
                    long myUid = SC.get(IUserService.class).getProfile().getUserInfo().getUid();
                    if (inviteVo.getSendUid() == myUid || inviteVo.getReceiveUid() == myUid) {
                        inviteVo.setReceive(inviteVo.getReceiveUid() == myUid);
                        CoupleInviteEvent event = new CoupleInviteEvent(inviteVo);
                        CoreUtils.send(event);
                    }
                }
            } else if ("RelationEnterRoomRoute".equalsIgnoreCase(route)) {
                Json customJson = reqDataJson.optJson("custom");
                if (null == customJson) {
                    return;
                }
                String data = customJson.optStr("data");
                if (data == null) {
                    return;
                }
                // Couple enter notices send CoupleEnterEvent whenever custom.data parses, with no
                // uid check.
                CoupleEnterInfo coupleEnterInfo = JsonParserUtil.fromJson(data, CoupleEnterInfo.class);
                if (null != coupleEnterInfo) {
                    CoupleEnterEvent enterEvent = new CoupleEnterEvent(coupleEnterInfo);
                    CoreUtils.send(enterEvent);
                }
            } else {
                // Any route without its own branch ends here, and it must carry custom.data to be
                // handled.
                L.info(TAG, "route: " + route);
                Json customJson = reqDataJson.optJson("custom");
                if (customJson == null) {
                    return;
                }
                String data = customJson.optStr("data");
                if (data == null) {
                    return;
                }
                //解析處理
                Class clazz = MsgStrategyFactory.getPrimaryStrategy(route);
                if (clazz != null) {
                    Object messageData = JsonParserUtil.fromJson(data, clazz);
                    CoreUtils.send(messageData);
                } else {
                    Class fallback = MsgStrategyFactory.getFallbackStrategy(route);
                    if (fallback != null) {
                        List messageDatas = JsonParserUtil.fromJsonList(data, fallback);
                        CoreUtils.send(messageDatas);
                    }else{
                        L.warnFormat(TAG,"%s is not register.",route);
                    }
                }
            }
        }

        /**
         * 处理公屏文字消息
         */
        private void handleTextMessage(RoomMessage roomMessage, Json reqDataJson) {
            // Parses the member again from req_data. A missing or unreadable member means nothing
            // is shown, and a blacklisted account stops the message before any version check.
            IMChatRoomMember member = null;
            try {
                member = JsonParserUtil.fromJson(reqDataJson.optJson("member").toString(), IMChatRoomMember.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (member == null) return;
            // 屏蔽账号的消息不显示
            if (SC.get(IUserService.class).getMgr().isInBlackList(member.getAccount())) return;

            if (!TextUtils.isEmpty(member.getVersion())) {
                // Versions are compared by deleting the dots and reading the rest as an integer.
                // Example: sender 1.2.5 becomes 125 and local 1.2.4 becomes 124; since 125 > 124,
                // the text is shown. An equal or lower sender version shows nothing, while a
                // member with no version is always shown.
                String serverVersion = member.getVersion().replace(".", "");
                String localVersion = DeviceIdUtil.getLocalVersionName(BaseApp.getContext()).replace(".", "");
                int serverVal = JavaUtil.toInteger(serverVersion);
                int localVal = JavaUtil.toInteger(localVersion);
                if (serverVal > localVal) {
                    roomMessage.setImChatRoomMember(member);
                    // ifCallUser is read with getInt. An optional data.schemeRoute replaces the
                    // route on the message before it is sent as talk type 2.
                    roomMessage.setContent(reqDataJson.optStr("content"));
                    roomMessage.setIfCallUser(reqDataJson.getInt("ifCallUser"));
                    if (reqDataJson.has("data")) {
                        Json jsonLevel0 = reqDataJson.optJson("data");
                        if (jsonLevel0.has("schemeRoute")) {
                            roomMessage.setRoute(jsonLevel0.optStr("schemeRoute"));
                        }
                    }
                    roomMessage.setTalkType(2);
                    CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage));
                }
            } else {
                roomMessage.setImChatRoomMember(member);
                roomMessage.setContent(reqDataJson.optStr("content"));
                roomMessage.setIfCallUser(reqDataJson.getInt("ifCallUser"));
                if (reqDataJson.has("data")) {
                    Json jsonLevel0 = reqDataJson.optJson("data");
                    if (jsonLevel0.has("schemeRoute")) {
                        roomMessage.setRoute(jsonLevel0.optStr("schemeRoute"));
                    }
                }
                roomMessage.setTalkType(2);
                CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage));
            }
        }

        /**
         * Returns the bean parsed from req_data.custom.data, or null when custom or data is
         * missing or parsing yields null, so callers need only one null check.
         */
        private <T> T parseCustom(@NotNull Json reqDataJson, Class<T> clazz) {
            Json customJson = reqDataJson.optJson("custom");
            if (customJson == null)
                return null;
            String result = customJson.optStr("data");
            if (result == null)
                return null;
            T t = JsonParserUtil.fromJson(result, clazz);
            if (t == null)
                return null;
            return t;
        }

        /**
         * Assumes a loaded profile with user info; no nulls are checked along the chain.
         */
        private long getMyUid() {
            return SC.get(IUserService.class).getProfile().getUserInfo().getUid();
        }

        /**
         * Filters only in audit mode, where a member whose account is in the local blacklist is
         * dropped. Without audit mode, or without a parsable member, nothing is filtered.
         */
        private boolean isAuditFiltered(RoomMessage roomMessage, Json reqDataJson) {
            if (!Constants.isAuditMode()) {
                return false;
            }
            IMChatRoomMember member = null;
            try {
                if (reqDataJson.has("member")) {
                    member = JsonParserUtil.fromJson(reqDataJson.optJson("member").toString(), IMChatRoomMember.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (member == null)
                return false;
            return SC.get(IUserService.class).getMgr().isInBlackList(member.getAccount());
        }

        /**
         * True for the five constants RELATION_20 to RELATION_24; type 1 is handled separately by
         * the caller.
         */
        private boolean isCoupleRelation(int type) {
            return type == Constants.RELATION_20 || type == Constants.RELATION_21 ||
                    type == Constants.RELATION_22 || type == Constants.RELATION_23 ||
                    type == Constants.RELATION_24;
        }

        /**
         * Both blacklist helpers forward the raw req_data in a ChairEvent.
         */
        private void sendBlackAdd(Json reqDataJson) {
            CoreUtils.send(new ChairEvent.OnAddBlack(reqDataJson));
        }

        private void handleBlackRemove(Json reqDataJson) {
            CoreUtils.send(new ChairEvent.OnRemoveBlack(reqDataJson));
        }

        /**
         * online_num is read before the uid check. Only a non-empty uid updates the stored count
         * and sends OnPlayerExitRoom with the uid string and the count.
         */
        private void handleMemberExit(RoomMessage roomMessage, Json reqDataJson) {
            String uid = reqDataJson.optStr("uid");
            int onlineNum = reqDataJson.getInt("online_num");
            if (!TextUtils.isEmpty(uid)) {
                updateOnlineNum(reqDataJson);
                CoreUtils.send(new ConnectEvent.OnPlayerExitRoom(uid, onlineNum));
            }
        }

        /**
         * After the L.info call, null payloads and audit-filtered members are rejected. The stored
         * online count is updated before OnPlayerChange is sent with the RoomMessage and the raw
         * payload.
         */
        private void handleMemberIn(RoomMessage roomMessage, Json reqDataJson) {
            L.info(TAG, "chatRoomMemberIn json: " + reqDataJson);
            if (reqDataJson == null)
                return;
            if (isAuditFiltered(roomMessage, reqDataJson)) {
                return;
            }
            updateOnlineNum(reqDataJson);
            CoreUtils.send(new PlayerEvent.OnPlayerChange(roomMessage, reqDataJson));
        }

        /**
         * Rejects a null payload and forwards the rest unchanged.
         */
        private void handleMicUpdate(Json reqDataJson) {
            if (reqDataJson == null) return;
            CoreUtils.send(new ChairEvent.OnUpdateMic(reqDataJson));
        }

        /**
         * Decides whether a notice belongs to the room in the current session. A null notice or no
         * req_data gives false, while a missing or empty room_id, or no room info, gives true. A
         * room id of 0 means the room is not ready: the notice is added to the shared list when
         * one exists, and false is returned so the caller drops it for now.
         */
        private static boolean isMessageForCurrentRoom(Json json) {
            boolean flag = false;
            if (json != null) {
                String roomId = null;
                Json reqDataJson = json.optJson("req_data");
                if (reqDataJson != null) {
                    if (reqDataJson.has("room_id")) {
                        roomId = reqDataJson.optStr("room_id");
                        if (!StrUtils.isEmpty(roomId)) {
                            RoomInfo roomInfo = SC.get(IRoomService.class).getRoomSession().getRoomInfo();
                            if (roomInfo != null) {
                                if (roomInfo.getRoomId() == 0L) {
                                    // 房间信息尚未就绪，先缓存，稍后再处理
                                    L.debug(TAG, "roomId-Not_ready_yet,need: " + roomId);
                                    if (mRoomPresetInfoNeedHandleList != null) {
                                        mRoomPresetInfoNeedHandleList.add(json);
                                    }
                                    return false;
                                }
                                // Compared as strings. Example: room_id 1024 against room id 1024
                                // gives "1024" equals "1024", which is true, but a zero-padded
                                // 01024 would not match.
                                return roomId.equals(roomInfo.getRoomId() + "");
                            }
                        }
                    }
                    flag = true;
                }
            }
            return flag;
        }

        /**
         * Room info and mic state updates forward the raw req_data in their events.
         */
        private void sendRoomInfoUpdate(Json reqDataJson) {
            CoreUtils.send(new ConnectEvent.RoomInfoUpdate(reqDataJson));
        }

        private void handleMicStateUpdate(Json reqDataJson) {
            CoreUtils.send(new ChairEvent.OnUpdateMicState(reqDataJson));
        }

        /**
         * uid is read with getLong. The online count is updated before OnMemberKicked is sent with
         * the uid and reason_msg.
         */
        private void handleMemberKicked(Json reqDataJson) {
            long uid = reqDataJson.getLong("uid");
            String reasonMsg = reqDataJson.optStr("reason_msg");
            updateOnlineNum(reqDataJson);
            CoreUtils.send(new CommonEvent.OnMemberKicked(uid, reasonMsg));
        }

        /**
         * Applies online_num to the session's room info only when it is zero or more, the session
         * exists and the user has entered a room. Any exception from reading or applying is caught
         * and printed, so callers never fail here.
         */
        private void updateOnlineNum(Json reqDataJson) {
            try {
                int onlineNum = reqDataJson.getInt("online_num");
                if (onlineNum >= 0) {
                    IRoomSession roomSession = SC.get(IRoomService.class).getRoomSession();
                    if (roomSession != null && roomSession.getRoomEnterInfo().isEnterRoom()) {
                        roomSession.getRoomInfo().setOnlineNum(onlineNum);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends OnErrorExitRoom with errmsg, then destroys the ConnectManager connection. Used by
         * both the kickoff route and the login error path.
         */
        private void handleKickoff(Json reqDataJson) {
            CoreUtils.send(new AuthEvent.OnErrorExitRoom(reqDataJson.optStr("errmsg")));
            ConnectManager.getInstance().destroy();
        }

        /**
         * After the L.info call, rejects null, updates the online count, then sends
         * OnReconnectPlayerChange with the raw payload.
         */
        private void handleReconnectMemberIn(Json reqDataJson) {
            L.info(TAG, "reconnectChatRoomMemberIn json: " + reqDataJson);
            if (reqDataJson == null) return;
            updateOnlineNum(reqDataJson);
            CoreUtils.send(new PlayerEvent.OnReconnectPlayerChange(reqDataJson));
        }

        /**
         * Sets the owner in-room flag only when the enter info exists, the user has entered the
         * room and a V2 room state is present, then announces the owner state change. Otherwise
         * nothing happens.
         */
        private static void markInRoom() {
            if (SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo() != null &&
                    SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom() &&
                    SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().getRoomStateV2() != null) {
                SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().getRoomStateV2().setInRoom(true);
                CoreUtils.send(new RoomEvent.OnRoomOwnerStateChange());
            }
        }

        /**
         * Static wrapper so the delayed public-screen lambda can post a chat message.
         */
        private static void sendChatMessage(RoomMessage message) {
            CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(message));
        }
    }

    /**
     * Public and mutable; both the service and InPush pass it as the tag to L calls.
     */
    public static String TAG = "ConnectService";
    /**
     * One handler per service: it is registered in onStart and reused for replays.
     */
    private InPush mMsgHandler = new InPush();
    /**
     * Holds notices parked by isMessageForCurrentRoom until the room id is known.
     * CopyOnWriteArrayList lets notices be added while handleRoomPresetInfoList iterates; the loop
     * sees a snapshot, so entries added during it are not visited. While the field is null,
     * parking is off and such notices are simply dropped.
     */
    private static List<Json> mRoomPresetInfoNeedHandleList = new CopyOnWriteArrayList<>();//预设信息缓存列表

    /**
     * 合并推送的房间扩展信息
     */
    private static void updateRoomExpandInfo(Json reqDataJson) {
        // Only the three optional fields are merged: each non-null incoming value overwrites the
        // stored one, and a null keeps it. Example: stored screenshot true, with an incoming null
        // screenshot and a new live switch, keeps screenshot true and takes the new switch.
        // Without stored info, the incoming object is used whole.
        Json customJson = reqDataJson.optJson("custom");
        if (customJson != null) {
            RoomExpandInfo expandInfo = JsonParserUtil.fromJson(customJson.optStr("data"), RoomExpandInfo.class);
            if (expandInfo != null) {
                RoomEnterInfo enterInfo = SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo();
                RoomExpandInfo roomExpandInfo = enterInfo.getRoomExpandInfo();
                if (roomExpandInfo != null) {
                    if (expandInfo.isScreenshot() != null) {
                        roomExpandInfo.setScreenshot(expandInfo.isScreenshot());
                    }
                    if (expandInfo.getScreenLiveSwitch() != null) {
                        roomExpandInfo.setScreenLiveSwitch(expandInfo.getScreenLiveSwitch());
                    }
                    if (expandInfo.getScreenshotSwitch() != null) {
                        roomExpandInfo.setScreenshotSwitch(expandInfo.getScreenshotSwitch());
                    }
                } else {
                    roomExpandInfo = expandInfo;
                }
                enterInfo.setRoomExpandInfo(roomExpandInfo);
                // The event carries the incoming partial info, not the merged one. The live
                // quality update runs after the merged info is stored.
                CoreUtils.send(new RoomEvent.OnGetRoomExpandInfoSucEvent(true, expandInfo));
                SC.get(IRoomService.class).getRoomBasicMgr().getVideoCtrl().updateLiveQuality();
            }
        }
    }

    /**
     * Maps custom-message type ids, and id plus sub-type pairs, to attachment classes for
     * IMCustomAttachParser. Some classes are registered under more than one id, and 45 appears
     * both alone and in two pairs with a different class. This must run before attachment routes
     * are parsed, which onStart ensures.
     */
    private void registerAttachmentTypes() {
        IMCustomAttachStrategyFactory.register(47, AttentionAttachment.class);


        IMCustomAttachStrategyFactory.register(41, BroadcastAttachment.class);
        IMCustomAttachStrategyFactory.registerWithPair(45, 1, BroadcastAttachment.class);
        IMCustomAttachStrategyFactory.registerWithPair(45, 2, BroadcastAttachment.class);
        IMCustomAttachStrategyFactory.register(40, CountdownAttachment.class);
        IMCustomAttachStrategyFactory.register(9, FaceAttachment.class);
        IMCustomAttachStrategyFactory.register(988, FaceAttachment.class);

        IMCustomAttachStrategyFactory.register(14, GiftAttachment.class);
        IMCustomAttachStrategyFactory.register(36, MagicAttachment.class);

        IMCustomAttachStrategyFactory.register(3, MultiGiftAttachment.class);
        IMCustomAttachStrategyFactory.register(63, PkAttachment.class);
        IMCustomAttachStrategyFactory.register(15, PublicChatRoomAttachment.class);
        IMCustomAttachStrategyFactory.register(45, PublicChatRoomAttachment.class);

        IMCustomAttachStrategyFactory.registerWithPair(33, 1, RoomCharmAttachment.class);
        IMCustomAttachStrategyFactory.register(2, RoomTipAttachment.class);
        IMCustomAttachStrategyFactory.register(12, RoomTipAttachment.class);
        IMCustomAttachStrategyFactory.register(50, TurntableAttachment.class);
        IMCustomAttachStrategyFactory.register(8, RoomQueueMsgAttachment.class);
        IMCustomAttachStrategyFactory.register(39, WishAttachment.class);
        IMCustomAttachStrategyFactory.register(64, RoomShakeMachineAttachment.class);
        IMCustomAttachStrategyFactory.register(99, GameAttachment.class);
    }

    /**
     * 不判断登录SocketManager
     */
    @Override
    public boolean isConnected() {
        // Delegates to the ConnectManager singleton.
        return ConnectManager.getInstance().isConnected();
    }

    /**
     * 已调用{@link ConnectManager}的连接，但尚未连接成功
     */
    @Override
    public boolean isConnecting() {
        // Delegates as well; connectImSocket uses this state together with isConnected to gate a
        // new connection.
        return ConnectManager.getInstance().isConnecting();
    }

    /**
     * 连接IM聊天socket
     */
    @Override
    public void connectImSocket() {
        L.info(TAG, "connectImSocket");
        // A new connect starts only when the manager is neither connected nor connecting, so
        // repeated calls do not open a second attempt.
        if (ConnectManager.getInstance().isConnected() || ConnectManager.getInstance().isConnecting()) {
            L.info(TAG, "ConnectManager isConnected");
        } else {
            ConnectManager.getInstance().connect();
        }
    }

    /**
     * 销毁IM聊天socket
     */
    @Override
    public void destroySocket() {
        L.info(TAG, "destroySocket");
        // Same teardown as handleKickoff, without the exit-room event.
        ConnectManager.getInstance().destroy();
    }

    /**
     * Passes the square message and callback straight to ConnectManager.
     */
    @Override
    public void sendSquareMessage(String squareId, RoomMessage roomMessage, IMProCallBack callBack) {
        ConnectManager.getInstance().sendSquareMessage(squareId, roomMessage, callBack);
    }

    /**
     * 进入广场房间
     */
    @Override
    public void enterSquareRoom(long roomId, IMCallBack callBack) {
        // Sends an enterMakeFriendsSquareRoom request built by IMModelFactory, with room_id as its
        // only field; the callback receives the result.
        Json requestJson = new Json();
        requestJson.putLong("room_id", roomId);
        ConnectManager.getInstance().sendMessage(IMModelFactory.getInstance().createRequest("enterMakeFriendsSquareRoom", requestJson), callBack);
    }

    /**
     * Mirror of enterSquareRoom, using the exitMakeFriendsSquareRoom request.
     */
    @Override
    public void exitSquareRoom(long roomId, IMCallBack callBack) {
        Json requestJson = new Json();
        requestJson.putLong("room_id", roomId);
        ConnectManager.getInstance().sendMessage(IMModelFactory.getInstance().createRequest("exitMakeFriendsSquareRoom", requestJson), callBack);
    }

    /**
     * The base start runs first, then the notice listener is installed and attachment types are
     * registered.
     */
    @Override
    public void onStart(IXService... ixServices) {
        super.onStart(ixServices);
        ConnectManager.getInstance().setNoticeListener(mMsgHandler);
        registerAttachmentTypes();
    }

    /**
     * 初始化预置消息列表
     */
    @Override
    public void initRoomPresetInfoList() {
        // Replaces the list with an empty one, which drops any parked notices and turns parking
        // back on.
        mRoomPresetInfoNeedHandleList = new CopyOnWriteArrayList<>();
    }

    /**
     * 清除收到的预置消息列表
     */
    @Override
    public void resetRoomPresetInfoList() {
        // Nulls the list, so later not-ready notices are dropped rather than parked until
        // initRoomPresetInfoList runs.
        mRoomPresetInfoNeedHandleList = null;
    }

    /**
     * 处理收到的预置数据
     */
    @Override
    public void handleRoomPresetInfoList() {

        // Replays parked notices in arrival order through handleNotice with isPostHandled true,
        // then turns parking off. If a replay throws, the exception is caught and passed to
        // L.error and the reset is skipped, so the list stays as it was.
        try {
            if (mRoomPresetInfoNeedHandleList != null) {
                for (Json msg : mRoomPresetInfoNeedHandleList) {
                    mMsgHandler.handleNotice(msg, true);
                }
            }
            resetRoomPresetInfoList();
        } catch (Exception e) {
            e.printStackTrace();
            L.error(TAG, "handleRoomPresetInfoMap exception: " + e.getMessage());
        }

    }
}
