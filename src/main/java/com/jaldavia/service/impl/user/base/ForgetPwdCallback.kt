/*
 * Maps the reply to a forgot-password request onto OnForgetPwdSuccess or OnForgetPwdFailed. A
 * transport error is logged and reported with the forget-password URL, then fails with the shared
 * hint. An unsuccessful result fails with the server's error message.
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

class ForgetPwdCallback(private val ctrl: LoginCtrl) : RetrofitManager.MyCallBack<ServiceResult<*>>() {

    override fun onError(e: Exception) {
        L.error(ctrl.tag, e.message)
        SC.getService(IAppSvr::class.java).logCtrl.reportError("errorMsg:" +
                e.message +
                " url:" +
                NewUrl.getForgetPasswordUrl(), "class:LoginCtrl,fun:forgetPwd num:1379")
        CoreUtils.send(UserEvent.OnForgetPwdFailed(ServiceConstant.getHint()))
    }

    override fun onResponse(response: ServiceResult<*>) {
        if (response.isSuccess) {
            CoreUtils.send(UserEvent.OnForgetPwdSuccess())
        } else {
            L.logFormat(ctrl.tag, "requestSmsCode errorMsg: %s", response.errorMessage)
            // Here the failure event carries errorMessage, unlike the login callbacks, which pass
            // message.
            CoreUtils.send(UserEvent.OnForgetPwdFailed(response.errorMessage))
        }
    }
}
