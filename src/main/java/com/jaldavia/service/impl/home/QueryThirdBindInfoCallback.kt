/*
 * Broadcasts third-party binding info as HomeEvent.ThreeBindInfo when the reply succeeds and
 * carries data. Errors and failed or empty replies are dropped with no event and no log.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.user.bean.ThreeBindResult
import com.dalvenix.core.CoreUtils
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryThirdBindInfoCallback : RetrofitManager.MyCallBack<ServiceResult<ThreeBindResult>>() {
    override fun onError(e: Exception) {
    }

    override fun onResponse(sr: ServiceResult<ThreeBindResult>?) {
        if (sr != null && sr.isSuccess && sr.data != null) {
            CoreUtils.send(HomeEvent.ThreeBindInfo(sr.data))
        }
    }

}
