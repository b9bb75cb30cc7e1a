/*
 * Callbacks the presenter drives from bus events: captcha results, country selection and countdown
 * ticks.
 */
package com.jaldavia.user.login.forget;

import com.jaldavia.mobile.ui.web.WebCaptcha;

/**
 * 忘记密码
 */
public interface IForgetPasswordView {
    void onCaptchaSuccess(WebCaptcha captcha);

    void setCountryCode(String code);

    void updateCountdown(int seconds);
}
