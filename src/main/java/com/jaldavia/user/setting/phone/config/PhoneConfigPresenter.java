/*
 * Presenter for the phone configuration screen. checkSmsCode, checkSmsSupportTypes and
 * requestSmsCode forward to the login controller reached through SC.get(IUserService.class). Three
 * main-thread event subscriptions pass captcha success, supported SMS types and timer ticks to the
 * attached view, and each drops its event when no view is attached.
 */
package com.jaldavia.user.setting.phone.config;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.user.login.LoginAction;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneConfigPresenter extends BasePresenter<IConfigView> {

    public void checkSmsCode(String number, String areaCode, String smsCode) {
        // Passes the number, area code and code, plus a fixed true as the fourth argument.
        SC.get(IUserService.class).getMgr().getLoginCtrl().checkSmsCode(number, areaCode, smsCode, true);
    }

    public void checkSmsSupportTypes(int type) {
        SC.get(IUserService.class).getMgr().getLoginCtrl().querySmsSupportTypes(type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaptchaSuccess(CommonAction.OnCaptchaSuccess event) {
        if (getView() != null) {
            getView().onCaptchaResult(event.getCaptcha());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsSupportTypesFetch(UserEvent.OnSmsSupportTypesFetch event) {
        if (getView() != null) {
            getView().updateSmsSupportTypes(event.isSupported(), event.getTypes());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsTimerUpdate(LoginAction.OnSmsTimerUpdate action) {
        if (getView() == null) {
            return;
        }
        getView().updateCountdown(action.getSeconds());
    }

    public void requestSmsCode(String phone, String countryCode, String randStr, String ticket, int smsType, int scene) {
        // Adds the fixed values 28 and true among the caller's values; smsType and scene pass
        // through, and the fragment always sends scene 9.
        SC.get(IUserService.class).getMgr().getLoginCtrl().requestVerifySmsCode(phone, countryCode, 28, randStr, ticket, true, smsType, scene);
    }
}
