/*
 * Contract each channel SDK adapter implements: setup, an availability check, an optional payment
 * controller, and login and logout that report through optional callbacks.
 */
package com.base.core.channel

import androidx.appcompat.app.AppCompatActivity
import com.base.core.BaseAction

interface ChannelCoreManager {
    fun init(action: BaseAction? = null)
    fun isMobileServicesAvailable(): Boolean
    fun autoInit(): Boolean
    fun payCtrl(): ChannelPayCtrl?
    fun login(activity: AppCompatActivity, success: ((Any?) -> Unit)? = null, failed: ((String?, Int?) -> Unit)? = null)
    /**
     * 登出
     */
    fun logout(success: (() -> Unit)? = null, failed: (() -> Unit)? = null)
}
