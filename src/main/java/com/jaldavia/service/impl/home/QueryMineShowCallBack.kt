/*
 * Reports whether the mine-show data was loaded, as a flag plus the data. Failures and errors
 * always send (false, null). Success sends (true, data) even if the data is null, so listeners
 * should check the data as well as the flag.
 */
package com.jaldavia.service.impl.home

import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.user.bean.MineShowBean
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryMineShowCallBack : RetrofitManager.MyCallBack<ServiceResult<MineShowBean>>() {
    override fun onError(e: Exception) {
        L.g(HomeMgr.TAG, "queryMineShow onError: ", e)
        CoreUtils.send(HomeEvent.OnMineShow(false, null))
    }

    override fun onResponse(result: ServiceResult<MineShowBean>) {
        // The whole result object is logged, failed or not.
        L.c(HomeMgr.TAG, "queryMineShow result: ", result)
        if (result.isSuccess) {
            CoreUtils.send(HomeEvent.OnMineShow(true, result.data))
        } else {
            CoreUtils.send(HomeEvent.OnMineShow(false, null))
        }
    }
}
