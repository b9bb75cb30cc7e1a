/*
 * Handles a report request: errors are only logged, and a successful result passes true under
 * fistInstall through Config.d.
 */
package com.jaldavia.service.impl.app.config

import com.base.core.BaseApp
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class ReportCallBack(val configCtrl: ConfigCtrl) : RetrofitManager.MyCallBack<ServiceResult<*>>() {
    override fun onError(e: Exception) {
        L.g(configCtrl.TAG, "onError: ", e)
    }

    /**
     * Unsuccessful results are ignored.
     */
    override fun onResponse(result: ServiceResult<*>) {
        if (result.isSuccess) {
            Config.d(BaseApp.getContext()).i("fistInstall", true)
        }
    }

}
