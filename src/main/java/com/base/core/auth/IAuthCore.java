package com.base.core.auth;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface IAuthCore extends IBaseCore {
    /**
     * 获取用户的uid
     *
     * @return uid
     */
    long getCurrentUid();

    /**
     * 获取当前票据
     *
     * @return ticket
     */
    String getTicket();

    /**
     * 判断是否登录
     *
     * @return true is login
     */
    boolean isLogin();

    /**
     * 登出
     */
    void logout();

    /**
     * Replaces the current account; the implementation also persists it through DemoCache.
     */
    void setAccountInfo(AccountInfo info);
}
