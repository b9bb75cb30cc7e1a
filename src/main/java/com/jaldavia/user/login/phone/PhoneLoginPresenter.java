/*
 * Connects the phone login view to the user and app services: its methods pass the view's requests
 * to the login controller or the log controller, and its bus handlers send results back to the
 * attached view. Each handler first checks that a view is attached, so events that arrive after
 * detach are dropped.
 */
package com.jaldavia.user.login.phone;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.user.login.LoginAction;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneLoginPresenter extends BasePresenter<IPhoneLoginView> {

    public void requestSmsCode(String phone, String code, int type, String random,
                               String ticket, int pageType, int loginType) {
        SC.get(IUserService.class).getMgr().getLoginCtrl()
                .requestSmsCode(phone, code, type, random, ticket,pageType,loginType);
    }

    public void logEvent(String event) {
        // Every event goes under the same fixed key, with the caller's JSON as the payload.
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100001", event);
    }


    public void resetPwd(String phone, String code, String verifyCode, String newPwd) {
        SC.get(IUserService.class).getMgr().getLoginCtrl().resetPassword(phone, code, verifyCode, newPwd);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaptchaSuccess(CommonAction.OnCaptchaSuccess event) {
        if (getView() != null) {
            getView().onCaptchaVerified(event.getCaptcha());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsTimerUpdate(LoginAction.OnSmsTimerUpdate event) {
        if (getView() == null) return;
        getView().updateSmsCountdown(event.getSeconds());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountrySelected(LoginAction.OnCountrySelected event) {
        if (getView() == null) return;
        getView().setCountryCode(event.getCountryCode());
    }

    /**
     * Only failures marked as needing verification reach the view; any other failure is ignored
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPasswordLimit(UserEvent.OnLoginFailed event) {
        if (getView() == null) return;
        if (event.isNeedVerify()){
            getView().showLoginError(event.getErrorMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetPwdSuccess(UserEvent.OnSetPwdSuccess event) {
        if (getView() == null) return;
        getView().onPasswordResetSuccess();
    }
}
