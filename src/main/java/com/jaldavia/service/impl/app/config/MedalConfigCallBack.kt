package com.jaldavia.service.impl.app.config

import com.base.core.medal.bean.Medal
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * onError passes null to the callback when the request fails.
 */
class MedalConfigCallBack(val callback: (List<Medal>?) -> Unit) :
    RetrofitManager.MyCallBack<ServiceResult<List<Medal>>>() {


    override fun onError(e: Exception) {
        callback.invoke(null)
    }

    override fun onResponse(result: ServiceResult<List<Medal>>) {
        // The success flag is read but the data is passed on either way
        result.isSuccess
        callback.invoke(result.data)
    }
}
