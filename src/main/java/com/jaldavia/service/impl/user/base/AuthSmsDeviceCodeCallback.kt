/*
 * Turns the reply to a device SMS-code verification request into user events. A success posts
 * OnAuthSmsDeviceSuccess, while an unsuccessful result or a transport error posts OnLoginFailed,
 * so each branch posts exactly one event.
 */
package com.jaldavia.service.impl.user.base

import com.base.core.NewUrl
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.UserEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class AuthSmsDeviceCodeCallback(private val ctrl: LoginCtrl) : RetrofitManager.MyCallBack<ServiceResult<*>>() {

    override fun onError(e: Exception) {
        // The error report includes the verify URL and the exception message, so this failing
        // endpoint can be told apart in the log.
        SC.getService(IAppSvr::class.java).logCtrl.reportError("errorMsg:" +
                e.message +
                " url:" +
                NewUrl.getDeviceSmsCodeVerifyUrl(), "class:LoginCtrl,fun:authSmsDeviceCode num:1102")
        // Transport errors carry the shared hint from ServiceConstant instead of the exception
        // text.
        CoreUtils.send(UserEvent.OnLoginFailed(ServiceConstant.getHint()))
        L.errorWithException(ctrl.tag, "authSmsDeviceCode onError: ", e)
    }

    override fun onResponse(response: ServiceResult<*>) {
        if (response.isSuccess) {
            CoreUtils.send(UserEvent.OnAuthSmsDeviceSuccess())
        } else {
            L.logFormat(ctrl.tag, "authSmsDeviceCode errorMsg: %s", response.errorMessage)
            CoreUtils.send(UserEvent.OnLoginFailed(response.message))
        }
    }
}
