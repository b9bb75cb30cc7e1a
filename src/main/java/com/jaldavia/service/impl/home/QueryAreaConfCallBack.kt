/*
 * Sends HomeEvent.OnGetHomeConfigSuccess with the homeTopicConf of a HomeTopConfig reply, but only
 * when the reply succeeded and both the body and its homeTopicConf are non-null. Any other reply
 * logs its code and error message, and a request error logs the exception message.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.impl.home.HomeMgr.Companion.TAG
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.HomeTopConfig
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryAreaConfCallBack : RetrofitManager.MyCallBack<ServiceResult<HomeTopConfig?>>() {
    override fun onError(e: Exception) {
        L.f(TAG, "queryInterestedData error: " + e.message)
    }

    override fun onResponse(sr: ServiceResult<HomeTopConfig?>) {
        if (sr.isSuccess && sr.data != null && sr.data!!.homeTopicConf != null) {
            CoreUtils.send(HomeEvent.OnGetHomeConfigSuccess(sr.data!!.homeTopicConf))
        } else {
            L.m(TAG, "queryPushRoomLiveState failed: " + sr.code + " , " + sr.errorMessage)
        }
    }
}
