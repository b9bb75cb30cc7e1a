/*
 * Callbacks through which the phone-binding presenter passes captcha results, a chosen country
 * code and SMS countdown ticks to its view.
 */
package com.jaldavia.user.setting.phone.bind;

import com.jaldavia.mobile.ui.web.WebCaptcha;

public interface IPhoneBindView {
    void onCaptchaResult(WebCaptcha captcha);
    void setCountryCode(String countryCode);
    void updateCountdown(int remain);
}
