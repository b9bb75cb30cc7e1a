/*
 * Presenter for phone binding. Its two request methods forward to the login controller reached
 * through SC.get(IUserService.class). Its three main-thread event subscriptions pass captcha
 * success, country selection and SMS timer ticks to the attached view, and each drops its event
 * when no view is attached.
 */
package com.jaldavia.user.setting.phone.bind;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.user.login.LoginAction;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneBindPresenter extends BasePresenter<IPhoneBindView> {
    public void bindPhone(String phone, String phoneCode, String smsCode) {
        // Only fires the request and returns nothing, so no result comes back to the caller here.
        SC.get(IUserService.class).getMgr().getLoginCtrl().bindPhone(phone, phoneCode, smsCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaptchaSuccess(CommonAction.OnCaptchaSuccess event) {
        if (getView() != null) {
            getView().onCaptchaResult(event.getCaptcha());
        }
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

    public void requestSmsCode(String phone, String countryCode, String randStr, String ticket, int type) {
        // Passes the caller's values through and adds the fixed values 28 and 6 around them; the
        // configuration presenter uses 9 as its scene instead.
        SC.get(IUserService.class).getMgr().getLoginCtrl().requestSmsCode(phone, countryCode, 28, randStr, ticket, type, 6);
    }
}
