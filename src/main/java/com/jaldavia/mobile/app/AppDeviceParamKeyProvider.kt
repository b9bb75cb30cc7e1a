/*
 * Supplies the default request parameters with a TDRisk black-box value added, delivered through a
 * listener rather than returned. getParamKey starts a coroutine on the main dispatcher and fetches
 * the black box on IO. The value is stored under "tdBlackBox", and the filled map is handed to
 * fetchListener.
 */
package com.jaldavia.mobile.app

import com.base.core.ParamUtil
import com.base.core.utils.CoroutineJavaUtil

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import cn.zenbedex.mobrisk.TDRisk

object AppDeviceParamKeyProvider : ParamUtil.DeviceParamKeyProvider, CoroutineScope {

    private val scope =
        CoroutineJavaUtil.CloseableCoroutineScope(SupervisorJob() + Dispatchers.IO)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun getParamKey(fetchListener: ParamUtil.OnDeviceParamKeyFetchListener?) {
        this.launch(Dispatchers.Main) {
            val param = ParamUtil.getDefaultParam()
            // If the fetch takes longer than 100 ms, withTimeoutOrNull cancels it and returns
            // null. The key then becomes an empty string, and the listener is still called.
            val key: String = withTimeoutOrNull(100L) {
                async(Dispatchers.IO) {
                    TDRisk.getBlackBox()
                }.await()
            } ?: ""

            param!!["tdBlackBox"] = key
            fetchListener?.onFetch(param)
        }
    }

}
