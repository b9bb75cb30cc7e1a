/*
 * Callbacks through which the phone-configuration presenter passes supported SMS types, captcha
 * results and countdown ticks to its view.
 */
package com.jaldavia.user.setting.phone.config;

import com.jaldavia.mobile.ui.web.WebCaptcha;

import java.util.List;

public interface IConfigView {
    void updateSmsSupportTypes(boolean supported, List<Integer> types);
    void onCaptchaResult(WebCaptcha captcha);
    void updateCountdown(int remain);
}
