/*
 * Receives the GuideInfo result of the data buried point request; both handlers have empty bodies,
 * so neither outcome has any effect.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.api.home.bean.GuideInfo
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class DealWithDataBuriedPointCallBack : RetrofitManager.MyCallBack<ServiceResult<GuideInfo>>() {
    override fun onError(e: Exception) {
    }
    override fun onResponse(result: ServiceResult<GuideInfo>) {
    }
}
