/*
 * Turns the outcome of the app index show request into one HomeEvent.AppIndexShow. A successful
 * ServiceResult sends true with the returned MineShowBean. Anything else sends false with null
 * data. A request error and a server-side failure send the same false event, so listeners cannot
 * tell them apart.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.impl.home.HomeMgr.Companion.TAG
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.user.bean.MineShowBean
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class AppIndexShowCallBack : RetrofitManager.MyCallBack<ServiceResult<MineShowBean>>() {
    override fun onError(e: Exception) {
        L.g(TAG, "appIndexShow onError: ", e)
        CoreUtils.send(HomeEvent.AppIndexShow(false, null))
    }

    override fun onResponse(result: ServiceResult<MineShowBean>) {
        L.c(TAG, "appIndexShow result: ", result)
        if (result.isSuccess) {
            CoreUtils.send(HomeEvent.AppIndexShow(true, result.data))
        } else {
            CoreUtils.send(HomeEvent.AppIndexShow(false, null))
        }
    }
}
