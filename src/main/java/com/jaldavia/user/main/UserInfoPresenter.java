/*
 * Connects the profile screen to the user service. The request methods fire queries on the service
 * manager, and EventBus subscribers, delivered on the main thread, pass the results to the
 * IUserView when one is attached. mUserInfo keeps the info from the last user-info event, so
 * getUserInfo and a re-created presenter can reuse it. Following and unfollowing go through
 * IPraiseCore, and follow results arrive as OnAttentionSuccess.
 */
package com.jaldavia.user.main;

import com.base.core.praise.IPraiseCore;
import com.base.core.praise.PraiseEvent;
import com.base.core.user.bean.UserInfo;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoPresenter extends BasePresenter<IUserView> {
    private static final String TAG = "UserInfoPresenter";

    /**
     * Set when the first user-info event arrives and never cleared. onCreate uses it to replay the
     * stored info to the view.
     */
    protected boolean mIsGetInfoSuccess;
    private UserInfo mUserInfo;

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * The result arrives later as OnGetUserAtRoomStateSuccess and is forwarded in
     * onGetRoomStateSuccess.
     */
    public void queryRoomState(long uid){
        SC.get(IUserService.class).getMgr().queryUserInRoom(uid, true, null);
    }

    public void queryUserMoment(long uid){
        SC.get(IUserService.class).getMgr().queryUserMoment(uid);
    }

    /**
     * 请求礼物墙数据
     */
    public void requestGiftGlory(long account) {
        SC.get(IUserService.class).getMgr().queryGiftWall(account);
    }

    /**
     * 请求用户数据
     */
    public void requestData(long account) {
        SC.get(IUserService.class).getMgr().requestUserInfo(account);
    }

    private void notifyViewRefresh() {
        if (getView() == null) {
            return;
        }
        getView().refreshUserInfo();
    }

    @Override
    public void onCreate() {
        // Replays the last received info, so a view attached after the event still gets
        // refreshUserInfo.
        super.onCreate();
        if (mIsGetInfoSuccess) {
            notifyViewRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInfoSuccess(UserEvent.OnGetUserInfoSuccess event) {
        L.debug(TAG, "onGetInfoSuccess: ");
        // Stores the info from every event, whatever uid it carries. The view's refreshUserInfo
        // compares the uid before using it.
        mUserInfo = event.getUserInfo();
        mIsGetInfoSuccess = true;
        notifyViewRefresh();
    }

    // 获取房间状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoomStateSuccess(UserEvent.OnGetUserAtRoomStateSuccess event) {
        if (getView() == null) {
            return;
        }
        // Forwards the result without checking the uid; onRoomStateChanged does that check itself.
        getView().onRoomStateChanged(event.getRoomId(),event.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserMomentSuccess(UserEvent.OnGetUserMomentSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showUserMoments(event.getMoments(), event.getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftWallSuccess(UserEvent.OnGiftWallSuccess event) {
        if (getView() == null) {
            return;
        }
        // The dialog is dismissed on both success and failure, so loading always ends.
        getView().dismissDialog();
        getView().onGloryLoaded(event.getGloryBean(), event.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftWallFailed(UserEvent.OnGiftWallFailed event) {
        if (getView() == null) {
            return;
        }
        getView().dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess event) {
        if (getView() == null) {
            return;
        }
        long uid = event.getUid();

        L.info(TAG, "onAttentionSuccess uid: %d", uid);

        // event.isAttention() carries the new follow state for that uid.
        getView().onFollowChanged(uid, event.isAttention());
    }

    /**
     * 点赞用户
     *
     * @param account 要点赞的用户id
     */
    public void praise(long account, String nick) {
        final IPraiseCore core = CoreManager.getCore(IPraiseCore.class);
        core.praise(account, nick);
    }

    /**
     * 取消关注用户
     *
     * @param account 要取消关注的用户id
     */
    public void cancel(long account) {
        final IPraiseCore core = CoreManager.getCore(IPraiseCore.class);
        core.cancelPraise(account, false);
    }

    /**
     * 对方所在房间
     */
    public void enterRoom(long roomId) {
        CommonConstant.exitRoom(roomId);
    }

    /**
     * 判断是否是自己
     */
    public boolean isSelf(long account) {
        // Reads the cached profile's uid on every call, so the result follows whoever is signed in
        // at that moment.
        return account == SC.get(IUserService.class).getProfile().getUserInfo().getUid();
    }
}
