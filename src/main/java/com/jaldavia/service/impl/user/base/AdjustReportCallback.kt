/*
 * Handles the reply to a report request: failures are logged and reported as action 4 with the
 * error text, and responses are logged and reported as action 5.
 */
package com.jaldavia.service.impl.user.base

import com.base.core.bean.AdjustBean
import com.jaldavia.service.api.app.adjust.AdjustUtil
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Json
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager

class AdjustReportCallback(
    private val ctrl: LoginCtrl,
    private val bean: AdjustBean
) : RetrofitManager.MyCallBack<Json>() {

    override fun onError(e: Exception) {
        L.errorWithException(ctrl.tag, "adjustReport: ", e)
        AdjustUtil.reportAction(4, hashMapOf<String, Any>("error" to "onError:$e"))
    }

    override fun onResponse(response: Json) {
        L.info(ctrl.tag, "adjustReport:$response")
        // A null campaign is sent as an empty string, because the map's values are typed as
        // non-null Any.
        AdjustUtil.reportAction(5, hashMapOf<String, Any>("campaign" to (bean.campaign ?: "")))
    }
}
