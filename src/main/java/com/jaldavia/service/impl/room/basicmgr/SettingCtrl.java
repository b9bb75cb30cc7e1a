/*
 * Room settings controller for the current voice room. Most actions turn a call into an HTTP
 * request through RetrofitManager, with parameters built from the session's room id at call time,
 * so a RoomInfo must already be in the session. Results go out in several ways: events through
 * CoreUtils.send, named LiveDataBus channels, a caller's MutableLiveData, or toasts. Some requests
 * are first posted onto the worker handler. Bus subscribers keep the session's manager, host and
 * accompany uid lists in step with chair pushes, and replace the session RoomInfo when a room_info
 * push arrives. After a settings save, each changed switch is announced as a room queue message
 * over ConnectManager.
 */
package com.jaldavia.service.impl.room.basicmgr;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.base.LiveDataBus;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.im.custom.bean.RoomRuleAttachment;
import com.base.core.room.talk.RoomTalkEvent;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.im.IMCallBack;
import com.jaldavia.core.im.IMReportResult;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.ServiceConstant;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.ResponseState;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.connect.ChairEvent;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.custommessage.RoomQueueMsgAttachment;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.bean.MutingInfo;
import com.jaldavia.service.api.room.bean.RoomBgData;
import com.jaldavia.service.api.room.bean.RoomBlack;
import com.jaldavia.service.api.room.bean.RoomExpandInfo;
import com.jaldavia.service.api.room.bean.RoomKickOutRecord;
import com.jaldavia.service.api.room.bean.RoomNewUserLevel;
import com.jaldavia.service.api.room.bean.RoomPlayer;
import com.jaldavia.service.api.room.bean.RoomRoleRecord;
import com.jaldavia.service.api.room.bean.RoomSettingBean;
import com.jaldavia.service.api.room.bean.RoomTag;
import com.jaldavia.service.api.room.bean.RoomVibe;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.manager.ISettingCtrl;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.impl.R;
import com.jaldavia.service.impl.connect.ConnectManager;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingCtrl extends BaseCtrl implements ISettingCtrl {

    /**
     * Asks the server to clear the room's charm, sending the caller's uid and ticket along with
     * the session room's id and owner uid. The result is only logged, and no event is sent, so
     * callers get no success or failure signal from this method.
     */
    @Override
    public void clearRoomCharm() {
        L.infoFormat(tag, "clearRoomCharm: uid: %s", getMyUidString());
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("uid", getMyUidString());
        params.put("ticket", getToken());
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("roomUid", String.valueOf(roomSession.getRoomInfo().getUid()));
        RetrofitManager.getInstance().get(UriProvider.clearRoomCharm(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult response) {
                // A null response is dropped before logging, so the format call never dereferences
                // it.
                if (response == null) return;
                L.infoFormat(tag, "clearRoomCharm, code: %d, msg: %s", response.getCode(), response.getErrorMessage());
            }
        });
    }

    /**
     * Hops onto the worker handler so the request is built off the caller's thread. Pages are
     * addressed by a cursor (limit plus latest_id), not by a page number as in the other list
     * queries.
     */
    @Override
    public void queryBlackList(int pageSize, long latestId) {
        getWorkerHandler().post(() -> fetchBlackList(pageSize, latestId));
    }

    private void fetchBlackList(int pageSize, long latestId) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("uid", getMyUidString());
        params.put("ticket", getToken());
        params.put("limit", pageSize + "");
        params.put("latest_id", latestId + "");
        params.put("room_id", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        RetrofitManager.getInstance().post(UriProvider.fetchRoomBlackList(), params, new RetrofitManager.MyCallBack<IMReportResult<RoomBlack>>() {
            @Override
            public void onError(Exception e) {
                L.infoFormat(tag, "requestRoomManager onError: %s", e.getMessage());
                // A network error and a response without data both end in OnQueryBlackFailed, so
                // listeners handle a single failure event.
                CoreUtils.send(new RoomEvent.OnQueryBlackFailed(e.getMessage()));
            }

            @Override
            public void onResponse(IMReportResult<RoomBlack> response) {
                // Success is judged only by the presence of data, not by the error number. A
                // response that carries data is reported as success whatever getErrno returns.
                if (response.getData() != null) {
                    CoreUtils.send(new RoomEvent.OnQueryBlackSuccess(response.getData()));
                } else {
                    L.infoFormat(tag, "requestRoomManager errorCode: %d, errorMsg: %s", response.getErrno(), response.getErrmsg());
                    // The failure text joins the number and message, e.g. errno 5 with message "x"
                    // becomes "errorCode: 5, errorMsg: x".
                    CoreUtils.send(new RoomEvent.OnQueryBlackFailed("errorCode: "
                            + response.getErrno() + ", errorMsg: " + response.getErrmsg()));
                }
            }
        });
    }

    /**
     * Removes the given role type from uid in the session room through the delete-role URL.
     * Success and failure use the shared OnSetAdminSuccess and OnSetAdminFailed events, which
     * carry no uid or role.
     */
    @Override
    public void removeUserRole(long uid, int role) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", role + "");
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("uid", uid + "");
        RetrofitManager.getInstance().get(NewUrl.getDeleteRoomRoleUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "setPlayerAdminOrBlack exception: ", e);
                CoreUtils.send(new RoomEvent.OnSetAdminFailed(e.getMessage()));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new RoomEvent.OnSetAdminSuccess());
                    // The value posted on ROOM_HOST_CHANGE is always 0 and does not depend on the
                    // response.
                    LiveDataBus.INSTANCE.with("ROOM_HOST_CHANGE").postValue(0);
                } else {
                    L.errorFormat(tag, "setPlayerAdminOrBlack errorNo: %d, errorMsg: %s", response.getCode(), response.getMessage());
                    CoreUtils.send(new RoomEvent.OnSetAdminFailed(response.getMessage()));
                }
            }
        });
    }

    /**
     * Posts to the worker handler, so updateRoomInfo takes its switch snapshot on that thread just
     * before the request goes out.
     */
    @Override
    public void saveRoomSetting(RoomSettingBean bean) {
        getWorkerHandler().post(() -> updateRoomInfo(bean));
    }

    /**
     * Builds an update request that holds only the fields the bean sets, and sends it. On success
     * it hands the server's returned RoomInfo and a snapshot of the pre-request switches to
     * notifyChangedSwitches. Text fields are left out when null or empty. Numeric fields are left
     * out when negative.
     */
    private void updateRoomInfo(final RoomSettingBean bean) {
        final Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", roomSession.getRoomInfo().getRoomId() + "");
        L.info(tag, "updateRoomInfo roomId = " + roomSession.getRoomInfo().getRoomId());
        L.info(tag, "updateRoomInfo roomId = " + roomSession.getRoomInfo().getRoomId());
        if (!TextUtils.isEmpty(bean.getName())) {
            params.put("title", bean.getName());
        }
        if (!TextUtils.isEmpty(bean.getDesc())) {
            params.put("roomDesc", bean.getDesc());
        }
        // Unlike the other text fields, the password is skipped only when null, so an empty string
        // is still sent as roomPwd.
        if (bean.getPsw() != null) {
            params.put("roomPwd", bean.getPsw());
        }
        if (!TextUtils.isEmpty(bean.getLabel())) {
            params.put("roomTag", bean.getLabel());
        }
        if (!TextUtils.isEmpty(bean.getPlayInfo())) {
            params.put("playInfo", bean.getPlayInfo());
        }
        // These switch values are read from the session before the request. notifyChangedSwitches
        // compares them with the values the server returns, so the comparison reflects the state
        // at send time.
        final int  gift = roomSession.getRoomInfo().getGiftEffectSwitch();
        final int car   =  roomSession.getRoomInfo().getGiftCarSwitch();
        final int  publicChat   = roomSession.getRoomInfo().getPublicChatSwitch();
        final int  charm    =  roomSession.getRoomInfo().getCharmSwitch();
        final int contribution       =  roomSession.getRoomInfo().getContribution();
        // Each numeric field below is sent only when zero or positive, so a negative value means
        // the field is not part of this update.
        if (bean.getBgId() >= 0) {
            params.put("bgId", bean.getBgId() + "");
        }
		if (bean.getCustomizeBg() >= 0) {
			params.put("customizeBg", bean.getCustomizeBg() + "");
		}
        if (bean.getLabelId() >= 0) {
            params.put("tagId", String.valueOf(bean.getLabelId()));
        }
        if (bean.getGiftSwitch() >= 0) {
            params.put("giftEffectSwitch", bean.getGiftSwitch() + "");
        }
        if (bean.getCarSwitch() >= 0) {
            params.put("giftCarSwitch", bean.getCarSwitch() + "");
        }
        if (bean.getCharmSwitch() >= 0) {
            params.put("charmSwitch", bean.getCharmSwitch() + "");
        }
        if (bean.getPublicChatSwitch() >= 0) {
            params.put("publicChatSwitch", bean.getPublicChatSwitch() + "");
        }
        if (bean.getContribution() >= 0) {
            params.put("contribution", bean.getContribution() + "");
        }
        if (bean.getLianMaiSwitch() >= 0) {
            params.put("lianMaiSwitch", bean.getLianMaiSwitch() + "");
        }
        L.debugFormat(tag, "updateRoomInfo chat = %d, beanChat = %d", publicChat, bean.getPublicChatSwitch());
        RetrofitManager.getInstance().get(RoomUriProvider.getUpdateRoomUri(), params, new RetrofitManager.MyCallBack<ServiceResult<RoomInfo>>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "updateByRoomOwner exception: ", e);
                // Network errors are also reported to the log controller with the URL.
                // OnUpdateRoomInfoFailed then carries a generic hint from ServiceConstant plus the
                // bean's isSettingBg flag.
                SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + RoomUriProvider.getUpdateRoomUri(), "class:SettingCtrl,fun:updateRoomInfo num:144");
                CoreUtils.send(new RoomEvent.OnUpdateRoomInfoFailed(ServiceConstant.getHint(), bean.isSettingBg()));
            }

            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                L.debugFormat(tag, "onResponse response: %s", response.toString());
                // On success the queue messages are posted before OnUpdateRoomInfoSuccess is sent.
                // The session RoomInfo itself is not replaced here; that happens only in
                // roomInfoUpdate.
                if (response.isSuccess()) {
                    notifyChangedSwitches(response.getData(), getMyUid(), gift, car, contribution, publicChat, charm);
                    CoreUtils.send(new RoomEvent.OnUpdateRoomInfoSuccess(bean.isSettingBg(), bean.getName()));
                } else {
                    CoreUtils.send(new RoomEvent.OnUpdateRoomInfoFailed(response.getErrorMessage(), bean.isSettingBg()));
                }
            }
        });
    }

    /**
     * Compares each pre-request switch with the value in tempRoomInfo and posts one room queue
     * message for every switch that differs. For example, a gift snapshot of 0 against a returned
     * giftEffectSwitch of 1 differs and the new value is 1, so type 156 is posted; a snapshot of 1
     * against a returned 0 posts 155. Gift, car and contribution choose the type from the returned
     * value, while public chat and charm choose it from the snapshot.
     */
    final void notifyChangedSwitches(RoomInfo tempRoomInfo, long myUid, int gift, int car, int contribution, int publicChat, int charm) {
        if(gift >=0 && tempRoomInfo.getGiftEffectSwitch() != gift) {
            if (tempRoomInfo.getGiftEffectSwitch() == 1) {
                postRoomQueueMessage(156, myUid);
            } else {
                postRoomQueueMessage(155, myUid);
            }
        }

        // A negative car snapshot skips this check, just as a negative gift snapshot skips the one
        // above.
        if(car >=0 && tempRoomInfo.getGiftCarSwitch() != car) {
            if (tempRoomInfo.getGiftCarSwitch() == 1) {
                postRoomQueueMessage(158, myUid);
            } else {
                postRoomQueueMessage(157, myUid);
            }
        }

        // Contribution is checked only for a positive snapshot, so a snapshot of 0 never posts. A
        // returned value of 3 posts 163, 2 posts 162, and any other value posts 161. For example,
        // a snapshot of 1 against a returned 2 posts 162.
        if (contribution > 0 && tempRoomInfo.getContribution() != contribution) {
            if (tempRoomInfo.getContribution() == 3) {
                postRoomQueueMessage(163, getMyUid());
            } else if (tempRoomInfo.getContribution() == 2) {
                postRoomQueueMessage(162, getMyUid());
            } else {
                postRoomQueueMessage(161, getMyUid());
            }
        }
        L.debug(tag, "chat = " + publicChat + ", chat() = " + tempRoomInfo.getPublicChatSwitch());
        // Here the branch tests the old value: a snapshot of 0 against a returned 1 posts 154, and
        // a snapshot of 1 against a returned 0 posts 153.
        if (publicChat >= 0 && tempRoomInfo.getPublicChatSwitch() != publicChat) {
            if (publicChat == 0) {
                postRoomQueueMessage(154, getMyUid());
            } else {
                postRoomQueueMessage(153, getMyUid());
            }
        }
        // Same rule as public chat: a changed switch whose snapshot was 0 posts 159, and any other
        // snapshot posts 160.
        if(charm >=0 && tempRoomInfo.getCharmSwitch() != charm) {
            if (charm == 0) {
                postRoomQueueMessage(159, getMyUid());
            } else {
                postRoomQueueMessage(160, getMyUid());
            }
        }
    }

    /**
     * Defers each send onto the worker handler, so several changed switches go out as separate
     * messages in the order they were posted.
     */
    private void postRoomQueueMessage(final int type, final long uid) {
        getWorkerHandler().post(() -> sendRoomQueueMessage(type, uid));
    }

    /**
     * Wraps the type in a RoomQueueMsgAttachment whose first argument is 8, together with the
     * acting uid, and addresses it to the session room id with talk type 1007. It is sent through
     * ConnectManager keyed by the room id string, and the outcome is only logged.
     */
    private void sendRoomQueueMessage(int type, long uid) {
        RoomMessage roomMessage = new RoomMessage();
        roomMessage.setTalkType(1007);
        RoomQueueMsgAttachment roomQueueMsgAttachment = new RoomQueueMsgAttachment(8,type);
        roomQueueMsgAttachment.setUid(String.valueOf(uid));
        roomMessage.setRoom_id(String.valueOf(getRoomSession().getRoomInfo().getRoomId()));
        roomMessage.setAttachment(roomQueueMsgAttachment);
        ConnectManager.getInstance().sendMessage(getRoomSession().getRoomInfo().getRoomId()+"", roomMessage, new IMCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                L.infoFormat(tag, "sendMessage onError, errorCode: %d, errorMsg: %s", errorCode, errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                L.debugFormat(tag, "sendMessage onSuccess, data: %s", data);
            }
        });
    }

    /**
     * Requests one page of kick-out records. A non-empty list goes to RoomReqKickOutRecordSuc. An
     * empty list, a server failure or a network error all go to RoomReqKickOutRecordFail; the
     * empty case carries an empty string as its message.
     */
    @Override
    public void queryKickOutRecords(int pageNum, int pageSize) {
        L.info(tag, "requestKickOutRecord");
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        RetrofitManager.getInstance().post(NewUrl.getRoomKickOutRecordUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<List<RoomKickOutRecord>>>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "requestKickOutRecord exception: ", e);
                LiveDataBus.INSTANCE.with("RoomReqKickOutRecordFail").postValue(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<RoomKickOutRecord>> response) {
                if (response.isSuccess()) {
                    if (!ListUtils.isEmpty(response.getData())) {
                        LiveDataBus.INSTANCE.with("RoomReqKickOutRecordSuc").postValue(response.getData());
                    } else {
                        LiveDataBus.INSTANCE.with("RoomReqKickOutRecordFail").postValue("");
                    }
                } else {
                    LiveDataBus.INSTANCE.with("RoomReqKickOutRecordFail").postValue(response.getMessage());
                    L.errorFormat(tag, "requestKickOutRecord errorNo: %d, errorMsg: %s", response.getCode(), response.getMessage());
                }
            }
        });
    }

    /**
     * Keeps the session's accompany uid list in step with chair pushes. Type 1 appends the uid,
     * creating the list first if it is null; any other type removes the first matching entry. The
     * append does not check for an existing entry, so a repeated add stores the uid twice and each
     * removal takes out one copy. No event is sent either way.
     */
    @Subscribe
    public void OnRoomAccompanyChange(ChairEvent.OnRoomAccompanyChange event) {
        L.info(tag, "OnRoomAccompanyChange");
        if (event.getInfo() == null) {
            return;
        }

        if (event.getInfo().getType() == 1) {
            if (roomSession.getRoomInfo().getRoomAccompanyUidList() == null) roomSession.getRoomInfo().setRoomAccompanyUidList(new ArrayList<>());
            roomSession.getRoomInfo().getRoomAccompanyUidList().add(event.getInfo().getUid());
        } else {
            List<Long> uids = roomSession.getRoomInfo().getRoomAccompanyUidList();
            if (ListUtils.isEmpty(uids)) {
                return;
            }
            for (Long uid : uids) {
                if (uid == event.getInfo().getUid()) {
                    // Because uid is a Long, the remove(Object) overload is chosen and removes
                    // that element, not an index. Breaking right after the removal stops the
                    // for-each loop before its iterator is advanced over the modified list.
                    uids.remove(uid);
                    break;
                }
            }
        }
    }

    /**
     * Room id precedence: a positive roomId from the caller is used; otherwise the session's room
     * id is sent whatever its value. The room type is sent only when positive. Success posts
     * OnGetRoomBgSuccess, and failures are only logged.
     */
    @Override
    public void queryRoomBackgrounds(int type, long roomId) {
        L.info(tag, "queryTheme");
        Map<String, String> params = ParamUtil.getDefaultParam();
        if (roomId > 0) {
            params.put("roomId", roomId + "");
        } else if (roomSession.getRoomInfo().getRoomId() > 0) {
            params.put("roomId", roomSession.getRoomInfo().getRoomId() + "");
        } else {
            params.put("roomId", roomSession.getRoomInfo().getRoomId() + "");
        }
        if (type > 0) {
            params.put("roomType", type + "");
        }
        RetrofitManager.getInstance().post(RoomUriProvider.getRoomBackgroundsUri(), params, new RetrofitManager.MyCallBack<ServiceResult<RoomBgData>>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "queryRoomTheme Exception: ", e);
            }

            @Override
            public void onResponse(ServiceResult<RoomBgData> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new RoomEvent.OnGetRoomBgSuccess(response.getData()));
                } else {
                    L.infoFormat(tag, "queryRoomTheme errorMsg: %s", response.getErrorMessage());
                }
            }
        });
    }

    /**
     * Sends type 0 to the black-room URL to take uid off the list. Success posts
     * OnRemoveBlackSuccess with the same uid string, while failures reuse OnSetAdminFailed, the
     * event the role methods use.
     */
    @Override
    public void removeFromBlackList(final String uid) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", "" + 0);
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("uid", uid + "");
        RetrofitManager.getInstance().get(NewUrl.getBlackRoomUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "setPlayerAdminOrBlack exception: ", e);
                CoreUtils.send(new RoomEvent.OnSetAdminFailed(e.getMessage()));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new RoomEvent.OnRemoveBlackSuccess(uid));
                } else {
                    L.errorFormat(tag, "setPlayerAdminOrBlack errorNo: %d, errorMsg: %s", response.getCode(), response.getMessage());
                    CoreUtils.send(new RoomEvent.OnSetAdminFailed(response.getMessage()));
                }
            }
        });
    }

    /**
     * Writes one page of role records into the caller's LiveData as a ResponseState of data, code,
     * message and success flag. A network error yields code -1 with null data, and a server
     * failure keeps the server's code and message. Because postValue is used, a second post made
     * before the main thread delivers the first can replace it.
     */
    @Override
    public void loadRoomRoles(int type, @NonNull MutableLiveData<ResponseState<List<RoomRoleRecord>>> liveData,
                              int pageNum, int pageSize) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", "" + type);
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize+ "");
        RetrofitManager.getInstance().post(NewUrl.getRecordUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<List<RoomRoleRecord>>>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "setPlayerAdminOrBlack exception: ", e);
                liveData.postValue(new ResponseState<>(null, -1, e.getMessage(),false));
            }

            @Override
            public void onResponse(ServiceResult<List<RoomRoleRecord>> response) {
                if (response.isSuccess()) {
                    liveData.postValue(new ResponseState<>(response.getData(), response.getCode(),"",true));
                } else {
                    liveData.postValue(new ResponseState<>(null, response.getCode(), response.getMessage(),false));
                    L.errorFormat(tag, "setPlayerAdminOrBlack errorNo: %d, errorMsg: %s", response.getCode(), response.getMessage());
                }
            }
        });
    }

    /**
     * The room id is captured when the request is made, so OnMuteState names that room even if
     * roomInfoUpdate swaps the session's RoomInfo meanwhile. The mute flag, however, is written to
     * whichever RoomInfo the session holds when the response arrives. Network errors and server
     * failures send nothing.
     */
    @Override
    public void queryMuteState(final long uid) {
        final long roomId = roomSession.getRoomInfo().getRoomId();
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("uid", String.valueOf(uid));
        params.put("roomId", String.valueOf(roomId));
        RetrofitManager.getInstance().post(NewUrl.predicateMuteState(), params, new RetrofitManager.MyCallBack<ServiceResult<Boolean>>() {
            @Override
            public void onError(Exception e) {
                L.infoFormat(tag, "predicateMuteState onError: %s", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                if (response.isSuccess()) {
                    roomSession.getRoomInfo().setMute(response.getData());
                    CoreUtils.send(new RoomEvent.OnMuteState(response.getData(), roomId, uid));
                }
            }
        });
    }

    /**
     * Searches room users by user number and role type. A non-empty list goes to
     * ROOM_SEARCH_SUCCESS, and an empty list goes to ROOM_SEARCH_FAILED with an empty string.
     * Server and network failures go to ROOM_SEARCH_FAILED with their message.
     */
    @Override
    public void searchRoomUsers(String userNo, int roleType) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roleType", "" + roleType);
        params.put("userNo", userNo);
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        RetrofitManager.getInstance().post(NewUrl.getSearchUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<List<RoomPlayer>>>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "search exception: ", e);
                LiveDataBus.INSTANCE.with("ROOM_SEARCH_FAILED").postValue(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<RoomPlayer>> response) {
                if (response.isSuccess()) {
                    if (!ListUtils.isEmpty(response.getData())) {
                        LiveDataBus.INSTANCE.with("ROOM_SEARCH_SUCCESS").postValue(response.getData());
                    } else {
                        LiveDataBus.INSTANCE.with("ROOM_SEARCH_FAILED").postValue("");
                    }
                } else {
                    LiveDataBus.INSTANCE.with("ROOM_SEARCH_FAILED").postValue(response.getMessage());
                    L.errorFormat(tag, "search errorNo: %d, errorMsg: %s", response.getCode(), response.getMessage());
                }
            }
        });
    }

    /**
     * Only builds the parameters, using the caller's room id rather than the session's. The
     * caller's callback receives the raw result and handles every error.
     */
    @Override
    public void switchMicGoldSkin(long roomId, int status, RetrofitManager.MyCallBack<ServiceResult> back) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", roomId+"");
        params.put("status", status+"");
        RetrofitManager.getInstance().post(NewUrl.getSwitchRoomMicGoldSkinUrl(), params, back);
    }

    /**
     * Same URL as removeFromBlackList but with type 1. Success sends OnSetAdminSuccess instead of a
     * black-list event.
     */
    @Override
    public void addToBlackList(final String uid) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", "" + 1);
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("uid", uid + "");
        RetrofitManager.getInstance().get(NewUrl.getBlackRoomUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "setPlayerAdminOrBlack exception: ", e);
                CoreUtils.send(new RoomEvent.OnSetAdminFailed(e.getMessage()));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new RoomEvent.OnSetAdminSuccess());
                } else {
                    L.errorFormat(tag, "setPlayerAdminOrBlack errorNo: %d, errorMsg: %s", response.getCode(), response.getMessage());
                    CoreUtils.send(new RoomEvent.OnSetAdminFailed(response.getMessage()));
                }
            }
        });
    }

    /**
     * Posts requestRoomRoles onto the worker handler, so the call returns at once.
     */
    @Override
    public void queryRoleUsers(int type) {
        L.info(tag, "requestRoomHost");
        getWorkerHandler().post(() -> requestRoomRoles(type));
    }

    /**
     * Always asks for page 1 with a page size of 100. A non-empty result goes out as
     * OnQueryHostSuccess on the event bus. Every failure, including an empty list, goes to
     * ROOM_REQ_ADMIN_FAILED on LiveDataBus, so listeners need both channels.
     */
    private void requestRoomRoles(int type) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", "" + type);
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        params.put("uid", getMyUidString());
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        RetrofitManager.getInstance().post(NewUrl.getRoomRoleUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<List<RoomPlayer>>>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "requestRoomHost exception: ", e);
                LiveDataBus.INSTANCE.with("ROOM_REQ_ADMIN_FAILED").postValue(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<RoomPlayer>> response) {
                if (response.isSuccess()) {
                    if (!ListUtils.isEmpty(response.getData())) {
                        CoreUtils.send(new RoomEvent.OnQueryHostSuccess(response.getData()));
                    } else {
                        LiveDataBus.INSTANCE.with("ROOM_REQ_ADMIN_FAILED").postValue("");
                    }
                } else {
                    LiveDataBus.INSTANCE.with("ROOM_REQ_ADMIN_FAILED").postValue(response.getMessage());
                    L.errorFormat(tag, "requestRoomHost errorNo: %d, errorMsg: %s", response.getCode(), response.getMessage());
                }
            }
        });
    }

    /**
     * Sends only the room id. Success posts the tag list in OnGetRoomTagSuccess, and failures are
     * only logged.
     */
    @Override
    public void queryRoomTags(int limit) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", String.valueOf(getRoomSession().getRoomInfo().getRoomId()));

        RetrofitManager.getInstance().post(NewUrl.getRoomTagUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<List<RoomTag>>>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "doExecution onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<List<RoomTag>> response) {
                L.debug(tag, "onResponse: " + response);
                if (response.isSuccess()) {
                    L.debug(tag, "onResponse: " + response.getData());
                    CoreUtils.send(new RoomEvent.OnGetRoomTagSuccess(response.getData()));
                }
            }
        });
    }

    /**
     * Same delete-role URL as removeUserRole, with the type fixed at 1 and no ROOM_HOST_CHANGE post
     * on success.
     */
    @Override
    public void removeRoomManager(final String uid) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", "" + 1);
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("uid", uid + "");
        RetrofitManager.getInstance().get(NewUrl.getDeleteRoomRoleUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "setPlayerAdminOrBlack exception: ", e);
                CoreUtils.send(new RoomEvent.OnSetAdminFailed(e.getMessage()));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new RoomEvent.OnSetAdminSuccess());
                } else {
                    L.errorFormat(tag, "setPlayerAdminOrBlack errorNo: %d, errorMsg: %s", response.getCode(), response.getMessage());
                    CoreUtils.send(new RoomEvent.OnSetAdminFailed(response.getMessage()));
                }
            }
        });
    }

    /**
     * Add-role URL with the type fixed at 1. addUserRole is the same request with a
     * caller-supplied type.
     */
    @Override
    public void addRoomManager(final String uid) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", "" + 1);
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("uid", uid + "");
        RetrofitManager.getInstance().get(NewUrl.getAddRoomRoleUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "setPlayerAdminOrBlack exception: ", e);
                CoreUtils.send(new RoomEvent.OnSetAdminFailed(e.getMessage()));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new RoomEvent.OnSetAdminSuccess());
                } else {
                    L.errorFormat(tag, "setPlayerAdminOrBlack errorNo: %d, errorMsg: %s", response.getCode(), response.getMessage());
                    CoreUtils.send(new RoomEvent.OnSetAdminFailed(response.getMessage()));
                }
            }
        });
    }

    /**
     * Grants the given role type to uid through the add-role URL. Outcomes use the shared
     * OnSetAdminSuccess and OnSetAdminFailed events, which carry neither the uid nor the type.
     */
    @Override
    public void addUserRole(long uid, int type) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", "" + type);
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("uid", uid + "");
        RetrofitManager.getInstance().get(NewUrl.getAddRoomRoleUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "setPlayerAdminOrBlack exception: ", e);
                CoreUtils.send(new RoomEvent.OnSetAdminFailed(e.getMessage()));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new RoomEvent.OnSetAdminSuccess());
                } else {
                    L.errorFormat(tag, "setPlayerAdminOrBlack errorNo: %d, errorMsg: %s", response.getCode(), response.getMessage());
                    CoreUtils.send(new RoomEvent.OnSetAdminFailed(response.getMessage()));
                }
            }
        });
    }

    /**
     * Posts requestRoomManagerList onto the worker handler, so the call returns at once.
     */
    @Override
    public void queryRoomManagers() {
        L.info(tag, "requestRoomManager");
        getWorkerHandler().post(() -> requestRoomManagerList());
    }

    /**
     * Same request as requestRoomRoles with type fixed at 1. The results go to the manager
     * screen's events (RoomManagerPresenter) instead of the host screen's.
     */
    private void requestRoomManagerList() {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", "" + 1);
        params.put("pageNum", "1");
        params.put("pageSize", "100");
        params.put("uid", getMyUidString());
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        RetrofitManager.getInstance().post(NewUrl.getRoomRoleUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<List<RoomPlayer>>>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "requestRoomManager exception: ", e);
                CoreUtils.send(new RoomEvent.OnQueryManagerFailed(e.getMessage()));
            }

            @Override
            public void onResponse(ServiceResult<List<RoomPlayer>> response) {
                if (response.isSuccess()) {
                    if (!ListUtils.isEmpty(response.getData())) {
                        CoreUtils.send(new RoomEvent.OnQueryManagerSuccess(response.getData()));
                    } else {
                        CoreUtils.send(new RoomEvent.OnQueryManagerFailed(""));
                    }
                } else {
                    CoreUtils.send(new RoomEvent.OnQueryManagerFailed(response.getMessage()));
                    L.errorFormat(tag, "requestRoomManager errorNo: %d, errorMsg: %s", response.getCode(), response.getMessage());
                }

            }
        });
    }

    /**
     * Applies manager add and remove pushes to the session's manager uid list, following the same
     * rules as the accompany list. It also sends OnAddAdminSuccess, or OnRemoveAdminSuccess only
     * when a matching uid was found, with the uid as a string.
     */
    @Subscribe
    public void onManagerChange(ChairEvent.OnManagerChange event) {
        L.info(tag, "onManagerChange");
        if (event.getInfo() != null) {
            L.info("kai", "onManagerChange type = "+event.getInfo().getType());
            L.info("kai", "onManagerChange uid = "+event.getInfo().getUid());
            if (event.getInfo().getType() == 1) {
                // The list is created on first add so the append that follows never hits a null
                // list.
                if (roomSession.getRoomInfo().getRoomManagerUidList() == null) roomSession.getRoomInfo().setRoomManagerUidList(new ArrayList<>());
                roomSession.getRoomInfo().getRoomManagerUidList().add(event.getInfo().getUid());
                CoreUtils.send(new RoomEvent.OnAddAdminSuccess(event.getInfo().getUid()+""));
            } else {
                List<Long> uids = roomSession.getRoomInfo().getRoomManagerUidList();
                if (!ListUtils.isEmpty(uids)) {
                    for (Long uid : uids) {
                        if (uid == event.getInfo().getUid()) {
                            // remove(Object) is used because uid is a Long, and the break right
                            // after it keeps the for-each iterator from running on the modified
                            // list.
                            uids.remove(uid);
                            CoreUtils.send(new RoomEvent.OnRemoveAdminSuccess(event.getInfo().getUid()+""));
                            break;
                        }
                    }
                }
            }
        }
        // This sits outside the null check, so the invite list refresh is requested on every
        // manager push, even one without info.
        RoomEvent.RefreshInviteListInfoEvent refreshInviteListInfoEvent = new RoomEvent.RefreshInviteListInfoEvent();
        refreshInviteListInfoEvent.setVisible(true);
        CoreUtils.send(refreshInviteListInfoEvent);
    }

    /**
     * Host list counterpart of onManagerChange. It returns early on null info, so unlike that
     * method nothing else is sent in that case.
     */
    @Subscribe
    public void onRoomHostChange(ChairEvent.OnRoomHostChange event) {
        L.info(tag, "onRoomHostChange");
        if (event.getInfo() == null) {
            return;
        }
        if (event.getInfo().getType() == 1) {
            if (roomSession.getRoomInfo().getRoomHostUidList() == null) roomSession.getRoomInfo().setRoomHostUidList(new ArrayList<>());
            roomSession.getRoomInfo().getRoomHostUidList().add(event.getInfo().getUid());
            CoreUtils.send(new RoomEvent.OnAddHostSuccess(event.getInfo().getUid()+""));
        } else {
            List<Long> uids = roomSession.getRoomInfo().getRoomHostUidList();
            if (ListUtils.isEmpty(uids)) {
                return;
            }
            for (Long uid : uids) {
                if (uid == event.getInfo().getUid()) {
                    uids.remove(uid);
                    CoreUtils.send(new RoomEvent.OnRemoveHostSuccess(event.getInfo().getUid()+""));
                    break;
                }
            }
        }
    }

    /**
     * Only logs the push; the level is not stored or forwarded.
     */
    @Subscribe
    public void onRoomNewUserLevelUpdate(RoomNewUserLevel event) {
        L.info(tag, "onRoomNewUserLevelUpdate");
    }

    @Override
    public void onIMInfo(RoomIMInfo roomIMInfo) {
        super.onIMInfo(roomIMInfo);
    }

    /**
     * Runs on the main thread and replaces the session's RoomInfo with one parsed from the push's
     * room_info object, copying a set of locally held fields over from the old info. It then
     * re-queries the mute state, sends OnRoomInfoUpdate, and sends charm events when the charm
     * switch changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomInfoUpdate(ConnectEvent.RoomInfoUpdate roomInfoUpdate) {
        String roomInfoJson = roomInfoUpdate.getJson().getJson("room_info").toString();
        RoomInfo tempRoomInfo = JsonParserUtil.fromJson(roomInfoJson, RoomInfo.class);

        // Total diamond and charm target are taken from the current info rather than from the
        // push.
        tempRoomInfo.setTotalDiamond(getRoomInfo().getTotalDiamond());
        tempRoomInfo.setCharmTarget(getRoomInfo().getCharmTarget());
        L.infoFormat(tag, "roomInfoUpdate room_info: %s", roomInfoJson);
        String playInfo = tempRoomInfo.getPlayInfo();
        L.debug(tag, "roomInfoUpdate: playInfo = " + playInfo);
        // When the pushed play info is non-empty and differs from the current one, a rule message
        // built locally is handed to chat listeners through OnChatMessageAccept; it is not sent to
        // the server. This comparison must run before setRoomInfo, because afterwards the session
        // returns the new text and the two would always match.
        if (!TextUtils.isEmpty(playInfo) && !playInfo.equals(roomSession.getRoomInfo().getPlayInfo())) {
            RoomMessage roomMessage = new RoomMessage();
            RoomRuleAttachment roomRuleAttachment = new RoomRuleAttachment(4, 4);
            roomMessage.setTalkType(1007);
            roomRuleAttachment.setRule(playInfo);
            roomRuleAttachment.setTime(System.currentTimeMillis());
            roomMessage.setAttachment(roomRuleAttachment);
            CoreUtils.send(new RoomTalkEvent.OnChatMessageAccept(roomMessage));
        }
        // These values are read from the old RoomInfo before the swap and written onto the new one
        // afterwards, because reads after setRoomInfo would return the pushed values. The room id,
        // in particular, stays the session's whatever id the push holds. Fields not restored, such
        // as the host and accompany uid lists, come from the push.
        boolean hasRingBellSwitch = roomSession.getRoomInfo().isHasRingBellSwitch();
        boolean itemSwitch = roomSession.getRoomInfo().isItemSwitch();
        long    roomId     = roomSession.getRoomInfo().getRoomId();
        boolean hasPayment = roomSession.getRoomInfo().isHasPayment();

        RoomInfo roomInfo = tempRoomInfo;
        L.info(tag, "onEnterRoomSuccess uid: " + roomInfo.getUid() + ", roomId: " + roomInfo.getRoomId() + ", current roomId = " + roomId);
        // Computed before the swap for the same reason. It is true when the push changes
        // charmSwitch, and it triggers the charm events at the end.
        boolean charmChanged = roomSession.getRoomInfo().getCharmSwitch() != roomInfo.getCharmSwitch();
        boolean isFansClubHead = roomSession.getRoomInfo().isFanClubHead();
        long headFanClubId = roomSession.getRoomInfo().getHeadFanClubId();
        List<Long> roomManagerUidList = roomSession.getRoomInfo().getRoomManagerUidList();
        int audioModeType = roomSession.getRoomInfo().getAudioModeType();
        String area = roomSession.getRoomInfo().getArea();
        String region = roomSession.getRoomInfo().getRegion();
        int bossSwitch = roomSession.getRoomInfo().getBossSwitch();

        roomSession.setRoomInfo(roomInfo);
        roomSession.getRoomInfo().setHasRingBellSwitch(hasRingBellSwitch);
        roomSession.getRoomInfo().setItemSwitch(itemSwitch);
        roomSession.getRoomInfo().setRoomId(roomId);
        roomSession.getRoomInfo().setHasPayment(hasPayment);
        roomSession.getRoomInfo().setArea(area);
        roomSession.getRoomInfo().setFanClubHead(isFansClubHead);
        roomSession.getRoomInfo().setHeadFanClubId(headFanClubId);
        roomSession.getRoomInfo().setRoomManagerUidList(roomManagerUidList);
        roomSession.getRoomInfo().setAudioModeType(audioModeType);
        roomSession.getRoomInfo().setRegion(region);
        roomSession.getRoomInfo().setBossSwitch(bossSwitch);

        long uid = SC.get(IUserService.class).getProfile().getUserInfo().getUid();

        // After every room_info push this re-queries the server for the current user's mute state
        // in this room.
        SC.get(IRoomService.class).getRoomBasicMgr().getSettingCtrl().queryMuteState(uid);
        CoreUtils.send(new RoomEvent.OnRoomInfoUpdate());
        // On a charm change, a true value goes to ROOM_CHARM_CHANGE_EVENT and OnChairCharmChange
        // carries the new info's isCharmSwitchEnable. Both are sent after OnRoomInfoUpdate.
        if (charmChanged) {
            LiveDataBus.INSTANCE.with("ROOM_CHARM_CHANGE_EVENT").postValue(true);
            CoreUtils.send(new RoomEvent.OnChairCharmChange(roomInfo.isCharmSwitchEnable()));
        }
    }

    /**
     * Success is judged by non-null data, as in fetchBlackList, so an empty list counts as success
     * here, unlike in the search and kick-out queries.
     */
    @Override
    public void queryMutingList(int pageSize, int pageNum) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("pageSize", "" + pageSize);
        params.put("pageNum", "" + pageNum);
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        RetrofitManager.getInstance().post(NewUrl.getMuteUserList(), params, new RetrofitManager.MyCallBack<ServiceResult<List<MutingInfo>>>() {
            @Override
            public void onError(Exception e) {
                L.infoFormat(tag, "requestRoomMuting onError: %s", e.getMessage());
                CoreUtils.send(new RoomEvent.OnQueryMutingFailed(e.getMessage()));
            }

            @Override
            public void onResponse(ServiceResult<List<MutingInfo>> response) {
                if (response.getData() != null) {
                    CoreUtils.send(new RoomEvent.OnQueryMutingSuccess(response.getData()));
                } else {
                    L.infoFormat(tag, "requestRoomMuting errorCode: %d, errorMsg: %s", response.getCode(), response.getErrorMessage());
                    CoreUtils.send(new RoomEvent.OnQueryMutingFailed("errorCode: "
                            + response.getCode() + ", errorMsg: " + response.getErrorMessage()));
                }
            }
        });
    }

    /**
     * Changes a user's muting with the given type. Success shows a toast and posts
     * OnSendMutingSuccess with the uid and type. The RoomInfo returned by the server is not
     * applied to the session.
     */
    @Override
    public void setUserMuting(final int type, final long uid) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", "" + type);
        params.put("uid", "" + uid);
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        RetrofitManager.getInstance().get(NewUrl.muteSendScreenMsg(), params, new RetrofitManager.MyCallBack<ServiceResult<RoomInfo>>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "muteSendScreenMsg exception: ", e);
                CoreUtils.send(new RoomEvent.OnSendMutingFailed(e.getMessage()));
            }

            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                L.debugFormat(tag, "muteSendScreenMsg response: %s", response.toString());
                if (response.isSuccess()) {
                    BellToast.showToast(ResUtils.getText(R.string.operate_success));
                    CoreUtils.send(new RoomEvent.OnSendMutingSuccess(uid, type));
                } else {
                    CoreUtils.send(new RoomEvent.OnSendMutingFailed(response.getErrorMessage()));
                }
            }
        });
    }

    /**
     * Clears the public screen on the server. The result is only logged and no event is sent.
     */
    @Override
    public void clearPublicScreen() {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        RetrofitManager.getInstance().get(NewUrl.clearPubScreenMsg(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "clearPubScreenMsg exception: ", e);
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    L.info(tag, "clearPubScreenMsg");
                } else {
                    L.errorFormat(tag, "clearPubScreenMsg errorNo: %d, errorMsg: %s", response.getCode(), response.getMessage());
                }
            }
        });
    }

    /**
     * On success the cached video quality in the enter info's expand info is updated, when that
     * info is present, before OnSetVideoQualitySuccess. A network error also reports to the log
     * controller and sends a generic request-failed common message along with
     * OnSetVideoQualityFailed.
     */
    @Override
    public void updateVideoQuality(int quality) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("quality", "" + quality);
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        RetrofitManager.getInstance().get(NewUrl.getChangeVideoQualityUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<Json>>() {
            @Override
            public void onError(Exception e) {
                L.exception(tag, "updateVideoQuality exception: ", e);
                SC.get(IAppSvr.class).getLogCtrl().reportError("errorMsg:" + e.getMessage() + " url:" + NewUrl.getChangeVideoQualityUrl(), "class:SettingCtrl,fun:updateVideoQuality num:751");
                CoreUtils.send(new BellsCommonEvent.CommonMessage(ResUtils.getString(R.string.request_failed)));
                CoreUtils.send(new RoomEvent.OnSetVideoQualityFailed());
            }

            @Override
            public void onResponse(ServiceResult<Json> response) {
                if (response.isSuccess()) {
                    RoomExpandInfo roomExpandInfo = roomSession.getRoomEnterInfo().getRoomExpandInfo();
                    if (roomExpandInfo != null) {
                        roomExpandInfo.setVideoQuality(quality);
                    }
                    CoreUtils.send(new RoomEvent.OnSetVideoQualitySuccess());
                } else {
                    CoreUtils.send(new RoomEvent.OnSetVideoQualityFailed());
                    L.errorFormat(tag, "updateVideoQuality errorNo: %d, errorMsg: %s", response.getCode(), response.getMessage());
                }
            }
        });
    }

    /**
     * Sends the current vibe enable flag from the enter info as oldEnable. The outcome is shown
     * only as a toast, and the local vibe state is not updated here.
     */
    @Override
    public void switchRoomVibe() {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("oldEnable", "" + getVibeEnable());
        RetrofitManager.getInstance().get(NewUrl.getSwitchRoomVibeUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<RoomVibe>>() {
            @Override
            public void onError(Exception e) {
                L.error(tag, "queryRoomVibe error: " + e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<RoomVibe> data) {
                if (data.isSuccess()) {
                    BellToast.showToast(ResUtils.getText(R.string.switch_success));
                } else {
                    BellToast.showToast(data.getMessage());
                    L.info(tag, "queryRoomVibe failed: " + data.getCode() + " ,msg: " + data.getMessage());
                }
            }
        });
    }

    /**
     * Returns 0 when the enter info holds no vibe, so oldEnable is always sent.
     */
    private int getVibeEnable() {
        return roomSession.getRoomEnterInfo().getVibe() != null ? roomSession.getRoomEnterInfo().getVibe().getEnable() : 0;
    }

    /**
     * Success sends OnRefreshRoomExpandInfoEvent rather than editing the cached expand info. A
     * null response is ignored, and errors toast their message.
     */
    @Override
    public void switchScreenCapture(int type) {
        L.info(tag, "switchScreenCapture");
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", String.valueOf(roomSession.getRoomInfo().getRoomId()));
        params.put("type", "" + type);
        RetrofitManager.getInstance().get(NewUrl.getRoomScreenCaptureOperationUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                L.error(tag, "switchScreenCapture error: " + e.getMessage());
                BellToast.showToast(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<Object> data) {
                if (data == null) return;
                if (data.isSuccess()) {
                    CoreUtils.send(new RoomEvent.OnRefreshRoomExpandInfoEvent());
                } else {
                    BellToast.showToast(data.getMessage());
                    L.info(tag, "switchScreenCapture failed: " + data.getCode() + " ,msg: " + data.getMessage());
                }
            }
        });
    }


    /**
     * Sends newSwitch as op, with no room id. Success needs both isSuccess and a true data flag;
     * then a toast is shown, the cached hiSwitch is set when expand info is present, and the stat
     * is reported as true only for 1. For example, newSwitch 0 reports false.
     */
    @Override
    public void updateHiSwitch(int newSwitch) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("op", "" + newSwitch);
        RetrofitManager.getInstance().get(NewUrl.updateHiSwitch(), params, new RetrofitManager.MyCallBack<ServiceResult<Boolean>>() {
            @Override
            public void onError(Exception e) {
                L.error(tag, "queryRoomVibe error: " + e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<Boolean> data) {
                if (data.isSuccess() && data.getData()) {
                    BellToast.showToast(ResUtils.getText(R.string.switch_success));
                    RoomExpandInfo roomExpandInfo = roomSession.getRoomEnterInfo().getRoomExpandInfo();
                    if (roomExpandInfo != null) {
                        roomExpandInfo.setHiSwitch(newSwitch);
                    }
                    StatHelper.INSTANCE.reportFunctionSwitch(newSwitch == 1);

                } else {
                    BellToast.showToast(data.getMessage());
                    L.info(tag, "queryRoomVibe failed: " + data.getCode() + " ,msg: " + data.getMessage());
                }
            }
        });
    }

}
