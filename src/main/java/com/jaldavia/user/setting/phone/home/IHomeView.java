/*
 * Callbacks through which the phone home presenter reports the identity-check result and asks the
 * view to redisplay the mobile.
 */
package com.jaldavia.user.setting.phone.home;

import com.jaldavia.service.api.user.bean.MobileLack;

public interface IHomeView
{

    /**
     * 当前不满足检测，跳入下一页
     *
     */
    void onNoMobileLack();

    /**
     * 当前需要检测短信
     *
     * @param lackMobile 检测所需信息
     */
    void onMobileLackFound(MobileLack lackMobile);

    void showMobile();

}
