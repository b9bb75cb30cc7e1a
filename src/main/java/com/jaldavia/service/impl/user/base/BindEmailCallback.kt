/*
 * Reports the result of a bind-email request. Success posts OnBindEmailSucceedEvent, while a
 * thrown error or an unsuccessful result is logged and its message shown as a toast, with no event
 * sent.
 */
package com.jaldavia.service.impl.user.base

import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.BaseToast
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class BindEmailCallback : RetrofitManager.MyCallBack<ServiceResult<Any?>>() {

    override fun onError(e: Exception) {
        L.log("rsp error bindEmail： ${e.message}")
        // The exception message may be null, and it is passed to the toast as is.
        BaseToast.show(e.message)
    }

    override fun onResponse(result: ServiceResult<Any?>) {
        if (result.isSuccess) {
            CoreUtils.send(UserEvent.OnBindEmailSucceedEvent())
        } else {
            L.log("rsp not suc bindEmail： ${result.message}")
            BaseToast.show(result.message)
        }
    }
}
