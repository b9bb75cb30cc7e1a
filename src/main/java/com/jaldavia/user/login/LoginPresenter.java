/*
 * Runs the login screen's logic. Each do...Login method hands credentials to the login control
 * taken from the user service; when registering, it also passes a UserInfo built from the saved
 * registration form. Results arrive as EventBus events on the main thread. The handlers move the
 * view between loading, profile setup, registration, main page and room entry, and report
 * statistics and attribution data. The login control is resolved lazily and cached in mLoginCtrl,
 * and every handler drops its event when no view is attached.
 */
package com.jaldavia.user.login;

import android.text.TextUtils;

import com.base.core.auth.OldLoginEvent;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.adjust.AdjustUtil;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.GoogleTokenId;
import com.jaldavia.service.api.user.login.ILoginCtrl;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.user.R;
import com.jaldavia.user.login.register.RegisterInfoBean;
import com.jaldavia.user.login.register.RegisterInfoUtils;
import com.dalvenix.core.log.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter extends BasePresenter<ILoginView> {
    private static final String TAG = "LoginPresenter";

    /**
     * Cached login control. It stays null while IUserService is unavailable, which is why each
     * login method checks it again.
     */
    private ILoginCtrl mLoginCtrl;

    public LoginPresenter() {
        initLoginCtrl();

    }

    /**
     * Resolves the control only while the field is null. If the user service is not available yet,
     * the field stays null and a later call tries again.
     */
    private void initLoginCtrl() {
        if (mLoginCtrl == null) {
            if (SC.getService(IUserService.class) != null) {
                mLoginCtrl = SC.getService(IUserService.class).getMgr().getLoginCtrl();
            }
        }
    }

    /**
     * While the control is null, this call only tries to resolve it and sends nothing; the login
     * runs on a later call. Quick sign-up, password, Google and VK login follow the same pattern.
     */
    public void doThirdCommonLogin(String id, boolean isRegister, int loginType, String wxToken) {
        if (mLoginCtrl == null) {
            initLoginCtrl();
        } else {
            mLoginCtrl.loginByThirdParty(id, isRegister, loginType, wxToken, buildRegisterUserInfo());
        }
    }

    public void doHMSCoreLogin(String code, boolean isRegister) {
        if (mLoginCtrl == null) {
            initLoginCtrl();
        }
        // Unlike the other login methods, this one resolves the control and carries on in the same
        // call. It returns only if the control or the service is still missing.
        IUserService userService = SC.getService(IUserService.class);
        if (mLoginCtrl == null || userService == null) {
            return;
        }
        // The HMS Core info is read from the service, not from the cached control. Without stored
        // info, the code goes to prepareHmsLogin. With stored info, only a non-empty code triggers
        // loginByHms.
        if (userService.getMgr().getLoginCtrl().getHmsCoreInfo() == null) {
            mLoginCtrl.prepareHmsLogin(code);
        } else {

            L.info(TAG, "HMS Core doHMSCoreLogin: hasCode=" + !TextUtils.isEmpty(code));
            if (!TextUtils.isEmpty(code)) {
                mLoginCtrl.loginByHms(code, isRegister, buildRegisterUserInfo());
            }
        }
    }


    public void doQuickSignUp(String name) {
        if (mLoginCtrl == null) {
            initLoginCtrl();
        } else {
            mLoginCtrl.quickSignUp(name, buildRegisterUserInfo());
        }
    }

    public void doIdLogin(String userId, String password, int loginType) {
        if (mLoginCtrl == null) {
            initLoginCtrl();
        } else {
            mLoginCtrl.loginByPassword(userId, password, loginType);
        }
    }

    public void doGoogleLogin(String tokenId, boolean isRegister) {
        if (mLoginCtrl == null) {
            initLoginCtrl();
        } else {
            mLoginCtrl.loginByGoogle(tokenId, isRegister, buildRegisterUserInfo());
        }
    }

    /**
     * Logs a fixed event id with the user id, and silently skips it when the app service is
     * absent.
     */
    public void logEvent(String userId) {
        IAppSvr service = SC.getService(IAppSvr.class);
        if (service != null) {
            service.getLogCtrl().logEvents("100001", userId);
        }
    }

    /**
     * Only triggers the device query; this class does not handle its result.
     */
    public void geLoginDevice() {
        if (SC.getService(IAppSvr.class) != null) {
            SC.getService(IAppSvr.class).getConfigCtrl().queryLoginDevice();
        }
    }

    /**
     * Acts only when a user is logged in (uid above zero). It logs out first, then tears down the
     * socket.
     */
    public void reset() {
        if (SC.getService(IUserService.class).getProfile().getUserInfo().getUid() > 0) {
            L.info(TAG, "reset");
            SC.getService(IUserService.class).getMgr().logout(false);
            SC.getService(IConnectSvr.class).destroySocket();
        }
    }

    public void doVKLogin(String tokenId, boolean isRegister) {
        if (mLoginCtrl == null) {
            initLoginCtrl();
        } else {
            mLoginCtrl.loginByVk(tokenId, isRegister, buildRegisterUserInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripartiteRegister(UserEvent.OnTripartiteRegister event) {
        if (getView() == null) {
            return;
        }
        int loginType = event.getPlatform();
        if (event.isNewUser()) {
            if (RegisterInfoUtils.INSTANCE.getRegisterInfo() != null) {
                //记录token
                if (loginType == 4)
                    RegisterInfoUtils.INSTANCE.getRegisterInfo().setGoogleIdToken(event.getAccessToken());
                else if (loginType == 8) {
                    RegisterInfoUtils.INSTANCE.getRegisterInfo().setTiktokAuthorizationCode(event.getAccessToken());
                    RegisterInfoUtils.INSTANCE.getRegisterInfo().setTiktokCodeVerifier(event.getOpenId());
                } else if (loginType == 10) {
                    RegisterInfoUtils.INSTANCE.getRegisterInfo().setTwitterAuthorizationCode(event.getAccessToken());
                }
            }
            getView().hideLoadingDialog();
            getView().showRegisterComplete();
        }
        L.debug(TAG, "loginType:" + loginType);
        // Each platform branch follows the same pattern. The page id comes from the registration
        // info, or -1 when there is none, and a report is sent only when it is zero or more. A
        // bound account reports success with 1 for a new user and 2 otherwise; an unbound one
        // reports an error with the event's email and code. Other platform values report nothing.
        if (loginType == 6) {
            int pageId = RegisterInfoUtils.INSTANCE.getRegisterInfo() != null ? RegisterInfoUtils.INSTANCE.getRegisterInfo().getPageId() : -1;
            if (pageId > -1) {
                if (event.isBound()) {
                    StatHelper.INSTANCE.reportRegistrationSuccess(40, "huawei登录注册图标", 4, pageId, event.isNewUser() ? 1 : 2);
                } else {
                    StatHelper.INSTANCE.reportRegistrationLoginError(40, "huawei登录注册图标", 3, event.getEmail(), event.getCode(), pageId);
                }
            }
        } else if (loginType == 4) {
            int pageId = RegisterInfoUtils.INSTANCE.getRegisterInfo() != null ? RegisterInfoUtils.INSTANCE.getRegisterInfo().getPageId() : -1;
            if (pageId > -1) {
                if (event.isBound()) {
                    StatHelper.INSTANCE.reportRegistrationSuccess(8, "google登录注册图标", 4, pageId, event.isNewUser() ? 1 : 2);
                } else {
                    // Joins the email (empty when null) with the nickname field under a
                    // googleToken label. For example, a null email and nickname "n1" give "
                    // googleToken:n1" with a leading space.
                    String extraLog = event.getEmail() == null ? "" : event.getEmail();
                    if (event.getNickname() != null)
                        extraLog += (" googleToken:" + event.getNickname());
                    StatHelper.INSTANCE.reportRegistrationLoginError(8, "google登录注册图标", 3, extraLog, event.getCode(), pageId);
                }
            }
        } else if (loginType == 7) {
            int pageId = RegisterInfoUtils.INSTANCE.getRegisterInfo() != null ? RegisterInfoUtils.INSTANCE.getRegisterInfo().getPageId() : -1;
            if (pageId > -1) {
                if (event.isBound()) {
                    StatHelper.INSTANCE.reportRegistrationSuccess(41, "vk登录注册图标", 4, pageId, event.isNewUser() ? 1 : 2);
                } else {
                    StatHelper.INSTANCE.reportRegistrationLoginError(41, "vk登录注册图标", 3, event.getEmail(), event.getCode(), pageId);
                }
            }
        } else if (loginType == 8) {
            int pageId = RegisterInfoUtils.INSTANCE.getRegisterInfo() != null ? RegisterInfoUtils.INSTANCE.getRegisterInfo().getPageId() : -1;
            if (pageId > -1) {
                if (event.isBound()) {
                    StatHelper.INSTANCE.reportRegistrationSuccess(71, "tiktok登录注册图标", 4, pageId, event.isNewUser() ? 1 : 2);
                } else {
                    StatHelper.INSTANCE.reportRegistrationLoginError(71, "tiktok登录注册图标", 3, event.getEmail(), event.getCode(), pageId);
                }
            }
        } else if (loginType == 10) {
            int pageId = RegisterInfoUtils.INSTANCE.getRegisterInfo() != null ? RegisterInfoUtils.INSTANCE.getRegisterInfo().getPageId() : -1;
            if (pageId > -1) {
                if (event.isBound()) {
                    StatHelper.INSTANCE.reportRegistrationSuccess(72, "x登录注册图标", 4, pageId, event.isNewUser() ? 1 : 2);
                } else {
                    StatHelper.INSTANCE.reportRegistrationLoginError(72, "x登录注册图标", 3, event.getEmail(), event.getCode(), pageId);
                }
            }
        } else if (loginType == 9) {
            int pageId = RegisterInfoUtils.INSTANCE.getRegisterInfo() != null ? RegisterInfoUtils.INSTANCE.getRegisterInfo().getPageId() : -1;
            if (pageId > -1) {
                if (event.isBound()) {
                    StatHelper.INSTANCE.reportRegistrationSuccess(73, "snapchat登录注册图标", 4, pageId, event.isNewUser() ? 1 : 2);
                } else {
                    StatHelper.INSTANCE.reportRegistrationLoginError(73, "snapchat登录注册图标", 3, event.getEmail(), event.getCode(), pageId);
                }
            }
        }
    }

    /**
     * Returns the page id of the saved registration info, or 1 when none is saved. Unlike the -1
     * default above, Google token errors are therefore always reported.
     */
    private int getRegisterType() {
        return RegisterInfoUtils.INSTANCE.getRegisterInfo() != null ?
                RegisterInfoUtils.INSTANCE.getRegisterInfo().getPageId() : 1;
    }

    /**
     * Returns null unless the view reports login type 13, so only that flow sends profile data
     * with a login. For type 13 the UserInfo is empty when no registration info is saved;
     * otherwise it carries each non-null field, and gender is copied only when above zero.
     */
    private UserInfo buildRegisterUserInfo() {
        //注册
        UserInfo info = null;
        if (getView() != null && getView().getLoginType() == 13) {
            RegisterInfoBean infoBean = RegisterInfoUtils.INSTANCE.getRegisterInfo();
            info = new UserInfo();
            if (infoBean != null) {
                if (infoBean.getSex() != null && infoBean.getSex() > 0)
                    info.setGender(infoBean.getSex());
                if (infoBean.getNickName() != null)
                    info.setNick(infoBean.getNickName());
                if (infoBean.getShortName() != null)
                    info.setRegion(infoBean.getShortName());
                if (infoBean.getAvatar() != null)
                    info.setAvatar(infoBean.getAvatar());
                if (infoBean.getBirthday() != null) {
                    // The birthday must be in yyyy-MM-dd form. It is stored as epoch milliseconds
                    // at midnight in the device's default time zone. An unparseable value is
                    // printed, and birth stays unset.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date date = simpleDateFormat.parse(infoBean.getBirthday());
                        if (date != null)
                            info.setBirth(date.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return info;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthSmsDeviceSuccess(UserEvent.OnAuthSmsDeviceSuccess success) {
        if (getView() == null) {
            return;
        }
        getView().showAuthSmsDeviceSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSmsSuccess(UserEvent.OnGetSmsSuccess success) {
        if (getView() == null) {
            return;
        }
        getView().showSmsSent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginCommonFailed(UserEvent.OnLoginFailed success) {
        if (getView() == null) {
            return;
        }
        // The third argument is true when the event needs no verification; the error message goes
        // first and the error detail last.
        int codeType = success.getErrorCode();
        getView().showLoginFailed(success.getErrorMessage(), codeType, !success.isNeedVerify(), success.getErrorDetail());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneSuccess(UserEvent.OnBindPhoneSuccess success) {
        if (getView() == null) {
            return;
        }
        getView().showBindPhoneSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(UserEvent.OnLoginSuccess event) {
        if (getView() == null) {
            return;
        }
        if (getView().getLoginType() == 13) {
            getView().showSetupProfile();
            handleRegisterDialog();
        } else {
            getView().showMainPage();
        }
        StatHelper.INSTANCE.reportDeviceInfo();
        StatHelper.INSTANCE.reportAccLogin();

        // Only user type 2 reports the campaign and logs the Firebase register event.
        if (event.getUserType() == 2) {
            AdjustUtil.INSTANCE.reportUserCampaign();
            SC.getService(IAppSvr.class).getFirebaseCollector().logRegister();
        }
        reportAdjustAccount();
    }

    /**
     * Sets the attribution callback parameters: the stat id only when present, and the account id
     * as the current profile uid written as a decimal string.
     */
    private void reportAdjustAccount() {
        String statId = StatHelper.INSTANCE.getStatId();
        if (statId != null) {
            AdjustUtil.INSTANCE.addGlobalCallbackParameter("ta_distinct_id", statId);
        }
        AdjustUtil.INSTANCE.addGlobalCallbackParameter("ta_account_id", SC.getService(IUserService.class).getProfile().getUserInfo().getUid() + "");
    }

    /**
     * Reads the login type again: type 13 shows the registration view, and any other type just
     * hides the loading dialog.
     */
    private void handleRegisterDialog() {
        if (getView() == null) {
            return;
        }
        if (getView().getLoginType() == 13) {
            getView().showRegisterView();
        } else {
            getView().hideLoadingDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedChangeDevice(UserEvent.OnNeedChangeDevice event) {
        if (getView() == null) {
            return;
        }
        getView().showChangeDevice(event.getDeviceId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchPage(LoginAction.OnSwitchPage event) {
        if (getView() == null) {
            return;
        }
        getView().switchPage(event.getPageIndex(), event.getSwitchType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInfoSuccess(UserEvent.OnGetUserInfoSuccess event) {
        L.debug(TAG, "onGetInfoSuccess");
        if (getView() == null) {
            return;
        }
        L.debug(TAG, "==onGetInfoSuccess=");
        if (event != null) {
            L.debug(TAG, "==onGetInfoSuccess=getScene:" + event.getNickname());

            if ("1".equals(event.getNickname())) {
                getView().showSetupProfile();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoFailed(UserEvent.OnUpdateUserInfoFailed failed) {
        L.debug(TAG, "onGetInfoSuccess");
        if (getView() == null) {
            return;
        }
        getView().hideLoadingDialog();
        getView().showSetupProfile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInfoFail(UserEvent.OnGetUserInfoFail event) {
        L.debug(TAG, "onGetInfoFail");
        if (getView() == null) {
            return;
        }
        getView().hideLoadingDialog();
        if (event != null) {
            if ("1".equals(event.getErrorDetail())) {
                getView().showSetupProfile();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissDialog(LoginAction.OnDismissDialog event) {
        if (getView() == null) {
            return;
        }
        getView().hideLoadingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDialog(LoginAction.OnShowDialog event) {
        if (getView() == null) {
            return;
        }
        getView().showLoadingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHmsCoreAction(UserEvent.OnHmsCoreEvent event) {
        if (getView() == null) {
            return;
        }
        getView().hanleHmsCoreEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopCountdown(LoginAction.OnStopCountdown event) {
        if (getView() == null) {
            return;
        }
        getView().stopCountdown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoogleTokenId(GoogleTokenId googleTokenId) {
        if (getView() == null) {
            return;
        }
        if (googleTokenId.getType() == 1) {
            if (googleTokenId.isSuccess()) {
                getView().showLoadingDialog();
                doGoogleLogin(googleTokenId.getTokenId(), getView().isAgreementChecked());
            } else {
                String errorMsg = googleTokenId.getErrMsg();
                BellToast.showToast(TextUtils.isEmpty(errorMsg) ? ResUtils.getString(R.string.login_failed) : errorMsg);
                StatHelper.INSTANCE.reportRegistrationLoginError(8, "google登录注册图标", 3, googleTokenId.getErrMsg(), -1, getRegisterType());
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyLoginFailed(OldLoginEvent.OnKeyLoginFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showKeyLoginError(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginAction.OnLogin event) {
        if (getView() == null) {
            return;
        }
        getView().showLoginState(event.getLoginType(), event.getCode(), event.getPhone(), event.getPassword(), event.getToken());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRecommendRoomSuccess(RoomEvent.OnGetRecommendRoomTypeSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().hideLoadingDialog();
        int roomType = -1;
        long roomId = -1;
        String scheme = null;
        String enterScene = null;
        if (event != null) {
            if (event.isSelected() && event.getRecommendRoom() != null) {
                roomType = event.getRecommendRoom().getRoomType();
                roomId = event.getRecommendRoom().getRoomId();
                scheme = event.getRecommendRoom().getScheme();
                enterScene = event.getRecommendRoom().getEnterScene();
            } else {
                BellToast.showToast(event.getTag());
            }
        }
        getView().enterRoom(roomType, roomId, scheme, enterScene);
    }
}
