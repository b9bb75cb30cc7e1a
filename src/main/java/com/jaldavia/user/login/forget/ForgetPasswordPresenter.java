/*
 * Links the forgot-password view to app services and the event bus. checkSmsCode and
 * requestSmsCode forward to the login control obtained through SC, and logEvent sends a log entry
 * under a fixed key. Three main-thread @Subscribe handlers pass captcha results, country
 * selections and SMS timer ticks to the view, each returning early when no view is attached.
 */
package com.jaldavia.user.login.forget;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.user.login.LoginAction;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记密码
 */
public class ForgetPasswordPresenter extends BasePresenter<IForgetPasswordView> {

    public void checkSmsCode(String phone, String countryCode, String code) {
        SC.get(IUserService.class).getMgr().getLoginCtrl().checkSmsCode(phone, countryCode,code);
    }

    public void logEvent(String value) {
        // Every call uses the same fixed key; only the JSON value differs by caller.
        SC.get(IAppSvr.class).getLogCtrl().logEvents("100001", value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaptchaSuccess(CommonAction.OnCaptchaSuccess action) {
        // The view can be null once detached; events that arrive then are dropped.
        if (getView() == null) {
            return;
        }
        getView().onCaptchaSuccess(action.getCaptcha());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountrySelected(LoginAction.OnCountrySelected action) {
        if (getView() == null) {
            return;
        }
        getView().setCountryCode(action.getCountryCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsTimerUpdate(LoginAction.OnSmsTimerUpdate action) {
        if (getView() == null) {
            return;
        }
        getView().updateCountdown(action.getSeconds());
    }

    public void requestSmsCode(String phone, String countryCode, String randStr, String ticket, int codeType) {
        // Adds the fixed values 35 and 2 to the caller's arguments; codeType comes from the
        // fragment, which passes 1.
        SC.get(IUserService.class).getMgr().getLoginCtrl().requestSmsCode(phone, countryCode, 35, randStr, ticket, codeType, 2);
    }
}
