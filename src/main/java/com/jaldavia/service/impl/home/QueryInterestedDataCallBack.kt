/*
 * Sends the interest recommendation data as an event, but only when the reply is marked successful
 * and has data. A failed reply is only logged, and so is a thrown error, so listeners never see a
 * failure event.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.HomeRecommendData
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryInterestedDataCallBack : RetrofitManager.MyCallBack<ServiceResult<HomeRecommendData>?>() {
    override fun onError(e: Exception) {
        L.f(HomeMgr.TAG, "queryInterestedData error: ${e.message}")
    }

    override fun onResponse(sr: ServiceResult<HomeRecommendData>?) {
        L.a(HomeMgr.TAG, "queryInterestedData onResponse")
        // The safe call and the `== true` comparison turn a null reply into the else branch
        // instead of a crash in the check.
        if (sr?.isSuccess == true && sr.data != null) {
            CoreUtils.send(HomeEvent.OnGetInterestedDataSuccess(sr.data))
        } else {
            L.m(HomeMgr.TAG, "queryInterestedData failed: ${sr!!.code} , ${sr.errorMessage}")
        }
    }
}
