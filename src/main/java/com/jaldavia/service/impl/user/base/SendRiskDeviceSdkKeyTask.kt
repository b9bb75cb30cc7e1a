/*
 * After a five-second suspend, sends a GET to the risk report URL with the default parameters plus
 * hasNewUser as the string true or false. Both callback methods are empty, so neither the reply
 * nor an error has any effect.
 */
package com.jaldavia.service.impl.user.base

import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import kotlinx.coroutines.delay

class SendRiskDeviceSdkKeyTask(
    private val isNewUser: Boolean
) {
    suspend fun run() {
        delay(5000L)
        ParamUtil.getDefaultParamWithCheckKey { params ->
            params["hasNewUser"] = isNewUser.toString()
            RetrofitManager.getInstance().get(NewUrl.getRiskReportUrl(),
                    params,
                    object : RetrofitManager.MyCallBack<Any>() {
                        override fun onError(e: Exception?) {

                        }

                        override fun onResponse(response: Any?) {

                        }
                    })
        }
    }
}
