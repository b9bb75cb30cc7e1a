/*
 * Runs a ticket-based auto-login and routes its outcome to the login screen through CoreUtils
 * events. The public autoLogin ignores repeat calls while isLoading is set, shows a dialog, and
 * waits for a callback with default parameters before the private overload sends the request. On
 * success the returned account goes to the login controller, and hasNewUser sets isLoginEnabled.
 * On a failed response or a thrown error, the code dismisses the dialog, may show a toast and
 * sends OnSwitchPage(2). Both outcomes clear isLoading, so another attempt becomes possible.
 */
package com.jaldavia.user.login.quicklogin

import android.text.TextUtils
import com.base.core.ParamUtil
import com.base.core.utils.BellToast
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.service.api.user.bean.AutoLoginReq
import com.jaldavia.service.api.user.login.UserAccount
import com.jaldavia.user.login.LoginAction
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L

class QuickLoginViewModel : CommonViewModel() {

    /**
     * Set by the public autoLogin before the request and cleared in both the response handler and
     * the error handler.
     */
    private var isLoading = false

    /**
     * setCallValidated handles a received response and setOnError handles a thrown failure. Only
     * the "tdBlackBox" entry of param is forwarded, and a missing key passes null.
     */
    private fun autoLogin(ticket: String, uid: String, param: Map<String, String>) {
        launch {
            setCallValidated {
                val api = AC.create(UserApiService::class.java)
                var resp = api.autoLogin(ParamUtil.getHeaders(), ParamUtil.getDefaultParam(), AutoLoginReq(ticket, uid, param["tdBlackBox"]))
                // The flag is cleared and the dialog dismissed before the result is checked, so
                // every response code ends the loading state.
                isLoading = false
                CoreUtils.send(LoginAction.OnDismissDialog())
                L.info(TAG, "autoLogin code:${resp.code}")
                if (resp.isSuccess) {
                    L.info(TAG, "autoLogin success")
                    saveAccount(resp.data)
                    SC.get(IUserService::class.java).mgr.loginCtrl.isLoginEnabled = resp.data.hasNewUser
                } else {
                    // For code 301069, errorDetail takes data's schemeRoute, or null when data is
                    // null, before OnLoginFailed is sent.
                    if (resp.code == 301069) {
                        var event = UserEvent.OnLoginFailed(resp.code, resp.message)
                        event.errorDetail = resp.data?.schemeRoute
                        CoreUtils.send(event)
                        CoreUtils.send(LoginAction.OnSwitchPage(2))
                    } else {
                        // Other failure codes show the server message only when it is non-empty,
                        // then switch the page the same way.
                        if (!TextUtils.isEmpty(resp.message)) {
                            BellToast.showToast(resp.message)
                        }
                        CoreUtils.send(LoginAction.OnSwitchPage(2))
                    }
                }
            }
            setOnError {
                L.info(TAG, "autoLogin failed")
                isLoading = false
                CoreUtils.send(LoginAction.OnDismissDialog())
                if (!TextUtils.isEmpty(it.message)) {
                    BellToast.showToast(it.message)
                }
                CoreUtils.send(LoginAction.OnSwitchPage(2))
            }
        }
    }

    /**
     * Nothing is stored when loginCtrl is null.
     */
    private fun saveAccount(data: UserAccount) {
        SC.get(IUserService::class.java).mgr.loginCtrl?.updateAccount(data)
    }

    /**
     * A call made while a request is pending returns at once, without a second dialog or request.
     */
    fun autoLogin(ticket: String, uid: String) {
        L.info(TAG, "isLoading$isLoading")
        if (isLoading) return
        isLoading = true
        CoreUtils.send(LoginAction.OnShowDialog())
        // The request starts only when this callback delivers the parameter map.
        ParamUtil.getDefaultParamWithCheckKey { paramMap ->
            autoLogin(ticket, uid, paramMap)
        }
    }

    /**
     * Logs under event id "100001" with action as its value, and action must not be null.
     */
    fun reportAction(action: String?) {
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100001", action!!)
    }


}
