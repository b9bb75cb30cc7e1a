/*
 * Reports the outcome of a release-email request. Success posts OnReleaseEmailSucceedEvent, while
 * an error or an unsuccessful result is logged with its message and shown in a toast, with no
 * event posted.
 */
package com.jaldavia.service.impl.user.base

import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.BaseToast
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class ReleaseEmailCallback : RetrofitManager.MyCallBack<ServiceResult<Any?>>() {

    override fun onError(e: Exception) {
        L.log("rsp error releaseEmail： ${e.message}")
        BaseToast.show(e.message)
    }

    override fun onResponse(result: ServiceResult<Any?>) {
        if (result.isSuccess) {
            CoreUtils.send(UserEvent.OnReleaseEmailSucceedEvent())
        } else {
            L.log("rsp not suc releaseEmail： ${result.message}")
            BaseToast.show(result.message)
        }
    }
}
