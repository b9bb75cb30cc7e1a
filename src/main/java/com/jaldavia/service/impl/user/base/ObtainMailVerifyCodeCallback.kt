/*
 * Reports the outcome of a mail verification code request. Success posts
 * OnGetEmailVerificationCodeSucceedEvent. An error or an unsuccessful result is logged and its
 * message toasted, and no event is posted, so listeners only hear of success.
 */
package com.jaldavia.service.impl.user.base

import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.BaseToast
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class ObtainMailVerifyCodeCallback : RetrofitManager.MyCallBack<ServiceResult<Any?>>() {

    override fun onError(e: Exception) {
        L.log("rsp error obtainMailVerifyCode： ${e.message}")
        BaseToast.show(e.message)
    }

    override fun onResponse(result: ServiceResult<Any?>) {
        if (result.isSuccess) {
            CoreUtils.send(UserEvent.OnGetEmailVerificationCodeSucceedEvent())
        } else {
            L.log("rsp not suc obtainMailVerifyCode： ${result.message}")
            BaseToast.show(result.message)
        }
    }
}
