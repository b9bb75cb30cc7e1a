/*
 * Fragment base that stores the attaching Activity as mContext and can register itself with
 * CoreUtils for events between onCreate and onDestroy. It turns onTip messages into toasts through
 * an overridable showToast.
 */
package com.jaldavia.mobile.base.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.base.core.utils.BellToast
import com.jaldavia.ui.mvvm.BaseViewModel
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.dalvenix.core.CoreUtils

/**
 * 基类fragment
 */
abstract class BaseCommonFragment<VM : BaseViewModel<*>> : MVVMBaseFragment<VM>() {

    protected lateinit var mContext: Context
        private set


    /**
     * Both onCreate and onDestroy read this, so an override must return the same value each time,
     * or registration and unregistration will not pair up.
     */
    protected open fun isEventBusEnabled(): Boolean {
        return false
    }


    protected fun sendEvent(event: Any) {
        CoreUtils.send(event)
    }


    protected open fun showToast(apiCode: Int, msg: String) {
        BellToast.showToast(msg)
    }


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isEventBusEnabled()) {
            CoreUtils.register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isEventBusEnabled()) {
            CoreUtils.unregister(this)
        }
    }


    override fun onError(apiCode: Int, msg: String) {
        super.onError(apiCode, msg)
    }


    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        // The default toast ignores apiCode, but overrides of showToast receive it and can act on
        // it.
        showToast(apiCode, msg)
    }

}
