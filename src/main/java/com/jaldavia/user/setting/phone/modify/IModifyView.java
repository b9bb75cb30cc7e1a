package com.jaldavia.user.setting.phone.modify;

import com.jaldavia.mobile.ui.web.WebCaptcha;

import java.util.List;

/**
 * All four callbacks are driven by EventBus handlers on the main thread. A countdown of 0 means
 * sending is allowed again.
 */
public interface IModifyView
{
    /**
     * 设置所在国家
     *
     * @param countryName 所在国家名称
     */
    void setCountryCode(String countryName);

    /**
     * 短信倒计时更新
     *
     * @param counter 当前倒计时
     */
    void updateSmsCountdown(int counter);

    /**
     * 验证码校验通过
     *
     * @param webCaptcha 验证码对象
     */
    void onCaptchaVerified(WebCaptcha webCaptcha);

    /**
     * 短信获取方式记录
     *
     * @param canChoose 是否可以选择短信获取方式
     * @param support   短信获取方式
     */
    void onSmsTypesFetched(boolean canChoose, List<Integer> support);

}
