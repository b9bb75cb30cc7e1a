/*
 * Hosts the whole login and registration flow in one activity. It swaps fragments inside a single
 * container by an integer page number through switchPage, and it starts one of several login
 * routes, chosen by loginType, in startLogin. The page state in currentPage, previousPage,
 * backPage and initialPageType decides which toolbar widgets appear, what back does in handleBack,
 * and whether isAgreementChecked reports true. Login requests go to LoginPresenter, whose results
 * return through the ILoginView callbacks; these clear loginInProgress, hide the shared progress
 * dialog, and then show an error or leave for the main screen. Registration progress is stored in
 * Config under "REGISTRATION_EXIT" and "REGISTRATION_TICK" and read back in setView to choose the
 * first page.
 */
package com.jaldavia.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.base.core.BaseAction1;
import com.base.core.BaseApp;
import com.base.core.channel.ChannelCoreManager;
import com.base.core.channel.ChannelServiceProvider;
import com.base.core.utils.BellToast;
import com.base.core.utils.LimitUtils;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.common.dialog.BaseCommonDialog;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.common.dialog.BaseProgressDialog;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.ui.tiktok.TikTokAuthActivity;
import com.jaldavia.mobile.ui.twitter.TwitterAuthActivity;
import com.jaldavia.mobile.utils.GoogleLoginUtils;
import com.jaldavia.mobile.utils.ImageUtil;
import com.jaldavia.mobile.utils.SnapLoginUtils;
import com.jaldavia.service.api.app.AppEvent;
import com.jaldavia.service.api.app.log.LoginTypeAction;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.charge.IHmsCorePayCtrl;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.ui.mvp.MVPBaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.login.age.AgeSexRegisterFragment;
import com.jaldavia.user.login.anchor.InterestAnchorRegisterFragment;
import com.jaldavia.user.login.code.AppVerifyCodeActivity;
import com.jaldavia.user.login.forget.ForgetPasswordFragment;
import com.jaldavia.user.login.forget.ForgetPwdEntryFragment;
import com.jaldavia.user.login.id.IdLoginFragment;
import com.jaldavia.user.login.interest.InterestTagFragment;
import com.jaldavia.user.login.nation.NationRegisterFragment;
import com.jaldavia.user.login.newlogin.NewLoginFragment;
import com.jaldavia.user.login.phone.PhoneLoginFragment;
import com.jaldavia.user.login.quicklogin.QuickLoginFragment;
import com.jaldavia.user.login.register.FeedbackDialog;
import com.jaldavia.user.login.register.RegisterFragment;
import com.jaldavia.user.login.register.RegisterInfoBean;
import com.jaldavia.user.login.register.RegisterInfoUtils;
import com.jaldavia.user.login.reset.ResetPasswordFragment;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.JsonParserUtil;

import kotlin.Unit;

/**
 * Serves as both the activity and the MVP view for LoginPresenter. Fragments are looked up by tag
 * on each page switch, so instances already attached to the FragmentManager are reused instead of
 * being added twice.
 */
