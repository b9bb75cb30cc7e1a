/*
 * Sends HomeEvent.DailyPop with the returned HomeDailyPop only when the reply is non-null,
 * successful and carries data. Every other outcome, including a request error, is dropped without
 * an event.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.user.bean.HomeDailyPop
import com.dalvenix.core.CoreUtils
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class LoadDailyFirstPopCallBack : RetrofitManager.MyCallBack<ServiceResult<HomeDailyPop?>?>() {
    override fun onError(e: Exception) {

    }

    override fun onResponse(sr: ServiceResult<HomeDailyPop?>?) {
        if (sr != null && sr.isSuccess && sr.data != null) {
            CoreUtils.send(HomeEvent.DailyPop(sr.data))
        }

    }
}
