/*
 * Handles the reply that supplies a masked phone number for the abnormal-login SMS step. A
 * successful result with a non-empty mobileMask posts OnGetSmsDeviceSuccess with that mask, and
 * every other outcome, errors included, posts OnLoginFailed.
 */
package com.jaldavia.service.impl.user.base

import android.text.TextUtils
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.service.api.user.UserUriProvider
import com.jaldavia.service.api.user.bean.UserSmsMobile
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class QueryDeviceVerifyCodeCallback(private val ctrl: LoginCtrl) : RetrofitManager.MyCallBack<ServiceResult<UserSmsMobile?>>() {

    override fun onError(e: Exception) {
        SC.getService(IAppSvr::class.java).logCtrl.reportError("errorMsg:" +
                e.message +
                " url:" +
                UserUriProvider.getAbnormalLoginSmsUrl(), "class:LoginCtrl,fun:queryDeviceVerifyCode num:927")
        // Transport errors send the shared hint instead of the exception text.
        CoreUtils.send(UserEvent.OnLoginFailed(ServiceConstant.getHint()))
        L.errorWithException(ctrl.tag, "queryDeviceVerifyCode onError: ", e)
    }

    override fun onResponse(response: ServiceResult<UserSmsMobile?>) {
        // TextUtils.isEmpty is true for both null and "". This means null data and a null or empty
        // mask all go to the failure branch, and the !! below only runs on a non-empty mask.
        if (response.isSuccess && response.data != null && !TextUtils.isEmpty(response.data!!.mobileMask)) {
            CoreUtils.send(UserEvent.OnGetSmsDeviceSuccess(response.data!!.mobileMask!!))
        } else {
            L.logFormat(ctrl.tag, "queryDeviceVerifyCode errorMsg: %s", response.errorMessage)
            CoreUtils.send(UserEvent.OnLoginFailed(response.message))
        }
    }
}
