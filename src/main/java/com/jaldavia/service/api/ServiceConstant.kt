package com.jaldavia.service.api

import androidx.annotation.StringRes
import com.base.core.BaseApp

/**
 * The texts the services hand to the bus and to toasts when a request fails or succeeds.
 */
object ServiceConstant {

    @JvmStatic
    fun getString(@StringRes resId: Int): String = BaseApp.getContext().getString(resId)

    @JvmStatic
    fun getString2(@StringRes resId: Int): String = getString(resId)

    @JvmStatic
    fun getHint(): String = getString(R.string.hint)

    @JvmStatic
    fun getTitle(): String = getString(R.string.title)

    @JvmStatic
    fun getSubtitle(): String = getString(R.string.subtitle)

    @JvmStatic
    fun getSysMsg(): String = getString(R.string.sys_msg)

    @JvmStatic
    fun getErrorMessage(): String = getString(R.string.error_message)

    @JvmStatic
    fun getNetErrorMessage(): String = getString(R.string.network_error)
}
