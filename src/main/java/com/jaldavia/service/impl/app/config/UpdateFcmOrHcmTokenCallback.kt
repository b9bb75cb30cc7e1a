/*
 * Handles the server's reply to a push token upload, where type "2" marks the HMS token and any
 * other value the FCM token. A failed call is logged. While the controller's mRetryLimit is above
 * zero, the upload is retried through retryUpdateToken in a GlobalScope coroutine and the limit is
 * decremented. Once the limit reaches zero, a failure record is logged as event "200000" instead.
 * A reply that arrives logs action "17" with status 1 on success, or status 0 with the server's
 * error message, then logs the reply code.
 */
package com.jaldavia.service.impl.app.config

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.FcmTokenAction
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class UpdateFcmOrHcmTokenCallback(
    private val type: String?,
    private val ctrl: ConfigCtrl,
    private val token: String
) :
    RetrofitManager.MyCallBack<ServiceResult<Any>>() {

    override fun onError(e: Exception) {
        if (type == "2") {
            L.error(
                ctrl.TAG,
                "HMS Core updateHcmToken onError: " + e.message
            )
        } else {
            L.error(
                ctrl.TAG,
                "updateFcmToken onError: " + e.message
            )
        }
        // mRetryLimit belongs to ConfigCtrl, so all token callbacks of that controller share one
        // retry budget, and retryUpdateToken derives its delay from it.
        if (ctrl.mRetryLimit > 0) {
            GlobalScope.launch {
                ctrl.retryUpdateToken(type, token)
            }
            ctrl.mRetryLimit--
        } else {
            val action = JsonParserUtil.toJson(
                FcmTokenAction(
                    "17",
                    0,
                    token,
                    e.message
                )
            )
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "200000",
                action
            )
        }
    }

    override fun onResponse(response: ServiceResult<Any>) {
        // Unlike onError, a reply whose isSuccess is false is logged as a failure but never
        // retried.
        if (response.isSuccess) {
            val action = JsonParserUtil.toJson(
                FcmTokenAction(
                    "17",
                    1,
                    token
                )
            )
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "200000",
                action
            )
        } else {
            val action = JsonParserUtil.toJson(
                FcmTokenAction(
                    "17",
                    0,
                    token,
                    response.errorMessage
                )
            )
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "200000",
                action
            )
        }
        L.info(
            ctrl.TAG,
            "updateFcmToken onResponse code: " + response.code + ", msg: " + response.errorMessage
        )
    }
}
