/*
 * Turns the reply to a game query into events. A failed call or a reply without data shows a
 * message instead of sending a token. Every path sends OnDismissProcess, so whatever progress
 * display was raised before the request is closed on success, on failure and on error.
 */
package com.jaldavia.service.impl.home

import com.base.core.common.CommonEvent
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.room.bean.GameToken
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * gameName is not checked against the reply; it is passed on unchanged in OnGetGameSuccess next to
 * the returned token.
 */
class QueryGameCallBack(private val gameName: String?) : RetrofitManager.MyCallBack<ServiceResult<GameToken?>>() {

    override fun onError(e: Exception) {
        L.g(HomeMgr.TAG, "queryGame onError: ", e)
        // The exception's message may be null; it is passed on as it is.
        CoreUtils.send(BellsCommonEvent.CommonMessage(e.message))
        CoreUtils.send(CommonEvent.OnDismissProcess())
    }

    override fun onResponse(result: ServiceResult<GameToken?>) {
        // The dismiss event is sent before the result is checked, so it goes out on both branches.
        CoreUtils.send(CommonEvent.OnDismissProcess())
        // Success needs both the success flag and non-null data, so the `!!` below cannot fail.
        if (result.isSuccess && result.data != null) {
            L.m(HomeMgr.TAG, "queryGame onResponse: ${result.data}")
            val token = result.data!!.token
            CoreUtils.send(HomeEvent.OnGetGameSuccess(token, gameName))
        } else {
            L.m(HomeMgr.TAG, "queryGame Failed: ${result.errorMessage}")
            CoreUtils.send(BellsCommonEvent.CommonMessage(result.message))
        }
    }
}
