package com.jaldavia.service.impl.user.base

import com.base.core.ParamUtil
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.service.api.user.UserUriProvider
import com.jaldavia.service.api.user.account.IAccountCtrl
import com.dalvenix.core.CoreUtils
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.DESUtils

class AccountCtrl : IAccountCtrl {

    override fun setPassword(password: String) {
        val params = ParamUtil.getDefaultParam()
        params["password"] = try {
            DESUtils.encrypt(password)
        } catch (e: Exception) {
            password
        }
        RetrofitManager.getInstance().post(UserUriProvider.getResetPasswordUrl(), params,
            object : RetrofitManager.MyCallBack<ServiceResult<Any>>() {
                override fun onError(e: Exception) {
                    CoreUtils.send(UserEvent.OnLoginFailed(ServiceConstant.getHint()))
                }

                override fun onResponse(response: ServiceResult<Any>) {
                    if (response.isSuccess) {
                        CoreUtils.send(UserEvent.OnSetPwdSuccess())
                    } else {
                        CoreUtils.send(UserEvent.OnLoginFailed(response.code, response.message))
                    }
                }
            })
    }
}
