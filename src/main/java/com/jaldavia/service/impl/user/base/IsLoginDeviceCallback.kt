/*
 * Stores the ifDeviceExists flag from the reply and then forwards the held LoginOutInfo event. A
 * successful reply with data writes the flag under two config keys, and anything else is only
 * logged. The info event is sent in every path, including errors.
 */
package com.jaldavia.service.impl.user.base

import com.base.core.BaseApp
import com.jaldavia.service.api.app.AppEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class IsLoginDeviceCallback(
    private val info: AppEvent.LoginOutInfo,
    private val ctrl: LoginCtrl
) : RetrofitManager.MyCallBack<ServiceResult<AppEvent.DeviceExist?>?>() {

    override fun onError(e: Exception) {
        CoreUtils.send(info)
    }

    override fun onResponse(r: ServiceResult<AppEvent.DeviceExist?>?) {
        // Folds a null reply and an unsuccessful one into null, so one data check covers both
        // cases.
        val result = if (r?.isSuccess == true) r else null
        if (result?.data != null) {
            // Only a successful result that carries data writes the flags; one without data is
            // logged below.
            L.info(ctrl.tag, "isLoginDevice data: ${result.data!!.ifDeviceExists}")
            Config.getDefault(BaseApp.gContext).putValue("REGISTRATION_EXIT", result.data!!.ifDeviceExists)
            Config.getDefault(BaseApp.gContext).putValue("REGISTRATION_EXIT_REPORT", result.data!!.ifDeviceExists)
        } else {
            L.error(ctrl.tag, "isLoginDevice code: ${r?.code} , msg: ${r?.message}")
        }
        // This is sent after the flags are written, so receivers of info can already read the
        // stored values.
        CoreUtils.send(info)
    }
}
