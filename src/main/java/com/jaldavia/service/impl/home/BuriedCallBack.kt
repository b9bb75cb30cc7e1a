/*
 * Receives the reply to a buried report and only logs it, the exception on error and the result
 * code on a response; it sends no event.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.impl.home.HomeMgr.Companion.TAG
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class BuriedCallBack : RetrofitManager.MyCallBack<ServiceResult<*>>() {
    override fun onError(e: Exception) {
        L.g(TAG, "buried onError: ", e)
    }

    override fun onResponse(result: ServiceResult<*>) {
        L.m(TAG, "buried onResponse code: ${result.code}")
        result.isSuccess
    }
}
