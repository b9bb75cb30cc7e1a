package com.base.core.im.login;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * <p> im 登录核心类型 </p>
 * Activity直接调用，登录失败等操作由回调的方式通知Activity.
 */
public interface IIMLoginCore extends IBaseCore {

    /**
     * 登录im
     *
     * @param account 云信ID
     * @param token   云信Token
     */
    void login(final String account, String token);

    /**
     * 登出im
     */
    void logout();

    /**
     * 注册登录事件
     *
     * @param register true:注册 false:不注册
     */
    void registerAuthServiceObserver(boolean register);
}
