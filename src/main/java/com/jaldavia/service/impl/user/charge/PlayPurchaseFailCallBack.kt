/*
 * Handles the result of a purchase-failure request by logging only, under the GooglePayCtrl tag:
 * errors with their exception and responses with their result code, with no retry or other action.
 */
package com.jaldavia.service.impl.user.charge

import com.dalvenix.core.log.L
import com.dalvenix.core.util.Json
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class PlayPurchaseFailCallBack : RetrofitManager.MyCallBack<ServiceResult<Json>>() {

    override fun onError(e: Exception) {
        L.error("GooglePayCtrl", "playPurchaseFail onError: ", e)
    }

    override fun onResponse(response: ServiceResult<Json>) {
        L.info("GooglePayCtrl", "playPurchaseFail onResponse code: ${response.code}")
    }
}
