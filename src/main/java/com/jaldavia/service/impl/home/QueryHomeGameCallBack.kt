/*
 * Publishes the home game list through the LiveData it was given. Errors and failed replies post
 * null. Observers must therefore treat null as "no list", which also covers a successful reply
 * without data.
 */
package com.jaldavia.service.impl.home

import androidx.lifecycle.MutableLiveData

import com.jaldavia.service.api.home.bean.HomeGame
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryHomeGameCallBack(private val liveData: MutableLiveData<List<HomeGame>>) : RetrofitManager.MyCallBack<ServiceResult<List<HomeGame>>>() {
    override fun onError(e: Exception) {
        L.g(HomeMgr.TAG, "onError: ", e)
        // postValue can be called from any thread, and LiveData hands the value to observers on
        // the main thread.
        liveData.postValue(null)
    }

    override fun onResponse(result: ServiceResult<List<HomeGame>>) {
        if (result.isSuccess) {
            liveData.postValue(result.data)
        } else {
            L.f(HomeMgr.TAG, "onResponse: ${result.errorMessage}")
            liveData.postValue(null)
        }
    }
}
