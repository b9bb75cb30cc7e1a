/*
 * Feeds the "me" screen from user, pay, family and home services. The getters read cached profile
 * data at once, while query methods start requests whose results arrive later as event-bus events.
 * Each subscriber runs on the main thread, drops the event when no view is attached, and calls the
 * matching view method. Medal and feedback lookups instead post direct HTTP requests and deliver
 * their results from the callbacks.
 */
package com.jaldavia.home.me;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.medal.bean.QueryUsersWearMedalsRsp;
import com.base.core.pay.IPayCore;
import com.base.core.pay.PayEvent;
import com.base.core.pay.bean.UserSvipInfo;
import com.base.core.user.CoreUserEvent;
import com.base.core.user.bean.UserInfo;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.HomeItemData;
import com.jaldavia.service.api.family.IFamilyService;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.FeedbackRedPointState;
import com.jaldavia.service.api.user.bean.MineShowBean;
import com.jaldavia.service.api.user.bean.UserExpand;
import com.jaldavia.service.api.user.bean.UserFbInsData;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMePresenter extends BasePresenter<IHomeMeView> {
    private static final String TAG = "HomeMePresenter";

    /**
     * Reads the cached SVIP info; call showSvipInfo after OnGetUserSVipSuccess to get fresh data.
     */
    public UserSvipInfo getUserSvipInfo() {
        return CoreManager.getCore(IPayCore.class).getCurrentUserSvipInfo();
    }

    public UserInfo getUserInfo() {
        return SC.get(IUserService.class).getProfile().getUserInfo();
    }

    public HomeItemData getAppInviteData() {
        return SC.get(IUserService.class).getMgr().getInviteCtrl().getAppInviteData();
    }

    public void requestUserInfo(long uid) {
        SC.get(IUserService.class).getMgr().requestUserInfo(uid);
    }

    /**
     * Result is delivered through family service events, which this presenter does not subscribe
     * to.
     */
    public void queryFamilyInfo() {
        SC.get(IFamilyService.class).getFamilyMgr().querySelfFamilyConfigInfo(false);
    }

    public void queryMineShow() {
        SC.get(IHomeService.class).getHomeMgr().queryMineShow();
    }

    /**
     * The response arrives as OnUserFbInsDataSuccess, handled by onHomeFbInsDataSuccess.
     */
    public void queryUserFbInsData() {
        SC.get(IUserService.class).getMgr().queryLinkSocialData();
    }

    public UserFbInsData getUserFbInsData() {
        return SC.get(IUserService.class).getProfile().getFbInsData();
    }

    public UserExpand getUserExpand() {
        return SC.get(IUserService.class).getProfile().getUserExpand();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletSuccess(PayEvent.OnGetUserSVipSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showSvipInfo();
    }

    /**
     * Nothing happens when isShow is false. Otherwise a missing bean or a null red or show value
     * becomes 0, so for example a bean with red 1 and show null gives showMineShow(1, 0).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineShow(HomeEvent.OnMineShow event) {
        if (getView() == null) return;
        if (event.isShow()) {
            int redPoint = 0;
            int isShow = 0;
            MineShowBean mineShow = event.getMineShow();
            if (mineShow != null) {
                if (event.getMineShow().getRed() != null)
                    redPoint = event.getMineShow().getRed();
                if (event.getMineShow().getShow() != null)
                    isShow = event.getMineShow().getShow();
            }
            getView().showMineShow(redPoint, isShow);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateInfoSuccess(CoreUserEvent.OnUpdateInfoSuccess event) {
        if (getView() == null) {
            return;
        }
        UserInfo info = event.getUserInfo();
        // The update event can be for any user, so only the logged-in user's own info, matched by
        // uid, refreshes the view.
        if (info != null && info.getUid() == getUserInfo().getUid()) {
            getView().showUserInfo(info);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInfoSuccess(UserEvent.OnGetUserInfoSuccess event) {
        if (getView() == null) {
            return;
        }
        UserInfo info = event.getUserInfo();
        // Same uid filter as onUpdateInfoSuccess, so profiles fetched for other users leave this
        // screen unchanged.
        if (info != null && info.getUid() == getUserInfo().getUid()) {
            getView().showUserInfo(info);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeFbInsDataSuccess(UserEvent.OnUserFbInsDataSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showFbInsData(event.getFbInsData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppInviteUpdate(UserEvent.OnAppInviteUpdate event) {
        L.log(TAG,"onAppInviteUpdate");
        if (getView() == null) {
            L.log(TAG,"onAppInviteUpdate view is null.");
            return;
        }
        getView().showAppInvite();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserExpandSuccess(UserEvent.OnGetUserExpandSuccess event) {
        if (getView() == null) {
            return;
        }
        // Ignores the event's payload and reads the user expand data from the profile instead.
        getView().showUserExpand(getUserExpand());
    }

    /**
     * Sends a single uid as the "uids" string parameter, then looks up that uid in the returned
     * medals map. Errors, unsuccessful results or a missing map leave the view unchanged, and a
     * uid not present in the map passes null to the view.
     */
    public void queryUserWearMedals(long uid) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("uids", uid + "");
        RetrofitManager.getInstance().post(NewUrl.getUserWearMedalsUrl(), param,
                new RetrofitManager.MyCallBack<ServiceResult<QueryUsersWearMedalsRsp>>() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onResponse(ServiceResult<QueryUsersWearMedalsRsp> listServiceResult) {
                        if (listServiceResult.isSuccess()) {
                            if (getView() != null) {
                                if (listServiceResult.getData() != null && listServiceResult.getData().getMedalsMap() != null) {
                                    getView().showWearMedals(listServiceResult.getData().getMedalsMap().get(uid));
                                }
                            }
                        }
                    }
                });
    }

    public void checkFeedBackState() {
        RetrofitManager.getInstance().post(NewUrl.getFeedbackStateUrl(), ParamUtil.getDefaultParam(),
                new RetrofitManager.MyCallBack<ServiceResult<FeedbackRedPointState>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<FeedbackRedPointState> response) {
                        if (response.isSuccess()) {
                            if (getView() != null) {
                                // The red point shows only when the server's value is exactly 1. A
                                // missing body or a missing value clears it, for example a value
                                // of 0 or 2 shows false.
                                if (response.getData() == null || response.getData().getRedPoint() == null) {
                                    getView().showFeedbackRedPoint(false);
                                } else {
                                    getView().showFeedbackRedPoint(response.getData().getRedPoint() == 1);
                                }
                            }
                        }
                    }
                });
    }
}
