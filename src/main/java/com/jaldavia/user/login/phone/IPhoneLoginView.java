package com.jaldavia.user.login.phone;

import com.jaldavia.mobile.ui.web.WebCaptcha;

/**
 * 手机号登陆层
 */
public interface IPhoneLoginView {

    /**
     * 手机号登陆或注册失败回调
     *
     * @param errorMessage 错误信息
     */
    void showLoginError(String errorMessage);

    /**
     * 倒计时时间
     *
     * @param time 倒计时时间
     */
    void updateSmsCountdown(int time);

    /**
     * 重置密码成功
     */
    void onPasswordResetSuccess();

    /**
     * 选择国家代码回调
     *
     * @param countryCode 国家代码
     */
    void setCountryCode(String countryCode);

    /**
     * 图形验证码验证结果回调
     *
     * @param webCaptcha 验证结果
     */
    void onCaptchaVerified(WebCaptcha webCaptcha);

}
