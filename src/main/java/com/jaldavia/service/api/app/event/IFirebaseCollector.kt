package com.jaldavia.service.api.app.event

import android.os.Bundle

/**
 * Contract for event logging. Events go in by name alone or with a Bundle of parameters.
 */
interface IFirebaseCollector {
    /**
     * 记录应用打开
     */
    fun logAppOpen()

    /**
     * 记录用户登录类型
     * @param loginType 登录类型
     */
    fun logLoginType(loginType: String)

    /**
     * 记录事件
     * @param event 事件名称
     */
    fun logEvent(event: String)

    /**
     * 记录带参数的事件
     * @param event 事件名称
     * @param bundle 事件参数
     */
    fun logEventWithBundle(event: String, bundle: Bundle)

    /**
     * 设置 ID 回调
     * @param block 回调
     */
    fun setInstanceIdListener(block: (String?) -> Unit)

    /**
     * 记录用户登出
     */
    fun logLogout()

    /**
     * 记录用户注册
     */
    fun logRegister()

    /**
     * 记录登录成功
     */
    fun logLoginSuccess()
}