public class LoginActivity extends MVPBaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    private static final String TAG = "LoginActivity";
    /**
     * Request codes passed to startActivityForResult for the two auth activities and matched again
     * in onActivityResult.
     */
    private static final int RC_SIGN_IN_TIKTOK = 113;
    private static final int RC_SIGN_IN_TWITTER = 114;
    private BaseToolBar toolBar;
    private TextView titleText;
    private View backButton;
    private View languageButton;
    private View secondaryView;
    /**
     * Page number last passed to switchPage. handleBack, onLanguageClicked, isAgreementChecked and
     * getLoginType all read it, so it must change only through switchPage.
     */
    private int currentPage;
    /**
     * Page that back should return to; -1 means none, and handleBack and onFeedbackCancel then
     * fall back to page 0. Every switchPage call overwrites it, and every call in this class
     * passes -1.
     */
    private int backPage = -1;
    /**
     * Value of currentPage just before the latest switch. switchPage and handleBack use it to tell
     * which page the user came from, for example 8 to 2 or 2 to 9.
     */
    private int previousPage;
    private TextView hintText;  //提示文本框
    private BaseProgressDialog progressDialog;
    private String loginId;
    /**
     * Route selector read by startLogin and set only by showLoginState. Left at -1, it reaches the
     * default branch and the unsupported-type toast.
     */
    private int loginType = -1;
    private String password;  //密码
    private String signUpInfo;
    private String loginFrom;   //登录来源 （语言页或者未知）
    /**
     * Set by showSmsSent. On page 7 it makes back open a confirmation dialog instead of leaving
     * directly.
     */
    private boolean smsCodeSent = false;//验证码是否已发送
    private CountDownTimer smsCountDownTimer;
    private FeedbackDialog feedbackDialog;
    private ChannelCoreManager huaweiChannel;
    /**
     * Set true when startLogin passes its throttle. Each failure callback and each successful exit
     * sets it back to false.
     */
    private boolean loginInProgress;
    private ImageView logoImage;
    private IHmsCorePayCtrl hmsCorePayCtrl;
    private ChannelCoreManager rustoreChannel;

    /**
     * Value read from Config "REGISTRATION_EXIT", defaulting to -1. Only the value 1 lets setView
     * pick page 2 or 8; backing out of page 8 persists -1.
     */
    private int registrationRecord;

    /**
     * Holds the raw JSON from Config "REGISTRATION_TICK" until setView parses it, then the
     * extracted ticket, or null when the value is missing, unparsable or has been cleared.
     */
    private String registrationTicket;
    /**
     * First page chosen in setView. handleBack also checks it: when it is 0, any back press not
     * handled by the earlier cases goes to page 15.
     */
    private int initialPageType;

    /**
     * dismissAllowingStateLoss lets the dismissal run even after the activity has saved its state.
     * Clearing the field makes later calls, including the one in onDestroy, do nothing.
     */
    private void dismissFeedbackDialog() {
        if (feedbackDialog != null) {
            feedbackDialog.dismissAllowingStateLoss();
            feedbackDialog = null;
        }
    }

    /**
     * The callback is registered before the token grant starts, so the result reaches
     * onSnapLoginResult. releaseLoginUtils releases the helper in onDestroy.
     */
    private void startSnapLogin() {
        SnapLoginUtils snapLoginUtils = SnapLoginUtils.INSTANCE;
        snapLoginUtils.setCallBack((accessToken, code, errorMsg) -> onSnapLoginResult(accessToken, code, errorMsg));
        snapLoginUtils.startTokenGrant();
    }

    /**
     * Fetched from the user service on first use and cached until onDestroy clears it. It can
     * still be null, so every caller checks the result.
     */
    private IHmsCorePayCtrl getHmsCorePayCtrl() {
        if (hmsCorePayCtrl == null) {
            hmsCorePayCtrl = SC.get(IUserService.class).getMgr().getHmsCorePayCtrl();
        }
        return hmsCorePayCtrl;
    }

    /**
     * Used by startLogin only when RegisterInfo holds no stored Google id token.
     */
    private void startGoogleLogin() {
        GoogleLoginUtils.INSTANCE.startGoogleLogin(this, 1, null);
    }

    /**
     * Does nothing when no "huawei" channel manager was found in onCreate. Otherwise it shows the
     * loading dialog and sends the success object to onHuaweiLoginResult and errors to
     * onHuaweiLoginError; both failure handlers hide the dialog again.
     */
    private void startHuaweiLogin() {
        if (huaweiChannel != null) {
            showLoadingDialog();
            huaweiChannel.login(this, authAccount -> onHuaweiLoginResult(authAccount),
                    (msg, code) -> onHuaweiLoginError(msg, code));
        }
    }

    private void onBackClicked(View view) {
        handleBack();
    }

    /**
     * On page 13 this button is the skip action, because showLoginTitle sets its hint to the skip
     * text. It logs in with the register type from RegisterInfo. On every other page it opens the
     * home language screen and passes the current page. The stat "part" is 1 on page 15 and 2
     * otherwise, and any exception from the home module is printed and swallowed.
     */
    private void onLanguageClicked(View view) {
        if (currentPage == 13) {
            L.debug(TAG, "skip");
            StatHelper.INSTANCE.reportActionClick(26, "注册流程第三步页面-“跳过”按钮", 2);
            RegisterInfoBean bean = RegisterInfoUtils.INSTANCE.getRegisterInfo();
            if (bean != null) {
                // The stored password is passed in the signUpInfo position, and loginId, userName
                // and psw are empty. With a register type of 5 this goes through
                // presenter.doQuickSignUp(signUpInfo). Nothing happens when no RegisterInfo
                // exists.
                showLoginState(bean.getRegisterType(), "", "", "", bean.getPassword());
            }
        } else {
            int part = 2;
            if (currentPage == 15) {
                part = 1;
            }
            StatHelper.INSTANCE.reportPageAction(13, "Language按钮点击", 2, part);
            try {
                SC.get(IHomeModuleSvr.class).gotoHomeLanguage(this, LoginActivity.class, currentPage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null builder leaves the dialog unconfigured. The dialog is not cancelable, so the user
     * must press a button; the right button leaves the phone page through onFeedbackCancel.
     */
    private void configureExitDialog(BaseCommonDialog.Builder builder) {
        if (builder != null) {
            builder.setDialogCancelable(false);
            builder.setContent(ResUtils.getString(R.string.login_exit_dialog_message));
            builder.setRightClickListener(view -> onFeedbackCancel(view));
        }
    }

    /**
     * Returns to backPage, or to page 0 when none is set. Returning null satisfies the Kotlin Unit
     * return type that the lambda is expected to have.
     */
    private Unit onFeedbackCancel(View view) {
        if (backPage != -1) {
            switchPage(backPage, -1);
        } else {
            switchPage(0, -1);
        }
        return null;
    }

    /**
     * Receives the HMS pay controller's activity-result verdict. Code 0 continues to
     * startHuaweiLogin, code 6000 shows the auth-error string, and any other code shows the raw
     * number, for example "returnCode=3". Both failure branches clear loginInProgress.
     */
    private Unit onHmsActivityResult(Integer returnCode, String msg) {
        if (returnCode == 0) {
            startHuaweiLogin();
        } else if (returnCode == 6000) {
            loginInProgress = false;
            BellToast.showToast(getString(R.string.login_auth_error));
        } else {
            loginInProgress = false;
            BellToast.showToast("returnCode=" + returnCode);
        }
        return null;
    }

    /**
     * Only a String result is treated as the auth code and sent to the presenter. Any other
     * object, including null, counts as failure. On success the loading dialog stays up until a
     * presenter callback hides it.
     */
    private Unit onHuaweiLoginResult(Object result) {
        if (result instanceof String) {
            L.info(TAG, "HMS Core code=" + result);
            presenter.doHMSCoreLogin("" + result, isAgreementChecked());
        } else {
            loginInProgress = false;
            BellToast.showToast(getString(R.string.login_auth_failed));
            L.error(TAG, "HMS Core onActivityResult authAccount = null");
            hideLoadingDialog();
        }
        return null;
    }

    /**
     * Codes 2005 and 2012 map to fixed localized strings, and any other code shows the message
     * itself. Because of "" + msg, a null message appears as "null".
     */
    private Unit onHuaweiLoginError(String msg, Integer code) {
        hideLoadingDialog();
        loginInProgress = false;
        if (code == 2005) {
            BellToast.showToast(getString(R.string.login_auth_failed));
        } else if (code == 2012) {
            BellToast.showToast(getString(R.string.login_auth_error));
        } else {
            BellToast.showToast("" + msg);
        }
        return null;
    }

    /**
     * A non-empty token goes to the common third-party login with type 13. Otherwise the toast
     * shows errorMsg, or "auth failed code:" plus the code, for example "auth failed code:5". The
     * error stat is reported only when RegisterInfo exists with a page id of 0 or more, since the
     * default of -1 fails the check.
     */
    private Unit onSnapLoginResult(String accessToken, Integer code, String errorMsg) {
        if (!TextUtils.isEmpty(accessToken)) {
            showLoadingDialog();
            presenter.doThirdCommonLogin(accessToken, isAgreementChecked(), 13, null);
        } else {
            final String mag = TextUtils.isEmpty(errorMsg) ? "auth failed code:" + code : errorMsg;
            BellToast.showToast(mag);
            RegisterInfoUtils registerInfoUtils = RegisterInfoUtils.INSTANCE;
            int userId = -1;
            if (registerInfoUtils.getRegisterInfo() != null) {
                userId = registerInfoUtils.getRegisterInfo().getPageId();
            }
            if (userId > -1) {
                StatHelper.INSTANCE.reportRegistrationLoginError(73, "snapchat登录注册图标", 3, mag, code, userId);
            }
        }
        return null;
    }

    /**
     * Both channel callbacks are Kotlin lambdas, so each returns null to satisfy Unit. Success
     * goes to onVkLoginResult and failure to onVkLoginError.
     */
    private void startVkLogin() {
        showLoadingDialog();
        if (rustoreChannel != null) {
            rustoreChannel.login(this, vkIdDataModel -> {
                onVkLoginResult(vkIdDataModel);
                return null;
            }, ((msg, integer) -> {
                onVkLoginError(msg, integer);
                return null;
            }));
        }
    }

    /**
     * Only clears the in-progress flag and hides the dialog. The message and code are not shown to
     * the user.
     */
    private Unit onVkLoginError(String message, Integer code) {
        loginInProgress = false;
        hideLoadingDialog();
        return null;
    }

    /**
     * "" + tokenKey turns whatever object the channel returns into a string, so a null becomes the
     * text "null".
     */
    private Unit onVkLoginResult(Object tokenKey) {
        presenter.doVKLogin("" + tokenKey, isAgreementChecked());
        return null;
    }

    /**
     * A null token is treated as an auth failure locally and never reaches the presenter.
     */
    private void loginWithGoogleToken(String accessToken) {
        if (accessToken != null) {
            showLoadingDialog();
            presenter.doGoogleLogin(accessToken, isAgreementChecked());
        } else {
            loginInProgress = false;
            BellToast.showToast(getString(R.string.login_auth_failed));
        }
    }

    /**
     * The checks run in a fixed order, and the first match returns. Pages 0 and 15 finish the
     * activity. Page 4 goes to 2. Page 7 asks for confirmation once an SMS was sent. Page 8
     * abandons registration. Only after these does initialPageType 0 override the page-specific
     * rules below it.
     */
    private void handleBack() {
        L.debug(TAG, "mCurrentPage:" + currentPage);
        if (currentPage == 0 || currentPage == 15) {
            finish();
            return;
        }

        if (currentPage == 4) {
            switchPage(2, -1);
            return;
        }

        if (currentPage == 7 && smsCodeSent) {
            BaseCommonDialog.Companion.show(LoginActivity.this, builder -> {
                configureExitDialog(builder);
                return null;
            }).show();
            return;
        }

        if (currentPage == 8) {
            //返回键退出注册流程返回到登录页后注册流程将不可再进入
            registrationRecord = -1;
            // Persisting -1 means a later setView with loginFrom other than "language" lands on
            // page 15, since only a record of 1 selects page 2 or 8.
            Config.getInstance(BaseApp.gContext).setInt("REGISTRATION_EXIT", registrationRecord);

            registrationTicket = "";
            // An empty string is written so that setView's isEmpty check skips parsing; the field
            // itself is then set to null.
            Config.getInstance(BaseApp.gContext).setString("REGISTRATION_TICK", registrationTicket);

            registrationTicket = null;
            switchPage(2, -1);
            return;
        }

        // Example: launched with page_type 0 from the language page and now on page 2, back goes
        // to 15 without looking at previousPage.
        if (initialPageType == 0) {
            switchPage(15, -1);
            StatHelper.INSTANCE.reportActionClick(38, "登录页返回到注册页的返回键", 2);
        } else if (currentPage == 2) {
            // Page 2 reached from the register page 9 returns there. From anywhere else, the
            // feedback dialog opens and page 15 is shown underneath it.
            if (previousPage == 9) {
                switchPage(9, -1);
            } else {
                showFeedbackDialog();
                switchPage(15, -1);
            }
            StatHelper.INSTANCE.reportActionClick(38, "登录页返回到注册页的返回键", 2);
        } else if (currentPage == 9) {
            switchPage(15, -1);
        } else if (currentPage != 10 && currentPage != 12 && currentPage != 13) {
            // 注册资料页（10、12、13）不处理返回
            if (backPage != -1) {
                switchPage(backPage, -1);
            } else {
                switchPage(0, -1);
            }
        }
    }

    /**
     * Resets the shared singleton helpers when the activity is destroyed, so leftover state does
     * not carry over to a later login screen.
     */
    private void releaseLoginUtils() {
        SnapLoginUtils snapLoginUtils = SnapLoginUtils.INSTANCE;
        snapLoginUtils.release();

        GoogleLoginUtils googleLoginUtils = GoogleLoginUtils.INSTANCE;
        googleLoginUtils.reset();
    }

    private Unit onFeedbackDismissed() {
        dismissFeedbackDialog();
        return null;
    }

    /**
     * Runs as the init callback of huaweiChannel and logs in with the token carried by the event.
     */
    private void onHmsCoreInitSuccess(UserEvent.OnHmsCoreEvent onHmsCoreEvent) {
        L.info(TAG, "HMS Core init Success");
        presenter.doHMSCoreLogin(onHmsCoreEvent.getToken(), isAgreementChecked());
    }

    /**
     * Called on destroy and on a successful exit. It cancels the SMS timer, which also broadcasts
     * 0, clears the LimitUtils state behind the startLogin throttle, and drops the progress dialog
     * so the next show builds a new one for a live activity.
     */
    private void resetLoginState() {
        stopCountdown();
        LimitUtils.destroy();

        L.debug(TAG, "ProcessDialog reset");
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Applies the same finishing and destroyed guard as showLoadingDialog, but shows a message
     * given by the caller. showLoginFailed uses it for code 999999, so those tips stay on screen
     * in the dialog rather than in a toast.
     */
    private void showProgressMessage(String msg) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(this);
        }
        progressDialog.showWithMessage(msg);
    }

    /**
     * Any earlier dialog is dismissed first, so only one instance is tracked. Its dismiss listener
     * clears the field through onFeedbackDismissed.
     */
    private void showFeedbackDialog() {
        dismissFeedbackDialog();
        feedbackDialog = FeedbackDialog.Companion.show(getSupportFragmentManager(), null);
        feedbackDialog.setDismissListener(() -> {
            onFeedbackDismissed();
            return null;
        });
    }

    /**
     * Used by register pages 10, 12 and 15. showLoginTitle differs by hiding secondaryView and
     * showing the skip text, which matches the skip behaviour onLanguageClicked has on page 13.
     */
    private void showRegisterTitle() {
        languageButton.setVisibility(View.VISIBLE);
        secondaryView.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(getString(R.string.login_language));
    }

    private void showToast(String msg) {
        BellToast.showToast(BaseApp.gContext, msg, Toast.LENGTH_SHORT);
    }

    private void showLoginTitle() {
        languageButton.setVisibility(View.VISIBLE);
        secondaryView.setVisibility(View.GONE);
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(getString(R.string.login_skip));
    }

    /**
     * The extras are read as follows: page_type in setView with a default of 2, and login_type in
     * onCreate, where it only feeds the launch event log with a default of 0.
     */
    public static void launch(Context context, int type, int loginType) {
        Intent intent = new Intent();
        intent.putExtra("page_type", type);
        intent.putExtra("login_type", loginType);
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as launch, plus login_msg, which onCreate puts into the logged LoginTypeAction and
     * replaces with "" when missing.
     */
    public static void launchWithMessage(Context context, int type, int loginType, String msg) {
        Intent intent = new Intent();
        intent.putExtra("page_type", type);
        intent.putExtra("login_type", loginType);
        intent.putExtra("login_msg", msg);
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }


    /**
     * Retries login 200 ms later with the stored loginType, loginId and password. The retry still
     * passes through startLogin's throttle.
     */
    @Override
    public void showAuthSmsDeviceSuccess() {
        mHandler.postDelayed(this::startLogin, 200);
    }

    @NonNull
    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Every failure first clears the in-progress flag and hides loading. Code 999999 shows the
     * tips in the progress dialog. Code 301069 opens a BaseDialog with start-aligned text routed
     * to helpLink. Any other code toasts only when toastEnabled is true.
     */
    @Override
    public void showLoginFailed(String tips, int code, boolean toastEnabled, @Nullable String helpLink) {
        loginInProgress = false;
        hideLoadingDialog();
        if (code == 999999) {
            showProgressMessage(tips);
        } else if (code == 301069) {
            final BaseDialog baseDialog = new BaseDialog(this, tips);
            baseDialog.setCancelHidden(false);
            baseDialog.setRoute(helpLink);
            baseDialog.setMessageGravity(Gravity.START);
            baseDialog.show();
        } else {
            if (toastEnabled) {
                BellToast.showToast(tips);
            }
        }

    }

    /**
     * Resets timers, throttle and dialog before handing over to the main screen with the room
     * parameters, then closes this activity.
     */
    @Override
    public void enterRoom(int type, long uid, String name, String bundle) {
        loginInProgress = false;
        resetLoginState();
        Log.d(TAG, "onLoginSuccess");
        SC.get(IHomeModuleSvr.class).gotoMain(this, type, uid, name, bundle);
        finish();
    }

    /**
     * Returns currentPage, the page number, not the loginType field.
     */
    @Override
    public int getLoginType() {
        return currentPage;
    }

    /**
     * The login call is deferred until the channel's init succeeds, in onHmsCoreInitSuccess.
     * Nothing happens when no channel manager was found.
     */
    @Override
    public void hanleHmsCoreEvent(UserEvent.OnHmsCoreEvent onHmsCoreEvent) {
        if (huaweiChannel != null) {
            huaweiChannel.init(() -> onHmsCoreInitSuccess(onHmsCoreEvent));
        }
    }

    /**
     * Moves the flow to page 10 after the presenter reports registration complete.
     */
    @Override
    public void showRegisterComplete() {
        switchPage(10, -1);
    }

    /**
     * Finds the interest-tag fragment of page 13 by tag and asks it to submit. It does nothing if
     * that page was never created.
     */
    @Override
    public void showRegisterView() {
        InterestTagFragment fragment = (InterestTagFragment) getSupportFragmentManager()
                .findFragmentByTag(InterestTagFragment.companion.getTag());
        if (fragment != null) {
            fragment.submitInterests();
        }
    }

    /**
     * Same lookup as showRegisterView, but asks the fragment to load its tags.
     */
    @Override
    public void showSetupProfile() {
        InterestTagFragment fragment = (InterestTagFragment) getSupportFragmentManager()
                .findFragmentByTag(InterestTagFragment.companion.getTag());
        if (fragment != null) {
            fragment.requestTags();
        }
    }

    /**
     * Stores the credentials and resets the presenter before startLogin reads these fields, so
     * each login starts from the values given here.
     */
    @Override
    public void showLoginState(int loginType, String loginId, String userName, String psw, String signUpInfo) {
        this.loginType = loginType;
        this.loginId = loginId;
        this.password = psw;
        this.signUpInfo = signUpInfo;
        presenter.reset();
        startLogin();
    }

    /**
     * The username type defaults to 1 when no IdLoginFragment is attached. The verification
     * activity receives type 0 together with the loginId stored by showLoginState.
     */
    @Override
    public void showChangeDevice(String userNo) {
        loginInProgress = false;
        hideLoadingDialog();

        // 这里直接取IdLoginFragment的最后选择的loginType作为变化设备的loginType
        Fragment loginFragment = getSupportFragmentManager().findFragmentByTag(IdLoginFragment.TAG);
        int finalUsernameType = 1;
        if (loginFragment instanceof IdLoginFragment) {
            finalUsernameType = ((IdLoginFragment) loginFragment).getLoginType();
        }
        Intent intent = new Intent(this, AppVerifyCodeActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("usernameType", finalUsernameType);
        intent.putExtra("loginId", loginId);
        intent.putExtra("userNo", userNo);
        startActivity(intent);
    }

    @Override
    public void showBindPhoneSuccess() {
        BellToast.showToast(getResources().getString(R.string.bind_phone_success));
        finish();
    }

    /**
     * An empty message hides only the dialog, with no toast.
     */
    @Override
    public void showKeyLoginError(String errorMsg) {
        L.debug(TAG, "oneKeyLoginCompleted msg = " + errorMsg);
        if (!TextUtils.isEmpty(errorMsg)) {
            BellToast.showToast(errorMsg);
        }
        hideLoadingDialog();
    }

    /**
     * setListener and switchPage use these views, so findView must run before them.
     */
    @Override
    public void findView() {
        toolBar = (BaseToolBar) this.findViewById(R.id.login_toolbar);
        languageButton = (View) this.findViewById(R.id.login_language_button);
        secondaryView = (View) this.findViewById(R.id.login_secondary_view);
        hintText = (TextView) this.findViewById(R.id.login_hint_text);
        titleText = (TextView) this.findViewById(R.id.login_title_text);
        backButton = this.findViewById(R.id.login_back_button);
        logoImage = this.findViewById(R.id.login_logo_image);

        ImageUtil.INSTANCE.loadImage(this, R.drawable.login_logo, logoImage);

        toolBar.setStatusBarBackgroundColor(ResUtils.getColor(R.color.login_status_bar));
    }

    /**
     * Dismisses without clearing the field, so later showLoadingDialog calls reuse the same dialog
     * instance.
     */
    @Override
    public void hideLoadingDialog() {
        L.debug(TAG, "dismissProcessDialog");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * True only while page 13 is shown. Every presenter login call in this class passes this value
     * along.
     */
    @Override
    public boolean isAgreementChecked() {
        return currentPage == 13;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    /**
     * Skips showing the dialog once the activity is finishing or destroyed, because Android can
     * reject showing a window for such an activity.
     */
    @Override
    public void showLoadingDialog() {
        L.debug(TAG, "showProcessDialog");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(this);
        }
        progressDialog.showWithMessage(getResources().getString(R.string.loading));
    }

    /**
     * Runs 60 seconds with 1 second ticks. Each tick broadcasts the whole seconds left, for
     * example 42 700 ms gives 42, and onFinish broadcasts 0 so listeners can show the resend
     * state.
     */
    public void startCountdown() {
        L.info(TAG, "startCountdown");
        smsCountDownTimer = new CountDownTimer(60_000L, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int millis = (int) (millisUntilFinished / 1000);
                CoreUtils.send(new LoginAction.OnSmsTimerUpdate(millis));
            }

            @Override
            public void onFinish() {
                CoreUtils.send(new LoginAction.OnSmsTimerUpdate(0));
            }
        };
        smsCountDownTimer.start();
    }

    /**
     * Sets loginInProgress only after the "startLogin" 3000 ms check in LimitUtils lets the call
     * through; when the check returns true, the method returns early and nothing changes. The
     * branches cover these loginType values: 1 and 2 for id and password, 5 for quick sign-up, 6
     * for the HMS route, 4, 7, 8, 9 and 10 for third-party tokens, and any other value for the
     * unsupported toast.
     */
    public void startLogin() {
        if (LimitUtils.checkForTime("startLogin", 3_000)) {
            return;
        }
        loginInProgress = true;
        switch (loginType) {
            case 1:
            case 2:
                showLoadingDialog();
                presenter.doIdLogin(loginId, password, loginType);
                break;
            case 5: // signUp
                L.debug(TAG, "LOGIN_TYPE_SIGN_UP showProcessDialog");
                showLoadingDialog();
                presenter.doQuickSignUp(signUpInfo);
                break;
            case 6: //华为登陆
                L.debug(TAG, "LOGIN_TYPE_HSM");
                if (getHmsCorePayCtrl() != null) {
                    L.debug(TAG, "LOGIN_TYPE_HSM");
                    // The HMS pay controller first decides through this action. onSuccess
                    // continues to startHuaweiLogin, while onFail reports the cancel with a
                    // default user id of 1, opens the feedback dialog and clears the in-progress
                    // flag.
                    getHmsCorePayCtrl().setAction(new BaseAction1() {
                        @Override
                        public void onFail() {
                            L.debug(TAG, "LOGIN_TYPE_HSM onFail");
                            int userId = 1;
                            RegisterInfoUtils registerInfoUtils = RegisterInfoUtils.INSTANCE;
                            if (registerInfoUtils.getRegisterInfo() != null) {
                                userId = registerInfoUtils.getRegisterInfo().getPageId();
                            }
                            StatHelper.INSTANCE.reportRegistrationLoginError(40, "huawei登录注册图标", 3, "取消授权", -1, userId);
                            showFeedbackDialog();
                            loginInProgress = false;
                        }

                        @Override
                        public void onSuccess() {
                            L.debug(TAG, "LOGIN_TYPE_HSM onFail");
                            startHuaweiLogin();
                        }
                    });
                }
                break;
            case 4:
                RegisterInfoUtils registerInfoUtils = RegisterInfoUtils.INSTANCE;
                // Reuses an id token already held in RegisterInfo instead of starting a new
                // interactive sign-in.
                if (registerInfoUtils.getRegisterInfo() != null && registerInfoUtils.getRegisterInfo().getGoogleIdToken() != null) {
                    loginWithGoogleToken(registerInfoUtils.getRegisterInfo().getGoogleIdToken());
                } else {
                    startGoogleLogin();
                }
                break;
            case 7:
                startVkLogin();
                break;
            case 8:
                RegisterInfoUtils registerInfoUtils3 = RegisterInfoUtils.INSTANCE;
                // The stored route needs both the authorization code and the code verifier.
                // Otherwise TikTokAuthActivity is opened, and its result is handled under
                // RC_SIGN_IN_TIKTOK with the same type 10.
                if (registerInfoUtils3.getRegisterInfo() != null && registerInfoUtils3.getRegisterInfo().getTiktokAuthorizationCode() != null
                        && registerInfoUtils3.getRegisterInfo().getTiktokCodeVerifier() != null) {
                    showLoadingDialog();
                    presenter.doThirdCommonLogin(registerInfoUtils3.getRegisterInfo().getTiktokAuthorizationCode(), isAgreementChecked(), 10,
                            registerInfoUtils3.getRegisterInfo().getTiktokCodeVerifier());
                } else {
                    startActivityForResult(new Intent(this, TikTokAuthActivity.class), RC_SIGN_IN_TIKTOK);
                }
                break;
            case 9:
                startSnapLogin();
                break;
            case 10: {
                RegisterInfoUtils registerInfoUtils4 = RegisterInfoUtils.INSTANCE;
                // A stored authorization code is sent directly with type 12. Otherwise
                // TwitterAuthActivity is opened, and its result arrives under RC_SIGN_IN_TWITTER
                // with the same type.
                if (registerInfoUtils4.getRegisterInfo() != null && registerInfoUtils4.getRegisterInfo().getTwitterAuthorizationCode() != null) {
                    showLoadingDialog();
                    presenter.doThirdCommonLogin(registerInfoUtils4.getRegisterInfo().getTwitterAuthorizationCode(), isAgreementChecked(), 12, null);
                } else {
                    startActivityForResult(new Intent(this, TwitterAuthActivity.class), RC_SIGN_IN_TWITTER);
                }
            }
            break;
            default:
                showToast(getResources().getString(R.string.login_type_not_supported));
                loginInProgress = false;
                break;
        }
    }

    /**
     * Same cleanup as enterRoom, but opens the main screen without room parameters.
     */
    @Override
    public void showMainPage() {
        loginInProgress = false;
        resetLoginState();
        SC.get(IHomeModuleSvr.class).gotoMain(this);
        finish();
    }

    /**
     * The HMS pay controller gets the first chance at every result. When it reports the result as
     * handled, processing stops here, and a null Intent also clears loginInProgress. The
     * request-code branches run only when no controller is available.
     */
    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        if (getHmsCorePayCtrl() != null) {
            if (getHmsCorePayCtrl().handleActivityResult(req, res, data,
                (returnCode, msg) -> {
                    onHmsActivityResult(returnCode, msg);
                    return null;
                })) {
                if (data == null) {
                    loginInProgress = false;
                }
                return;
            }
        } else if (req == RC_SIGN_IN_TIKTOK) {
            // These defaults apply when the auth activity returns no Intent: no code, the text
            // "auth fail", and error code -1.
            String authCode = null;
            String codeVerifier = null;
            String error = "auth fail";
            int errorCode = -1;
            if (data != null) {
                authCode = data.getStringExtra("authCode");
                codeVerifier = data.getStringExtra("codeVerifier");
                error = data.getStringExtra("errorMsg");
                errorCode = data.getIntExtra("errorCode", -1);
            }
            // Both the code and the verifier must be non-empty. The error stat is sent only when
            // RegisterInfo exists with a page id of 0 or more.
            if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(codeVerifier)) {
                showLoadingDialog();
                presenter.doThirdCommonLogin(authCode, isAgreementChecked(), 10, codeVerifier);
            } else {
                BellToast.showToast(error);
                RegisterInfoUtils registerInfoUtils = RegisterInfoUtils.INSTANCE;
                int userId = -1;
                if (registerInfoUtils.getRegisterInfo() != null) {
                    userId = registerInfoUtils.getRegisterInfo().getPageId();
                }
                if (userId > -1) {
                    StatHelper.INSTANCE.reportRegistrationLoginError(71, "tiktok登录注册图标", 3, error, errorCode, userId);
                }
            }
        } else if (req == RC_SIGN_IN_TWITTER) {
            // Mirrors the TikTok branch with a single access token. The error stat always uses -1
            // as its code.
            String accessToken = null;
            String error = "auth fail";
            if (data != null) {
                accessToken = data.getStringExtra("accessToken");
                error = data.getStringExtra("errorMsg");
            }
            if (!TextUtils.isEmpty(accessToken)) {
                showLoadingDialog();
                presenter.doThirdCommonLogin(accessToken, isAgreementChecked(), 12, null);
            } else {
                BellToast.showToast(error);
                RegisterInfoUtils registerInfoUtils = RegisterInfoUtils.INSTANCE;
                int userId = -1;
                if (registerInfoUtils.getRegisterInfo() != null) {
                    userId = registerInfoUtils.getRegisterInfo().getPageId();
                }
                if (userId > -1) {
                    StatHelper.INSTANCE.reportRegistrationLoginError(72, "x登录注册图标", 3, error, -1, userId);
                }
            }
        }
    }

    /**
     * Logs the launch as a LoginTypeAction JSON event. It then looks up the two channel managers
     * by key; either may be null, and each user of them checks for null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("login_type", 0);
        String msg = getIntent().getStringExtra("login_msg");
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        presenter.logEvent(JsonParserUtil.toJson(new LoginTypeAction("1", type, msg)));
        huaweiChannel = ChannelServiceProvider.INSTANCE.getChannelManager("huawei");
        rustoreChannel = ChannelServiceProvider.INSTANCE.getChannelManager("rustore");
    }

    /**
     * Releases dialogs, the timer, the throttle and the singleton helpers, and drops cached
     * channel references so no callback keeps this activity reachable through them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetLoginState();
        huaweiChannel = null;
        hmsCorePayCtrl = null;
        dismissFeedbackDialog();
        releaseLoginUtils();
    }

    /**
     * 处理 back事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so handleBack alone decides whether the activity
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Marks the SMS as sent for handleBack's page 7 rule, then starts the 60 second countdown.
     */
    @Override
    public void showSmsSent() {
        smsCodeSent = true;
        hideLoadingDialog();
        BellToast.showToast(getResources().getString(R.string.sms_code_sent));
        startCountdown();
    }

    /**
     * The toolbar's left button acts as back, and its right button closes the activity outright.
     */
    @Override
    public void setListener() {
        toolBar.setOnLeftImgBtnClickListener(this::handleBack);
        toolBar.setOnRightImgBtnClickListener(this::finish);
        languageButton.setOnClickListener(this::onLanguageClicked);
        backButton.setOnClickListener(this::onBackClicked);
    }

    /**
     * Chooses the first page. page_type defaults to 2, and loginFrom not equal to "language"
     * overrides it. Example: a record of -1 gives page 15; a record of 1 with no ticket gives 2; a
     * record of 1 with a ticket gives 8.
     */
    @Override
    public void setView() {
        if (getIntent() != null) {
            loginFrom = getIntent().getStringExtra("login_from");  //登录来源 （语言页或者未知）
            L.debug(TAG, "from:" + loginFrom);

            initialPageType = getIntent().getIntExtra("page_type", 2);

        }
        registrationRecord = Config.getInstance(BaseApp.gContext).getInt("REGISTRATION_EXIT", -1);
        // Config stores the ticket as LoginOutInfo JSON. Only its ticket field is kept, and any
        // parse exception or null bean clears it.
        registrationTicket = Config.getInstance(BaseApp.gContext).getString("REGISTRATION_TICK", "");
        if (!TextUtils.isEmpty(registrationTicket)) {
            try {
                AppEvent.LoginOutInfo bean = JsonParserUtil.fromJson(registrationTicket, AppEvent.LoginOutInfo.class);
                L.debug(TAG, "mTick:" + registrationTicket + " bean:" + bean);

                if (bean != null) {
                    registrationTicket = bean.getTicket();
                } else {
                    registrationTicket = null;
                }

            } catch (Exception e) {
                registrationTicket = null;
            }
        }

        if (registrationRecord != 1) {
            // Coming from the language page keeps whatever page_type the intent carried.
            if (!"language".equals(loginFrom)) { //false语言页 true非语言页
                initialPageType = 15;
            }
        } else {
            if (!"language".equals(loginFrom)) {
                if (TextUtils.isEmpty(registrationTicket)) {
                    initialPageType = 2;
                } else {
                    initialPageType = 8;
                }
            }
        }
        L.info(TAG, "mRegistrationRecord:" + registrationRecord + " mTick:" + registrationTicket + " mCurrentType:" + initialPageType + " from:" + loginFrom);
        switchPage(initialPageType, -1);
    }

    // 初始化 fragment
    @Override
    public void switchPage(int position, int backPage) {
        L.debug(TAG, "switchPage position:" + position + " previousType:" + backPage);
        this.backPage = backPage;
        toolBar.setTitle("");

        // previousPage is updated before the branches run, because they test it, for example 8 to
        // 2 and 2 to 9, to decide whether to open the feedback dialog.
        previousPage = currentPage;
        currentPage = position;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.page_enter,
                R.anim.page_exit
            );

        // Fragments are found by their tags, so a fragment added by an earlier switch is reused
        // instead of being added again.
        PhoneLoginFragment phoneFragment = (PhoneLoginFragment) fragmentManager.findFragmentByTag(PhoneLoginFragment.TAG);
        Fragment idFragment = fragmentManager.findFragmentByTag(IdLoginFragment.TAG);
        Fragment forgetPasswordFragment = fragmentManager.findFragmentByTag(ForgetPasswordFragment.TAG);
        Fragment resetFragment = (ResetPasswordFragment) fragmentManager.findFragmentByTag(ResetPasswordFragment.TAG);
        Fragment forgetPsdEntryFragment = (ForgetPwdEntryFragment) fragmentManager.findFragmentByTag("ForgetPswEntryFragment");
        Fragment quickLoginFragment = (QuickLoginFragment) fragmentManager.findFragmentByTag(QuickLoginFragment.companion.getTag());

        Fragment ageSexRegisterFragment = (AgeSexRegisterFragment) fragmentManager.findFragmentByTag(AgeSexRegisterFragment.companion.getTag());
        Fragment nationRegisterFragment = (NationRegisterFragment) fragmentManager.findFragmentByTag(NationRegisterFragment.companion.getTag());
        Fragment interestTagFragment = (InterestTagFragment) fragmentManager.findFragmentByTag(InterestTagFragment.companion.getTag());
        Fragment interestAnchorRegisterFragment = (InterestAnchorRegisterFragment) fragmentManager.findFragmentByTag(InterestAnchorRegisterFragment.companion.getTag());
        Fragment registerFragment = (RegisterFragment) fragmentManager.findFragmentByTag(RegisterFragment.companion.getTag());
        Fragment newLoginFragment = (NewLoginFragment) fragmentManager.findFragmentByTag(NewLoginFragment.Companion.getTag());

        if (idFragment != null && idFragment.isVisible()) {
            fragmentTransaction.hide(idFragment);
        }

        if (forgetPasswordFragment != null && forgetPasswordFragment.isVisible()) {
            fragmentTransaction.hide(forgetPasswordFragment);
        }

        if (phoneFragment != null && phoneFragment.isVisible()) {
            fragmentTransaction.hide(phoneFragment);
        }

        if (registerFragment != null && registerFragment.isVisible()) {
            fragmentTransaction.hide(registerFragment);
        }

        if (resetFragment != null && resetFragment.isVisible()) {
            fragmentTransaction.hide(resetFragment);
        }

        if (forgetPsdEntryFragment != null && forgetPsdEntryFragment.isVisible()) {
            fragmentTransaction.hide(forgetPsdEntryFragment);
        }

        if (quickLoginFragment != null && quickLoginFragment.isVisible()) {
            fragmentTransaction.hide(quickLoginFragment);
        }

        if (ageSexRegisterFragment != null && ageSexRegisterFragment.isVisible()) {
            fragmentTransaction.hide(ageSexRegisterFragment);
        }

        if (nationRegisterFragment != null && nationRegisterFragment.isVisible()) {
            fragmentTransaction.hide(nationRegisterFragment);
        }

        if (interestTagFragment != null && interestTagFragment.isVisible()) {
            fragmentTransaction.hide(interestTagFragment);
        }

        if (interestAnchorRegisterFragment != null && interestAnchorRegisterFragment.isVisible()) {
            fragmentTransaction.hide(interestAnchorRegisterFragment);
        }

        if (newLoginFragment != null && newLoginFragment.isVisible()) {
            fragmentTransaction.hide(newLoginFragment);
        }

        // Resets the toolbar and header to a hidden state, and each branch below turns on only the
        // widgets its page needs.
        toolBar.setBackgroundColor(getResources().getColor(R.color.login_toolbar_background));
        backButton.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        languageButton.setVisibility(View.GONE);
        toolBar.setLeftImageVisibility(View.GONE);

        if (position == 0 ||
            position == 2) {
            backButton.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(R.string.id_login_title));

            // Leaving the quick-login page 8 for id login opens the feedback dialog.
            if (previousPage == 8) {
                showFeedbackDialog();
            }

            if (idFragment == null) {
                idFragment = IdLoginFragment.newInstance(loginFrom);
                fragmentTransaction.add(R.id.login_fragment_container, idFragment, IdLoginFragment.TAG);
            }

            fragmentTransaction.show(idFragment);

            // 清空注册 ticket
            Config.getInstance(BaseApp.gContext).setString("REGISTRATION_TICK", "");
            registrationTicket = null;
        } else if (position == 7) {
            toolBar.setLeftImageVisibility(View.VISIBLE);
            if (phoneFragment == null) {
                phoneFragment = PhoneLoginFragment.newInstance();
                // Login mode is set both when the fragment is created and on every reuse, so it is
                // false each time page 7 is shown.
                phoneFragment.setLoginMode(false);
                fragmentTransaction.add(R.id.login_fragment_container, phoneFragment, PhoneLoginFragment.TAG);
            }

            phoneFragment.setLoginMode(false);
            fragmentTransaction.show(phoneFragment);
        } else if (position == 9) {
            toolBar.setLeftImageVisibility(View.VISIBLE);
            // Entering the register page also discards the stored ticket, and arriving from page 2
            // opens the feedback dialog.
            Config.getInstance(BaseApp.gContext).setString("REGISTRATION_TICK", "");
            registrationTicket = null;
            if (previousPage == 2) {
                showFeedbackDialog();
            }
            if (registerFragment == null) {
                registerFragment = RegisterFragment.companion.newInstance(loginFrom);
                fragmentTransaction.add(R.id.login_fragment_container, registerFragment, RegisterFragment.companion.getTag());
            }

            fragmentTransaction.show(registerFragment);
        } else if (position == 5) {
            if (resetFragment == null) {
                resetFragment = ResetPasswordFragment.newInstance();
                fragmentTransaction.add(R.id.login_fragment_container, resetFragment, ResetPasswordFragment.TAG);
            }

            fragmentTransaction.show(resetFragment);
        } else if (position == 4) {
            toolBar.setLeftImageVisibility(View.VISIBLE);
            if (forgetPsdEntryFragment == null) {
                forgetPsdEntryFragment = ForgetPwdEntryFragment.companion.newInstance();
                fragmentTransaction.add(R.id.login_fragment_container, forgetPsdEntryFragment, "ForgetPswEntryFragment");
            }

            fragmentTransaction.show(forgetPsdEntryFragment);
            toolBar.setTitle(ResUtils.getText(R.string.forget_password_title));
        } else if (position == 8) {
            backButton.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(R.string.quick_login_title));
            if (quickLoginFragment == null) {
                // Created with argument 0. Page 8 shows the quick-login title in the header rather
                // than on the toolbar.
                quickLoginFragment = QuickLoginFragment.companion.newInstance(0);
                fragmentTransaction.add(R.id.login_fragment_container, quickLoginFragment, QuickLoginFragment.companion.getTag());
            }

            fragmentTransaction.show(quickLoginFragment);
        } else if (position == 10) {
            showRegisterTitle();
            if (ageSexRegisterFragment == null) {
                ageSexRegisterFragment = AgeSexRegisterFragment.companion.newInstance(loginFrom);
                fragmentTransaction.add(R.id.login_fragment_container, ageSexRegisterFragment, AgeSexRegisterFragment.companion.getTag());
            }

            fragmentTransaction.show(ageSexRegisterFragment);
        } else if (position == 12) {
            showRegisterTitle();
            if (nationRegisterFragment == null) {
                nationRegisterFragment = NationRegisterFragment.companion.newInstance(loginFrom);
                fragmentTransaction.add(R.id.login_fragment_container, nationRegisterFragment, NationRegisterFragment.companion.getTag());
            }

            fragmentTransaction.show(nationRegisterFragment);
        } else if (position == 13) {
            // Page 13 uses the skip variant of the header, so the language button becomes the skip
            // action there.
            showLoginTitle();
            if (interestTagFragment == null) {
                interestTagFragment = InterestTagFragment.companion.newInstance(0);
                fragmentTransaction.add(R.id.login_fragment_container, interestTagFragment, InterestTagFragment.companion.getTag());
            }

            fragmentTransaction.show(interestTagFragment);
        } else if (position == 14) {
            if (interestAnchorRegisterFragment == null) {
                interestAnchorRegisterFragment = InterestAnchorRegisterFragment.companion.newInstance(0);
                fragmentTransaction.add(R.id.login_fragment_container, interestAnchorRegisterFragment, InterestAnchorRegisterFragment.companion.getTag());
            }

            fragmentTransaction.show(interestAnchorRegisterFragment);
        } else if (position == 15) {
            showRegisterTitle();
            if (newLoginFragment == null) {
                newLoginFragment = NewLoginFragment.Companion.newInstance();
                fragmentTransaction.add(R.id.login_fragment_container, newLoginFragment, NewLoginFragment.Companion.getTag());
            }

            fragmentTransaction.show(newLoginFragment);
        }

        // loginFrom is cleared after the first switch, so only fragments created on that switch
        // receive it, and later ones get null.
        loginFrom = null;//清空自选语言来源
        // commitAllowingStateLoss lets page switches triggered by async callbacks commit even
        // after onSaveInstanceState.
        fragmentTransaction.commitAllowingStateLoss();
        // Each page switch ends any SMS countdown, so the timer never outlives the page that
        // started it.
        stopCountdown();
    }

    /**
     * Broadcasts 0 even when no timer exists, so listeners return to the idle state.
     */
    @Override
    public void stopCountdown() {
        L.info(TAG, "stopCountDown");
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
            smsCountDownTimer = null;
        }
        CoreUtils.send(new LoginAction.OnSmsTimerUpdate(0));
    }
}
