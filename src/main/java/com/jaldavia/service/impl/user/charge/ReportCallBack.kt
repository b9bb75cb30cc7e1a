/*
 * Callback for a report request that logs errors and results, running the supplied action only
 * when the response reports success.
 */
package com.jaldavia.service.impl.user.charge

import com.base.core.BaseAction
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class ReportCallBack(private val action: BaseAction) :
    RetrofitManager.MyCallBack<ServiceResult<String>>() {

    override fun onError(e: Exception) {
        L.error("GooglePayCtrl", "report onError: ", e)
    }

    override fun onResponse(response: ServiceResult<String>) {
        L.info("GooglePayCtrl", "report onResponse: ${response.isSuccess}")
        // An unsuccessful response is logged above and otherwise ignored; the action is not run.
        if (response.isSuccess) {
            action.call()
        }
    }

}
