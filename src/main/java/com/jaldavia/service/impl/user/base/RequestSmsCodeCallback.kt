/*
 * Handles the reply to an SMS code request. Success posts OnGetSmsSuccess, while an unsuccessful
 * result or a transport error posts OnLoginFailed. Each path also logs event 100001 with a
 * LogSmsResult that pairs the caller's smsType with a status string: 1 for success, 2 for a
 * rejected result and 4 for an error.
 */
package com.jaldavia.service.impl.user.base

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogSmsResult
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.service.api.user.UserUriProvider
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class RequestSmsCodeCallback(
    private val ctrl: LoginCtrl,
    private val smsType: Int
) : RetrofitManager.MyCallBack<ServiceResult<*>>() {

    override fun onError(e: Exception) {
        SC.getService(IAppSvr::class.java).logCtrl.reportError("errorMsg:" +
                e.message +
                " url:" +
                UserUriProvider.getSendSmsVerifyCodeUrl(), "class:LoginCtrl,fun:requestSmsCode num:878")
        CoreUtils.send(UserEvent.OnLoginFailed(ServiceConstant.getHint()))
        L.errorWithException(ctrl.tag, "onError: ", e)
        // smsType is converted to a string, so the JSON payload carries it as text.
        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents("100001", JsonParserUtil.toJson(LogSmsResult(smsType.toString(), "4")))
    }

    override fun onResponse(response: ServiceResult<*>) {
        if (response.isSuccess) {
            CoreUtils.send(UserEvent.OnGetSmsSuccess())
            SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents("100001", JsonParserUtil.toJson(LogSmsResult(smsType.toString(), "1")))

        } else {
            L.logFormat(ctrl.tag, "requestSmsCode errorMsg: %s", response.errorMessage)
            // The failure event carries message, not the errorMessage that was logged on the line
            // above.
            CoreUtils.send(UserEvent.OnLoginFailed(response.message))
            SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents("100001", JsonParserUtil.toJson(LogSmsResult(smsType.toString(), "2")))
        }
    }
}
