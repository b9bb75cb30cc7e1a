/*
 * Coordinates the splash screen's startup work and hands its outcomes to an ISplashView. init and
 * the query methods fire requests through the app and user services, and the @Subscribe handlers
 * receive the results as events on the main thread and forward them to the view. Each handler
 * first checks that a view is still attached. isNeedRefreshToken and refreshToken decide whether a
 * stored login can be reused or its token must be renewed. getSplashBannerData reads a cached
 * banner from local config.
 */
package com.jaldavia.mobile.ui.launch.activity;

import android.text.TextUtils;

import com.base.core.BaseApp;
import com.base.core.DemoCache;
import com.base.core.channel.ChannelCoreManager;
import com.base.core.channel.ChannelServiceProvider;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.AppEvent;
import com.jaldavia.service.api.app.BannerConfigInfo;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.adjust.AdjustUtil;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.net.NetEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashPresenter extends BasePresenter<ISplashView> {

    private static final String TAG = "SplashPresenter";

    ///////////////////////////////////////////////////////////////////////////
    // Event handler
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 初始化华为渠道的 HMS Core
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHmsCoreEvent(UserEvent.OnHmsCoreEvent event) {
        // The event argument is never read, which is why init can call this method with null to
        // start HMS Core directly.
        ChannelCoreManager channelManager = ChannelServiceProvider.INSTANCE.getChannelManager("huawei");
        if(channelManager != null) {
            channelManager.init(SplashPresenter::logHmsCoreInitSuccess);
        }
    }

    private static void logHmsCoreInitSuccess() {
        L.info(TAG, "HMS Core init Success");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(UserEvent.OnLoginSuccess loginSuccess) {
        // With no view attached the method returns early, so device info and Adjust IDs are also
        // not reported.
        if (getView() == null) {
            return;
        }
        getView().onLoginSuccess();
        StatHelper.INSTANCE.reportDeviceInfo();
        reportAdjustIds();
    }

    /**
     * Prefers the live profile from the user service and falls back to the cached account when
     * that service is absent. Each callback parameter is added only when its value exists.
     */
    private void reportAdjustIds() {
        String taDtId = StatHelper.INSTANCE.getStatId();
        UserAccount userAccount;
        if(SC.get(IUserService.class)!=null) {
            userAccount = SC.get(IUserService.class).getProfile().getUserAccount();
        }else {
            userAccount = (UserAccount) DemoCache.readUserAccount();
        }
        if (taDtId != null) {
            AdjustUtil.INSTANCE.addGlobalCallbackParameter("ta_distinct_id", taDtId);
        }
        if (userAccount != null) {
            AdjustUtil.INSTANCE.addGlobalCallbackParameter("ta_account_id", userAccount.getUid() + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailed(UserEvent.OnLoginFailed loginFailed) {
        if (getView() == null) {
            return;
        }
        getView().handleError(loginFailed.getErrorMessage(), loginFailed.getErrorCode(), loginFailed.getSubCode(), loginFailed.getErrorDetail());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(NetEvent netEvent) {
        // Any NetEvent is treated as an expired session: the token is logged, the login state is
        // cleared even when no view is attached, and the view then gets code 401.
        UserAccount userAccount = SC.get(IUserService.class).getProfile().getUserAccount();
        L.infoFormat(TAG, "onNetEvent token: %s", userAccount != null ? userAccount.getToken() : null);
        SC.get(IUserService.class).getMgr().setLoginState(false);
        if (getView() == null) {
            return;
        }
        getView().handleError("", 401, 0, null);
    }

    /**
     * 查询登陆设备
     */
    public void geLoginDevice(){
        if (SC.get(IAppSvr.class) != null) {
            SC.get(IAppSvr.class).getConfigCtrl().queryLoginDevice();
        }
    }

    /**
     * 判断设备是否登陆事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLoginDevice(AppEvent.DeviceExist deviceExist) {
        // Receives the answer to geLoginDevice's queryLoginDevice and forwards the existence flag.
        if (getView()!=null){
            getView().onDeviceExistsResult(deviceExist.getIfDeviceExists());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryAppMultiOpenBlackListEvent(AppEvent.OnAppMultiOpenBlackListEvent event) {
        if (getView() != null) {
            getView().onSecurityConfig(event.getConfig());
        }
    }

    /**
     * Each step needs the app service, which is skipped when that service is not registered.
     * queryLoginConfig runs before queryConfig.
     */
    public void init() {
        if (SC.get(IAppSvr.class) != null) {
            SC.get(IAppSvr.class).getLogCtrl().init();
            SC.get(IAppSvr.class).getConfigCtrl().queryLoginConfig();
            SC.get(IAppSvr.class).getFirebaseCollector().logAppOpen();
            SC.get(IAppSvr.class).getConfigCtrl().queryConfig();
            SC.get(IAppSvr.class).getConfigCtrl().queryBannerInfo(8, 0L, false);
        }
        // If no HMS Core info is cached yet, a config query is started. Otherwise HMS Core is
        // initialised at once through onHmsCoreEvent.
        if (ChannelServiceProvider.INSTANCE.isHuawei()) {
            if (SC.get(IUserService.class).getMgr().getLoginCtrl().getHmsCoreInfo() == null) {
                SC.get(IUserService.class).getMgr().getLoginCtrl().queryHmsCoreConfig("");
            } else {
                onHmsCoreEvent(null);
            }
        }
    }

    public void queryAppMultiOpenedBlackList() {
        if (SC.get(IAppSvr.class) != null) {
            SC.get(IAppSvr.class).getConfigCtrl().queryAppMultiOpenBlackList();
        }
    }

    public void checkNetwork() {
        if (SC.get(IAppSvr.class) != null) {
            SC.get(IAppSvr.class).getConfigCtrl().checkNetwork();
        }
    }
    public BannerConfigInfo getSplashBannerData(){
       // Returns null when the key is missing (default ""). It also returns null when the parsed
       // banner has an empty icon, so callers only get a banner they can display.
       String banner = Config.getInstance(BaseApp.getContext()).getString("APP_SPLASH_BANNER", "");
       if (!TextUtils.isEmpty(banner)){
           BannerConfigInfo bannerConfigInfo = JsonParserUtil.fromJson(banner, BannerConfigInfo.class);
           if (!TextUtils.isEmpty(bannerConfigInfo.getIcon())){
               return bannerConfigInfo;
           }
       }
        return null;
    }

    public void refreshToken() {
        SC.get(IUserService.class).getMgr().getLoginCtrl().refreshToken();
    }

    /**
     * Returns false only when there is a token, a stored update time above 0, and that time is
     * less than 10 days old (864000000 ms = 10 × 86400000). In that case it also restores the
     * login as a side effect.
     */
    public boolean isNeedRefreshToken() {
        UserAccount userAccount;
        if(SC.get(IUserService.class)!=null) {
            userAccount = SC.get(IUserService.class).getProfile().getUserAccount();
        }else {
            userAccount = (UserAccount) DemoCache.readUserAccount();
        }


        if(userAccount != null && !TextUtils.isEmpty(userAccount.getToken())) {
            // The key is per user, so uid 42 reads "user_token_update_time42". A missing key gives
            // 0, which forces a refresh.
            long tokenTime = Config.getInstance(BaseApp.getContext()).getLong("user_token_update_time" + userAccount.getUid(),0L);
            if(tokenTime > 0) {
                // Example: a token updated 3 days ago gives diff 259200000, which is below
                // 864000000, so the login is restored and false is returned.
                long diff = System.currentTimeMillis() - tokenTime;
                // token 更新时间未超过 10 天，无需刷新
                if(diff < 864000000L) {
                    if(SC.get(IUserService.class)!=null) {
                        SC.get(IUserService.class).getMgr().getLoginCtrl().restoreLogin(userAccount);
                    }
                    return false;
                }
            }
        }

        return true;
    }
}
