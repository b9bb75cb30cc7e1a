/*
 * Launch screen that drives the start-up chain. onCreate posts a data-collection consent check;
 * its outcome initialises Adjust and then calls init(), which reports the launch referrer and
 * either queries the multi-open blacklist or goes straight to checkLoginState. checkLoginState
 * first classifies the launch intent into the type and msg fields. With no stored token it asks
 * the presenter about the device, and onDeviceExistsResult later picks the login screen. With a
 * token it shows an optional banner with a countdown and refreshes the token when needed. The main
 * screen is opened by the skip label, a banner click, the end of the countdown or onLoginSuccess,
 * and mIsMainStarted lets only the first of these navigate.
 */
package com.jaldavia.mobile.ui.launch.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.base.core.BaseApp;
import com.base.core.Constants;
import com.base.core.DemoCache;
import com.base.core.security.AppMultiOpenedAction;
import com.base.core.utils.BellToast;
import com.base.core.utils.LimitUtils;
import com.base.core.utils.ResUtils;
import com.base.core.utils.ViewExtKt;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.app.AppConstant;
import com.jaldavia.service.api.app.AppEvent;
import com.jaldavia.service.api.app.AppSecurityConfigInfo;
import com.jaldavia.service.api.app.BannerConfigInfo;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.adjust.AdjustUtil;
import com.jaldavia.service.api.app.log.AppSplashAction;
import com.jaldavia.service.api.app.log.LogNoticeAction;
import com.jaldavia.service.api.app.log.LogPushAction;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.EasyTimer;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.VersionUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 闪屏界面
 */

