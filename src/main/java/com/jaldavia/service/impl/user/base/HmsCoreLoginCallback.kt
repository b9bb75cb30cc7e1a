/*
 * Handles the server reply to an HMS Core sign-in request, following the Google callback with
 * different values: notifyLoginResult always gets 6 and the failure record uses the source "hms".
 * A success stores login_type 6, marks the account with login new type 3 and loginType "hms", then
 * passes it to applyLoginSuccessFor and notifies success. Unlike the Google path, loginParam is
 * never passed to notifyLoginResult here, and no registration method or last login name is saved.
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

class HmsCoreLoginCallback(
    private val loginCtrl: LoginCtrl,
    private val loginParam: String?
) : RetrofitManager.MyCallBack<ServiceResult<UserAccount>>() {
    override fun onError(e: Exception) {
        loginCtrl.recordLoginFailedInfoFor(
            -1,
            e.message,
            "hms",
            loginParam
        )
        SC.get(IAppSvr::class.java).logCtrl.reportError(
            "errorMsg:" + e.message + " url:" + NewUrl.signInWithHms(),
            "class:LoginCtrl,fun:startHMSCoreLogin num:546"
        )
        loginCtrl.showLoginError(ServiceConstant.getSysMsg())
        L.error(loginCtrl.getTAG(), "HMS Core doHMSCoreLogin onError: ", e)
        loginCtrl.notifyLoginResult(
            6,
            false,
            false,
            ServiceConstant.getSysMsg(),
            -1
        )
    }

    override fun onResponse(response: ServiceResult<UserAccount>) {
        if (response.isSuccess) {
            response.data.setLoginNewType(3)
            Config.getInstance(BaseApp.gContext).setInt(
                "login_type",
                6
            )
            // Set before applyLoginSuccessFor so that call already sees the "hms" login type on
            // the account.
            response.data.loginType = "hms"
            loginCtrl.applyLoginSuccessFor(response.data)
            loginCtrl.notifyLoginResult(
                6,
                true,
                false,
                "",
                response.code
            )
        } else {
            // 300098 is notified as a success with the second flag true, and produces no error log
            // or failure record.
            if (response.code == 300098) {
                loginCtrl.notifyLoginResult(
                    6,
                    true,
                    true,
                    "",
                    response.code
                )
            } else {
                L.errorFormat(
                    loginCtrl.getTAG(),
                    "HMS Core doHMSCoreLogin errorMsg: %s",
                    response.errorMessage
                )
                loginCtrl.recordLoginFailedInfoFor(
                    response.code,
                    response.message,
                    "hms",
                    loginParam
                )
                // schemeRoute is read null-safely because a failed reply may carry no data; the
                // third argument here is 1.
                loginCtrl.loginFailedFor(
                    response.message,
                    response.code,
                    1,
                    response.data?.schemeRoute
                )
                loginCtrl.notifyLoginResult(
                    6,
                    false,
                    false,
                    response.errorMessage,
                    response.code
                )
            }
        }
    }

}
