/*
 * Extends MVVMBaseActivity's API-state callbacks with router injection, optional Core event-bus
 * registration and toast display of tip messages. Injection happens before super.onCreate.
 * Registration happens after super.onCreate and is undone in onDestroy. Overridable flags switch
 * both of these steps.
 */
package com.jaldavia.mobile.base.activity

import android.os.Bundle
import com.base.core.utils.BellToast
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.ui.mvvm.BaseViewModel
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.dalvenix.core.CoreUtils

abstract class BaseCommonActivity<VM : BaseViewModel<*>> : MVVMBaseActivity<VM>() {

    /**
     * Returns 0 here; the list activity overrides it with 100000.
     */
    protected open fun getEmptyApiCode(): Int {
        return 0;
    }

    override fun onLoading(apiCode: Int) {
        super.onLoading(apiCode)
    }

    override fun onLogin() {
        super.onLogin()
    }

    override fun onSuccess(apiCode: Int) {
        super.onSuccess(apiCode)
    }

    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
            // The base callback runs first, then the message shows as a toast unless a subclass
            // overrides showTip.
            showTip(apiCode, msg)
    }

    override fun onError(apiCode: Int, msg: String) {
        super.onError(apiCode, msg)
    }

    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
    }

    protected open fun showTip(apiCode: Int, msg: String) {
        BellToast.showToast(msg)
    }

         override fun onCreate(savedInstanceState: Bundle?) {
             // Injection runs before super.onCreate, so injected fields already hold their values
             // when the base set-up runs.
             if (isRouterEnabled()) {
                 RouterManager.injectObject(this);
             }
             super.onCreate(savedInstanceState)
                 if (shouldRegisterCore()) {
                     CoreUtils.register(this)
                 }
         }

         override fun onDestroy() {
             super.onDestroy()
             // This reads the same flag as onCreate, so registering and unregistering only match
             // if the subclass returns the same value both times.
             if (shouldRegisterCore()) {
                 CoreUtils.unregister(this)
             }
         }

         /**
          * 是否启用路由
          */
         protected open fun isRouterEnabled(): Boolean {
             return true
         }

         /**
          * 是否注册Core事件总线
          */
         protected open fun shouldRegisterCore(): Boolean {
             return false
         }
}
