/*
 * Drives a user profile dialog. The public methods send requests through the user and room
 * services, and the results come back as EventBus events. The annotated handlers pass those
 * results to the attached view on the main thread. requestUserInfo fans out into base profile,
 * expanded info and relations queries, while medals are fetched over HTTP and returned by
 * callback. Every delivery path checks for an attached view first and drops the result when there
 * is none.
 */
package com.jaldavia.user.info;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.common.CommonEvent;
import com.base.core.medal.bean.QueryUsersWearMedalsRsp;
import com.base.core.praise.PraiseEvent;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoDialogPresenter extends BasePresenter<IUserInfoDialogView> {
    private String TAG = "UserInfoDialogPresenter";

    /**
     * Starts three separate queries: base info here, then expanded info and relations through
     * refreshUserExpandInfo. Each answer comes back as its own event.
     */
    public void requestUserInfo(long uid) {
        SC.getService(IUserService.class).getMgr().requestUserInfo(uid);
        refreshUserExpandInfo(uid);
    }

    public void refreshUserExpandInfo(long uid) {
        SC.getService(IUserService.class).getMgr().queryNewExpandUserInfo(uid);
        getRelationsForHome(uid);
    }

    /**
     * relation is the current follow state. true unfollows, passing false as the second flag;
     * false follows with the given type. The outcome reaches the view through the PraiseEvent
     * handler below.
     */
    public void attention(long uid, boolean relation, String type) {
        if (relation) {
            SC.getService(IUserService.class).getMgr().unfollow(uid, false);
        } else {
            SC.getService(IUserService.class).getMgr().follow(uid, type);
        }
    }

    public void getRelationsForHome(long uid) {
        SC.getService(IUserService.class).getMgr().queryRelationsForHome(uid);
    }

    /**
     * Sends the single uid as the uids value on top of the default parameters. onError is empty,
     * so on failure the view gets nothing.
     */
    public void queryUserWearMedals(long uid) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("uids", uid + "");
        RetrofitManager.getInstance().post(NewUrl.getUserWearMedalsUrl(), param, new RetrofitManager.MyCallBack<ServiceResult<QueryUsersWearMedalsRsp>>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(ServiceResult<QueryUsersWearMedalsRsp> response) {
                // All four checks must pass before the map is read. A map with no entry for this
                // uid yields null, which is still passed to showMedals.
                if (response.isSuccess() && getView() != null && response.getData() != null && response.getData().getMedalsMap() != null) {
                    List result = (List) response.getData().getMedalsMap().get(uid);
                    getView().showMedals(result);
                }
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftWallSuccess(UserEvent.OnGiftWallSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showGloryWall(event.getGloryBean(), event.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UserEvent.OnGetUserInfoSuccess event) {
        L.debug(TAG, "onUserInfoUpdate");
        if (getView() == null) {
            return;
        }
        getView().bindUserInfo(event.getUserInfo());
    }

    /**
     * Asks the room session's chair info which chair holds this player; the value for a player on
     * no chair comes from findChairIdByPlayerId.
     */
    public int getMicPos(long uid) {
        return SC.getService(IRoomService.class).getRoomSession().getChairsInfo().findChairIdByPlayerId(uid);
    }

    /**
     * Only sends the query; the answer arrives as RoomEvent.OnMuteState in the handler below.
     */
    public void predicateMuteState(long uid) {
        SC.getService(IRoomService.class).getRoomBasicMgr().getSettingCtrl().queryMuteState(uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(RoomEvent.OnMuteState onMuteState) {
        if (getView() == null) {
            return;
        }
        getView().updateHelperState(onMuteState.isMuted(), onMuteState.getEndTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess attentionSuccess) {
        if (getView() == null) {
            return;
        }
        long uid = attentionSuccess.getUid();
        L.infoFormat(TAG, "onAttentionSuccess uid: %d", uid);
        getView().onFollowChanged(uid, attentionSuccess.isAttention());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCPSucceedEvent(UserEvent.OnGeCPSucceedEvent event) {
        if (getView() != null) {
            getView().onCpSucceed(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCPRelationChange(CommonEvent.CPRelationChangeEvent event) {
        if (getView() != null) {
            getView().onCpRelationChanged(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewExpandUserInfoSucceedEvent(UserEvent.OnGetNewExpandUserInfoSucceedEvent event) {
        if (getView() != null) {
            getView().onExpandUserInfoLoaded(event);
        }
    }

    public void requestGiftWall(long userId) {
        SC.getService(IUserService.class).getMgr().queryGiftWall(userId);
    }
}
