/*
 * Forwards the HomeRankInfo of a successful banner reply in HomeEvent.OnGetBannerSuccess. Failed
 * replies and request errors are only logged, so listeners receive nothing in those cases.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.impl.home.HomeMgr.Companion.TAG
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.HomeRankInfo
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryBannerCallBack : RetrofitManager.MyCallBack<ServiceResult<HomeRankInfo>>() {
    override fun onError(e: Exception) {
        L.g(TAG, "requestBanner--onError: ", e)
    }

    override fun onResponse(result: ServiceResult<HomeRankInfo>) {
        L.m(TAG, "requestBanner--onResponse")
        if (result.isSuccess) {
            // Only the success flag is checked, so the event may carry null data when the body is
            // absent.
            CoreUtils.send(HomeEvent.OnGetBannerSuccess(result.data))
        } else {
            L.f(TAG, "requestBanner--onResponse: " + result.errorMessage)
        }
    }
}