public class SplashActivity extends MVPBaseActivity<ISplashView, SplashPresenter>
        implements ISplashView, View.OnClickListener {

    private static final String TAG = "SplashActivity";
    private ImageView ivSplash;
    private TextView tvSkip;
    /**
     * Seconds shown on the skip label. onCountdownTick decrements it and nothing resets it, so it
     * counts down once per instance.
     */
    private int countdownTime = 3;

    private EasyTimer mTimer;

    /**
     * Set only by onLoginSuccess. The skip label and banner clicks navigate only once it is true.
     */
    private boolean isLoginSuccess = false;

    /**
     * True when loadSplashBanner found no banner, so the main screen opens as soon as login is
     * confirmed, without waiting for a countdown.
     */
    private boolean mIsSkip = false;
    private BannerConfigInfo mLocalSplashVo;
    /**
     * Guard shared by skipToMain and gotoMain2, so the main screen is started and this activity
     * finished at most once.
     */
    private boolean mIsMainStarted = false;
    private boolean mIsNeedSkip = false;

    private int type = 1;//入口类型：1-自启动 2-推送启动 3-第三方启动
    private String msg;//入口点详细信息：当前字段类型为推送启动时，为当前推送的pushId 为自启动时无值 为第三方启动时为当前scheme

    /**
     * 记录来源 && 设置一次进入app的日志
     */
    private void reportLaunchReferrer() {
        // HAD_SET_AUTO_TRACK is static, so the start report is sent once while that field stays 1,
        // not on every splash creation.
        if (Constants.HAD_SET_AUTO_TRACK == 0) {
            Constants.HAD_SET_AUTO_TRACK = 1;
            Uri u = getReferrer();
            String reString = null;
            if (u != null) {
                reString = u.toString();
            } else {
                reString = getReferrerByReflect();
            }
            L.info(TAG, "launch start ref: " + reString);
            if (reString != null) {
                // A non-null referrer collapses to one of two labels: ending with
                // com.android.shell or containing "launcher" gives the self-start label, and
                // anything else gives the push label. A null referrer is reported as null.
                if (reString.endsWith("com.android.shell") || reString.contains("launcher")) {
                    reString = "自启动";
                } else {
                    reString = "推送启动";
                }
            }
            L.info(TAG, "launch end ref: " + reString);
            StatHelper.INSTANCE.reportStart(reString);
        }
    }

    /**
     * Sends 0 on the first run and 1 afterwards, because APP_IS_INSTALL is read before logging and
     * set after it. Without IAppSvr nothing is logged and the flag stays unset, so the next run
     * still reports 0.
     */
    private void reportSplashLog() {
        boolean isInstall = Config.getInstance(this).getBoolean("APP_IS_INSTALL", false);
        if (null != SC.getSvr(IAppSvr.class)) {
            if (isInstall) {
                SC.getSvr(IAppSvr.class).getLogCtrl().logEvents("200000",
                        JsonParserUtil.toJson(new AppSplashAction("4", 1, type, msg))
                );
            } else {
                SC.getSvr(IAppSvr.class).getLogCtrl().logEvents("200000",
                        JsonParserUtil.toJson(new AppSplashAction("4", 0, type, msg))
                );
            }
            Config.getInstance(this).putBoolean("APP_IS_INSTALL", true);
        }
    }

    /**
     * 是否允许通知
     */
    private boolean isNotificationEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
        boolean areNotificationsEnabled = manager.areNotificationsEnabled();
        return areNotificationsEnabled;
    }

    /**
     * Every branch ends in init(), so the rest of start-up waits until consent is known; when the
     * dialog is shown, that means until one of its buttons is tapped.
     */
    private void checkAdjustConsent() {
        // AF_INIT marks consent as already decided; AF_SAVE_DATA then holds the earlier answer and
        // no dialog appears.
        boolean afInit = Config.getInstance(this).getBoolean("AF_INIT", false);
        if (afInit) {
            boolean saveDataFlag = Config.getInstance(this).getBoolean("AF_SAVE_DATA", false);
            AdjustUtil.INSTANCE.initAdjust(saveDataFlag);
            init();
        } else {
            List<String> euList = new ArrayList();
            Collections.addAll(euList, "at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie", "it", "lv", "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se");
            // In a test environment "cn" is added, so that country also gets the dialog.
            if (CoreUtils.isTestEnv()) {
                euList.add("cn");
            }
            if (euList.contains(BasicConfig.INSTANCE.getCountry())) {
                BaseDialog baseDialog = new BaseDialog(this, ResUtils.getString(R.string.data_collection_consent), new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onOk() {
                        Config.getInstance(SplashActivity.this).putBoolean("AF_SAVE_DATA", true);
                        Config.getInstance(SplashActivity.this).putBoolean("AF_INIT", true);
                        AdjustUtil.INSTANCE.initAdjust(true);
                        init();
                    }

                    @Override
                    public void onCancel() {
                        // Declining still sets AF_INIT, so the dialog is not shown again, and
                        // Adjust starts with data saving off.
                        Config.getInstance(SplashActivity.this).putBoolean("AF_SAVE_DATA", false);
                        Config.getInstance(SplashActivity.this).putBoolean("AF_INIT", true);
                        AdjustUtil.INSTANCE.initAdjust(false);
                        init();
                    }
                });
                baseDialog.show();
            } else {
                // Countries outside the list are stored as consenting without being asked.
                Config.getInstance(this).putBoolean("AF_SAVE_DATA", true);
                Config.getInstance(this).putBoolean("AF_INIT", true);
                AdjustUtil.INSTANCE.initAdjust(true);
                init();
            }
        }
    }

    @Override
    public void findView() {
        ivSplash = findViewById(R.id.iv_splash);
        tvSkip = findViewById(R.id.tv_skip);
        // If lp returns null the layout margin stays as is. Otherwise the top margin is the
        // dimension plus the status bar height, which keeps the label below the status bar.
        ViewGroup.MarginLayoutParams layoutParams = ViewExtKt.lp(tvSkip);
        if (layoutParams != null) {
            layoutParams.topMargin = ResUtils.getDimen(R.dimen.splash_skip_margin_top) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext);
        }
        applyPlaceholderImage();
    }

    @Override
    public void setView() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    @NonNull
    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    /**
     * 初始赋值操作
     */
    final void init() {
        reportLaunchReferrer();
        mPresenter.init();
        if (Config.getInstance(this).getBoolean("appIsMultiOpened", false)) {
            mPresenter.queryAppMultiOpenedBlackList();
        } else {
            checkLoginState();
        }

        // On API 33 and up, APP_START_COUNT grows by one while isCheckedToday("APP_START_KEY") is
        // true and restarts at 1 otherwise; a stored 2 becomes 3, or 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (AppConstant.isCheckedToday("APP_START_KEY")) {
                int count = Config.getInstance(BaseApp.gContext).getInt("APP_START_COUNT", 0);
                Config.getInstance(BaseApp.gContext).putInt("APP_START_COUNT", count + 1);
            } else {
                Config.getInstance(BaseApp.gContext).putInt("APP_START_COUNT", 1);
            }
        }
    }

    @Override
    public void setListener() {
        ivSplash.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
    }

    private void checkLoginState() {
        String token = "";
        if (null != SC.getSvr(IUserService.class)) {
            token = SC.getSvr(IUserService.class).getProfile().getAccount().getToken();
        } else {
            // With no user service the token comes from DemoCache, whose cached object must be a
            // UserAccount for this cast.
            UserAccount account = (UserAccount) DemoCache.readUserAccount();
            token = account.getToken();
        }

        L.debug(TAG, "onCreate token = " + token);
        // Must run before either branch: it sets type and msg, which both the splash log below and
        // reportSplashLog on the login path send.
        handleLaunchIntent(getIntent());
        if (TextUtils.isEmpty(token)) {
            requestLoginDevice();
        } else {
            // With a token, the event always carries 1 and the install flag is set without being
            // read.
            if (null != SC.getSvr(IAppSvr.class)) {
                SC.getSvr(IAppSvr.class).getLogCtrl().logEvents("200000",
                        JsonParserUtil.toJson(new AppSplashAction("4", 1, type, msg))
                );
            }
            Config.getInstance(this).putBoolean("APP_IS_INSTALL", true);
            // Must come before the branch below, because it sets mIsSkip. With a banner and no
            // refresh needed, the end of the countdown opens the main screen.
            loadSplashBanner();
            if (mPresenter.isNeedRefreshToken()) {
                mPresenter.refreshToken();
            } else {
                if (mIsSkip) {// token有效
                    gotoMain2();
                }
            }
        }

        // The flag is set before logging, so the notification event is attempted once even when
        // IAppSvr is missing.
        if (!CommonConstant.hasUserFlag("DayNotice")) {
            CommonConstant.setUserFlag("DayNotice");
            if (null != SC.getSvr(IAppSvr.class)) {
                SC.getSvr(IAppSvr.class).getLogCtrl().logEvents("200000",
                        JsonParserUtil.toJson(new LogNoticeAction("1", isNotificationEnabled() ? 1 : 0)));
            }
        }
    }

    /**
     * Later checks overwrite earlier ones. A data URI, or else an FCM payload, gives type 3; a
     * schemeRoute extra gives type 3; a titled push bundle gives type 2 with its pushId; a
     * notificationAction JSON gives type 2 with its push id. For example, a data URI plus a
     * notificationAction ends with type 2 and the push id, while openAppRouter keeps the URI.
     */
    private void handleLaunchIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        //从别的APP启动传递参数过来
        Uri uri = intent.getData();
        if (uri != null) {
            Constants.openAppRouter = uri.toString();
            type = 3;
            msg = uri.toString();
        } else if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {

            if (null != bundle) {
                String payload = bundle.getString("payload");
                L.info(TAG, "payload：" + payload);

                Constants.pushJson = payload;
                type = 3;
                msg = payload;
            }
        }

        String scheme = intent.getStringExtra("schemeRoute");
        if (!TextUtils.isEmpty(scheme)) {
            Constants.schemeRoute = scheme;
            type = 3;
            msg = scheme;
        }

        if (bundle != null) {
            String title = bundle.getString("title");
            if (!TextUtils.isEmpty(title)) {
                String pushId = bundle.getString("pushId");
                String pushType = bundle.getString("pushType");
                String content = bundle.getString("content");
                String schemeRoute = bundle.getString("schemeRoute");
                String photoUrl = bundle.getString("images");
                type = 2;
                LogPushAction llbpa = new LogPushAction();
                llbpa.setAction("9");
                llbpa.setPush_id(pushId);
                llbpa.setPush_type(pushType);
                llbpa.setBody(content);
                llbpa.setTitle(title);
                if (!TextUtils.isEmpty(schemeRoute)) {
                    llbpa.setDeep_link(schemeRoute);
                }
                if (!TextUtils.isEmpty(photoUrl)) {
                    llbpa.setPhoto_url(photoUrl);
                }
                // Overwrites any route set above with the bundle's value, even an empty or null
                // one.
                Constants.schemeRoute = schemeRoute;
                msg = llbpa.getPush_id();

                String pushAction = JsonParserUtil.toJson(llbpa);
                llbpa.setAction("9");
                if (null != SC.getSvr(IAppSvr.class)) {
                    SC.getSvr(IAppSvr.class).getLogCtrl().logEvents("200000", pushAction);
                }
            }
        }

        String notificationAction = intent.getStringExtra("notificationAction");
        if (!TextUtils.isEmpty(notificationAction)) {
            type = 2;
            LogPushAction bean = JsonParserUtil.fromJson(notificationAction, LogPushAction.class);
            msg = bean.getPush_id();
            bean.setAction("9");
            if (null != SC.getSvr(IAppSvr.class)) {
                SC.getSvr(IAppSvr.class).getLogCtrl().logEvents("200000", JsonParserUtil.toJson(bean));
            }
        }
    }

    private void applyPlaceholderImage() {
        // Below API 31 the image view keeps its layout content.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        ivSplash.setImageResource(R.drawable.splash_bg);
    }

    /**
     * A banner counts only with a non-empty icon URL. It is then loaded over the splash_bg
     * placeholder and the countdown starts; otherwise mIsSkip is set so navigation does not wait.
     */
    private void loadSplashBanner() {
        mLocalSplashVo = mPresenter.getSplashBannerData();
        L.debugFormat(TAG, "mLocalSplashVo = %s", mLocalSplashVo == null ? "null" : mLocalSplashVo.toString());
        if (mLocalSplashVo != null && !TextUtils.isEmpty(mLocalSplashVo.getIcon())) {
            String pictUrl = mLocalSplashVo.getIcon();
            L.debugFormat(TAG, "showSplash pictUrl: %s", pictUrl);
            ImageLoadUtils.loadImageWithPlaceholder(this, pictUrl, ivSplash, R.drawable.splash_bg);
            mIsSkip = false;
            startCountdown();
        } else {
            mIsSkip = true;
        }
    }

    @Override
    public void onClick(View v) {
        // A true result from LimitUtils.checkForTime for this view id and 2000 drops the click.
        if (LimitUtils.checkForTime(v.getId(), 2000)) {
            return;
        }

        if (v.getId() == R.id.iv_splash) {
            if (mLocalSplashVo == null) {
                return;
            }
            String content = mLocalSplashVo.getJumpUrl();
            int skipType = mLocalSplashVo.getJumpType();
            L.debugFormat(TAG, "onClick: link: %s, type: %d", content, skipType);
            // The ad click is reported only for a banner with a jump URL and a non-zero jump type.
            // It navigates only after login success; before that it is reported but nothing opens.
            if (TextUtils.isEmpty(content) || skipType == 0) {
                return;
            }
            StatHelper.INSTANCE.reportAdSpaceMgt(
                    mLocalSplashVo.getId(), mLocalSplashVo.getName(),
                    8, mLocalSplashVo.getJumpType(),
                    mLocalSplashVo.getJumpUrl(),
                    mLocalSplashVo.getWeight()
            );

            if (isLoginSuccess) {
                skipToMain(skipType, content);
            }
        } else if (v.getId() == R.id.tv_skip) {
            L.info(TAG, "onClick mIsLoginSuccess: " + isLoginSuccess);
            if (isLoginSuccess) {
                gotoMain2();
            }
        }
    }

    /**
     * Passes the banner's jump type and URL to the main screen; shares mIsMainStarted with
     * gotoMain2, so whichever runs first wins.
     */
    private synchronized void skipToMain(int type, String content) {
        if (mIsMainStarted) return;
        L.debug(TAG, "skipToMain");
        cancelTimer();
        mIsMainStarted = true;
        SC.getSvr(IHomeModuleSvr.class).gotoMain(this, type, content, false);
        finish();
    }

    private void gotoMain2() {
        if (mIsMainStarted) return;
        mIsMainStarted = true;
        L.debug(TAG, "gotoMain");
        // Stops the countdown before finishing, so no later tick calls back in.
        cancelTimer();
        SC.getSvr(IHomeModuleSvr.class).gotoMain(this);
        finish();

    }

    /**
     * A running timer is left alone. With countdownTime 3, the label first shows 3, then each 1000
     * ms tick shows the current value before decrementing: ticks show 3, 2, 1 and 0, and the
     * fourth, leaving -1, opens the main screen.
     */
    private void startCountdown() {
        L.debug(TAG, "startTimer start");
        if (mTimer == null) {
            mTimer = new EasyTimer();
        }

        if (mTimer.isRunning()) {// timer is started
            return;
        }

        mTimer.setInterval(1000);

        tvSkip.setVisibility(View.VISIBLE);

        tvSkip.setText(getResources().getString(R.string.splash_skip_countdown, countdownTime));
        mTimer.setTask(this::onCountdownTick);
        mTimer.start();
        L.debug(TAG, "startTimer end");
    }

    private void onCountdownTick() {
        L.debug(TAG, "startTimer ing");
        tvSkip.setText(getResources().getString(R.string.splash_skip_countdown, countdownTime--));
        if (countdownTime < 0) {
            gotoMain2();
        }
    }

    /**
     * Nulling the field makes startCountdown build a fresh timer. Called by both navigation
     * methods and by onDestroy.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            L.debug(TAG, "cancelTimer");
            mTimer.stop();
            mTimer = null;
        }
    }

    private void requestLoginDevice() {
        L.debug(TAG, "checkCommonEquipment");
        mPresenter.geLoginDevice();
    }

    /**
     * Reads Activity's private mReferrer field. Any failure is logged and an empty string is
     * returned, which reportLaunchReferrer handles like any other non-null referrer.
     */
    private String getReferrerByReflect() {
        String referer = "";
        try {
            Field field = Activity.class.getDeclaredField("mReferrer");
            field.setAccessible(true);
            referer = (String) field.get(this);
            return referer;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            L.error(TAG, "getReferrerByReflect NoSuchFieldException: " + e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            L.error(TAG, "getReferrerByReflect IllegalAccessException: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            L.error(TAG, "getReferrerByReflect Exception: " + e.getMessage());
        }
        return "";
    }

    /**
     * Finishes the splash right after starting login.
     */
    private void gotoLogin(int reason, int loginType, String errMsg) {
        L.debug(TAG, "gotoLogin page: " + reason + " type:" + loginType + " msg:" + errMsg);
        SC.getSvr(IUserModuleSvr.class).startLogin(this, reason, loginType, errMsg);
        finish();
    }

    @SuppressWarnings("SameParameterValue")
    private void gotoLoginByType(int loginType, String errMsg) {
        gotoLogin(0, loginType, errMsg);
    }

    /**
     * Without a banner, navigation happens at once. With one, the flag only unlocks the skip label
     * and banner clicks, and the countdown still ends the wait.
     */
    @Override
    public void onLoginSuccess() {
        isLoginSuccess = true;
        L.info(TAG, "loginSuccess mIsSkip: " + mIsSkip);
        if (mIsSkip || mIsNeedSkip) {
            gotoMain2();
        }
    }

    /**
     * Code 301069 shows a dialog that touching outside cannot dismiss. Its OK goes to login
     * (loginType 15 for type 999, else 2); its cancel does nothing, leaving the splash open. Other
     * codes go to login directly: type 999 uses 15 without a toast, code 401 uses 10 and the rest
     * use 2, and a non-empty msg is toasted. Code 401 with type 1 gives gotoLogin(0, 10, msg) plus
     * a toast.
     */
    @Override
    public void handleError(String msg, final int code, final int type, @Nullable final String route) {
        if (code == 301069) {
           final BaseDialog dialog = new BaseDialog(this, msg, new BaseDialog.OnDialogClickListener() {
                @Override
                public void onOk() {
                    if (type == 999) {
                        gotoLoginByType(15, msg);
                    } else {
                        gotoLoginByType(2, msg);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.setCancelable(false);
            dialog.setRoute(route);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessageGravity(Gravity.START);
            dialog.setCancelOnBack(true);
            dialog.show();
        } else {
            if (type == 999) {
                gotoLoginByType(15, msg);
            } else {
                if (code == 401) {
                    gotoLoginByType(10, msg);
                } else {
                    gotoLoginByType(2, msg);
                }

                if (!TextUtils.isEmpty(msg)) {
                    BellToast.showToast(msg);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When not the task root and started by a launcher MAIN intent, the activity finishes at
        // once, before any start-up work.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    L.infoFormat(TAG, "onCreate action: %s", action);
                    finish();
                    return;
                }
            }
        }
        // Posted to mHandler, so consent and all later start-up run from there rather than inside
        // onCreate.
        mHandler.post(this::checkAdjustConsent);
        L.infoFormat(TAG, "migoapp version: %s, country: %s, language: %s",
                VersionUtil.getVersionName(BaseApp.getContext()),
                BasicConfig.INSTANCE.getCountry(),
                BasicConfig.INSTANCE.getLanguage()
        );
    }

    @Override
    protected void onDestroy() {
        L.debug(TAG, "onDestroy");
        LimitUtils.destroy();
        if (ivSplash != null) {
            ivSplash.clearAnimation();
        }
        // Stops ticks from calling gotoMain2 after destruction.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onDeviceExistsResult(int ifDeviceExists) {
        L.info(TAG, "ifDeviceExists:" + ifDeviceExists);
        // Stored under two keys; only 1 counts as an existing device.
        Config.getInstance(BaseApp.gContext).putInt("REGISTRATION_EXIT", ifDeviceExists);
        Config.getInstance(BaseApp.gContext).putInt("REGISTRATION_EXIT_REPORT", ifDeviceExists);
        resolveLoginDestination(ifDeviceExists == 1);
    }

    /**
     * requestId is 3 for country "cn" before APP_FIRST_LOGIN is set, else 11 with the multi-open
     * flag, else 4. transitionType is 15 without a device. With a device, it is 8 when
     * REGISTRATION_TICK parses to a non-empty ticket, and 2 otherwise. For example, "cn" on the
     * first run with a device and a stored ticket gives gotoLogin(3, 8, "").
     */
    private void resolveLoginDestination(boolean hasLoggedInDevice) {
        reportSplashLog();
        // This local shadows the field and reads APP_FIRST_LOGIN, which is set after gotoLogin
        // below, so later passes skip requestId 3.
        boolean isLoginSuccess = Config.getInstance(this).getBoolean("APP_FIRST_LOGIN", false);
        L.debug(TAG, "isLogin:" + isLoginSuccess + " isDeviceExist:" + hasLoggedInDevice);
        int requestId = 4;

        if ("cn".equals(BasicConfig.INSTANCE.getCountry()) && !isLoginSuccess) {
            requestId = 3;
        } else {
            boolean previousMultiOpenState = Config.getInstance(this).getBoolean("appIsMultiOpened", false);
            if (previousMultiOpenState) {
                requestId = 11;
            }
        }

        int transitionType;
        if (hasLoggedInDevice) {
            String invalidateMessage = Config.getInstance(BaseApp.gContext).getString("REGISTRATION_TICK", "");
            L.debug(TAG, "mTick:" + invalidateMessage);
            if (!TextUtils.isEmpty(invalidateMessage)) {
                try {
                    AppEvent.LoginOutInfo loginOutInfo = JsonParserUtil.fromJson(invalidateMessage, AppEvent.LoginOutInfo.class);
                    L.debug(TAG, "mTick:" + invalidateMessage + " bean:" + loginOutInfo);
                    invalidateMessage = loginOutInfo == null ? null : loginOutInfo.getTicket();
                } catch (Exception exception) {
                    invalidateMessage = null;
                }
            }

            if (TextUtils.isEmpty(invalidateMessage)) {
                transitionType = 2;
            } else {
                transitionType = 8;
            }
        } else {
            transitionType = 15;
        }

        gotoLogin(requestId, transitionType, "");
        Config.getInstance(this).putBoolean("APP_FIRST_LOGIN", true);
    }

    @Override
    public void onSecurityConfig(AppSecurityConfigInfo cfg) {
        if (cfg != null) {
            List<String> infoList = cfg.getPacketBlackList();
            boolean isOpenBlackCheck = cfg.isSwitch();
            boolean multiOpened = false;
            String jsonStr = Config.getInstance(this).getString("appMultiOpenedCheckInfo", null);
            boolean notInBlackList = false;
            boolean notInWhiteList = false;

            if (jsonStr != null) {
                AppMultiOpenedAction action = new Gson().fromJson(jsonStr, AppMultiOpenedAction.class);

                if (infoList != null && action != null) {
                    String localPkgName = getPackageName();
                    String firstInfo = action.getVfc_1_info();
                    L.log("pkgName: " + localPkgName + ", vfc1 info: " + firstInfo);
                    // notInBlackList becomes true only when vfc_1_info differs, ignoring case,
                    // from this package name and appears in the config's list.
                    if (localPkgName == null || !localPkgName.equalsIgnoreCase(firstInfo)) {
                        notInBlackList = infoList.contains(firstInfo);
                    }
                }

                // True only with the switch on and verification_3_pass false; this or the check
                // above alone sets the flag.
                notInWhiteList = isOpenBlackCheck && action != null ? !action.getVerification_3_pass() : false;
            }

            if (notInBlackList || notInWhiteList) {
                multiOpened = true;
            }

            // Read at the next init to decide on the blacklist query, and by
            // resolveLoginDestination to choose requestId 11.
            Config.getInstance(this).putBoolean("appIsMultiOpened", multiOpened);
        }

        checkLoginState();
    }
}
