/*
 * Turns the price query reply into home events. A successful non-null price is sent as
 * OnGetSquareTopPrice. A thrown error, a failed result or null data each send
 * OnGetRecommendBannerFailed, so every callback produces one event.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.api.home.HomeEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryTextHeadlinesPriceCallback: RetrofitManager.MyCallBack<ServiceResult<Int>>() {

    override fun onError(e: Exception) {
        CoreUtils.send(HomeEvent.OnGetRecommendBannerFailed())
        L.error(HomeMgr.getTag(), "onError: ", e)
    }

    override fun onResponse(result: ServiceResult<Int>) {
        // A success flag with null data is treated the same as a failure.
        if (result.isSuccess && result.data != null) {
            CoreUtils.send(HomeEvent.OnGetSquareTopPrice(result.data))
        } else {
            CoreUtils.send(HomeEvent.OnGetRecommendBannerFailed())
            L.errorFormat(HomeMgr.getTag(), "onError: %s", result.errorMessage)
        }
    }

}
