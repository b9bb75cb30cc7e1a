/*
 * Handles the server reply to a Google sign-in request and turns it into loginCtrl calls. A
 * success marks the account, hands it to applyLoginSuccessFor, saves the sign-in names and the
 * login_type setting, then reports success. A failed reply either takes the 300098 path or records
 * the failure, calls loginFailedFor and reports failure. A transport error records the failure,
 * reports to the error log, shows the system message and notifies failure. Every notifyLoginResult
 * call here passes 4 first, the same value stored as login_type.
 */
package com.jaldavia.service.impl.user.base

import com.base.core.BaseApp
import com.base.core.NewUrl
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.login.UserAccount
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class GoogleLoginCallback(private val loginCtrl: LoginCtrl, private val loginParam: String?) :
    RetrofitManager.MyCallBack<ServiceResult<UserAccount>>() {
    /**
     * Records code -1 with the exception message, while both the on-screen error and the
     * notification use ServiceConstant.getSysMsg() rather than the exception text.
     */
    override fun onError(e: Exception) {
        loginCtrl.recordLoginFailedInfoFor(
            -1,
            e.message,
            "google",
            loginParam
        )
        SC.get(IAppSvr::class.java).logCtrl.reportError(
            "errorMsg:" + e.message + " url:" + NewUrl.getGoogleUrl(),
            "class:LoginCtrl,fun:startGoogleLogin num:344"
        )
        loginCtrl.showLoginError(ServiceConstant.getSysMsg())
        loginCtrl.notifyLoginResult(
            4,
            false,
            false,
            ServiceConstant.getSysMsg(),
            -1,
            null,
            null,
            loginParam
        )
        L.error(loginCtrl.getTAG(), "onError: ", e)
    }

    override fun onResponse(response: ServiceResult<UserAccount>) {
        if (response.isSuccess) {
            response.data.setLoginNewType(1)
            loginCtrl.applyLoginSuccessFor(response.data)
            // hasNewUser is read only after applyLoginSuccessFor has run, and only new accounts
            // get their registration method saved.
            if (response.data.hasNewUser) {
                loginCtrl.saveRegistrationMethodFor("Google")
            }
            loginCtrl.saveLastLoginNameFor("google")
            Config.getInstance(BaseApp.gContext).setInt(
                "login_type",
                4
            )
            loginCtrl.notifyLoginResult(
                4,
                true,
                false,
                "",
                response.code
            )
        } else {
            L.errorFormat(
                loginCtrl.getTAG(),
                "doGoogleLogin errorMsg: %s",
                response.errorMessage
            )
            // 300098 skips the failure record and loginFailedFor, and is notified with both flags
            // true.
            if (response.code == 300098) {
                loginCtrl.notifyLoginResult(
                    4,
                    true,
                    true,
                    "",
                    response.code,
                    loginParam
                )
            } else {
                loginCtrl.recordLoginFailedInfoFor(
                    response.code,
                    response.message,
                    "google",
                    loginParam
                )
                // data may be missing on a failed reply, so schemeRoute is read null-safely and
                // may be passed as null.
                loginCtrl.loginFailedFor(
                    response.message,
                    response.code,
                    2,
                    response.data?.schemeRoute
                )
                loginCtrl.notifyLoginResult(
                    4,
                    false,
                    false,
                    response.errorMessage,
                    response.code,
                    null,
                    null,
                    loginParam
                )
            }
        }
    }
}
