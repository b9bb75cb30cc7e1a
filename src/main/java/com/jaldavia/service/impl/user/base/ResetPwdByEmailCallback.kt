/*
 * Handles the reply to a reset-password-by-email request. Every server reply is broadcast as
 * OnResetPwdByMailEvent through CoreUtils.send, with true alone on success or false with the
 * server code and message. A transport error only logs and toasts its message.
 */
package com.jaldavia.service.impl.user.base

import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.BaseToast
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class ResetPwdByEmailCallback :
    RetrofitManager.MyCallBack<ServiceResult<Any?>>() {
    override fun onError(e: Exception) {
        L.info("rsp error resetPwdByEmail： ${e.message}")
        BaseToast.show(e.message)
    }

    override fun onResponse(result: ServiceResult<Any?>) {
        if (result.isSuccess()) {
            CoreUtils.send(UserEvent.OnResetPwdByMailEvent(true))
        } else {
            val event =
                UserEvent.OnResetPwdByMailEvent(
                    false,
                    result.getCode(),
                    result.getMessage()
                )
            CoreUtils.send(
                event
            )
            L.info("rsp not suc releaseEmail： ${result.getMessage()}")
            // The toast is shown only when the event just sent does not flag isNeedVerify.
            if (!event.isNeedVerify) {
                BaseToast.show(result.getMessage())
            }
        }
    }
}
