/*
 * Posts the two password changes to the reset-password URL. Every password passes through encrypt,
 * and setPasswordCallback answers both requests.
 */
package com.jaldavia.service.impl.user.base

import com.base.core.ParamUtil
import com.jaldavia.service.api.user.UserUriProvider
import com.jaldavia.service.api.user.account.IAccountCtrl
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager

class AccountCtrl : IAccountCtrl {

    override fun setPassword(password: String) {
        val params = ParamUtil.getDefaultParam()
        params["password"] = encrypt(password)
        RetrofitManager.getInstance().post(UserUriProvider.getResetPasswordUrl(), params, setPasswordCallback())
    }

    /**
     * Both values are encrypted; the extra oldPassword field is all that sets this request apart
     * from setPassword.
     */
    override fun resetPwd(oldPwd: String, newPwd: String) {
        val params = ParamUtil.getDefaultParam()
        params["oldPassword"] = encrypt(oldPwd)
        params["password"] = encrypt(newPwd)
        RetrofitManager.getInstance().post(UserUriProvider.getResetPasswordUrl(), params, setPasswordCallback())
    }
}
