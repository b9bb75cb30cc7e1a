/*
 * Marks an app instance id as uploaded. On a successful result it stores true under a config key
 * equal to the id itself, and errors are ignored, so the flag stays unset.
 */
package com.jaldavia.service.impl.user.base

import com.base.core.BaseApp
import com.dalvenix.core.util.Config
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class CheckFirebaseAppInstanceIdUploadCallback(private val appInstanceId: String) : RetrofitManager.MyCallBack<ServiceResult<*>>() {
    override fun onError(e: Exception) {
    }

    override fun onResponse(result: ServiceResult<*>) {
        if (result.isSuccess) {
            Config.getDefault(BaseApp.gContext).putBoolean(appInstanceId, true)
        }
    }

}
