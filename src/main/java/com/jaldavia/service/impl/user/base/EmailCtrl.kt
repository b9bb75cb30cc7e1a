/*
 * Each method adds its fields to ParamUtil's default parameters and posts them through
 * RetrofitManager, with a new callback object per request. Nothing is returned, so results reach
 * callers only through those callbacks.
 */
package com.jaldavia.service.impl.user.base

import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.jaldavia.service.api.user.UserUriProvider
import com.jaldavia.service.api.user.mail.IEmailCtrl
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager

/**
 * Sends the mailbox requests; the callbacks beside this class turn each answer into its UserEvent.
 */
class EmailCtrl : IEmailCtrl {

    override fun sendEmailCode(mail: String, type: Int) {
        val params = ParamUtil.getDefaultParam()
        params["mail"] = mail
        // The numeric type goes as text, e.g. 2 becomes "2".
        params["type"] = type.toString()
        RetrofitManager.getInstance().post(UserUriProvider.getMailVerifyCodeUrl(), params, ObtainMailVerifyCodeCallback())
    }

    override fun bindEmail(mail: String, code: String) {
        val params = ParamUtil.getDefaultParam()
        params["mail"] = mail
        params["code"] = code
        RetrofitManager.getInstance().post(UserUriProvider.getBindMailUrl(), params, BindEmailCallback())
    }

    override fun releaseEmail(mail: String, code: String) {
        val params = ParamUtil.getDefaultParam()
        params["mail"] = mail
        params["code"] = code
        // Releasing a mailbox posts to the replace-mail URL.
        RetrofitManager.getInstance().post(UserUriProvider.getReplaceMailUrl(), params, ReleaseEmailCallback())
    }

    override fun resetPwdByMail(mail: String, code: String, newPwd: String, confirmNewPwd: String) {
        val params = ParamUtil.getDefaultParam()
        params["mail"] = mail
        params["code"] = code
        // Only the two passwords are encrypted, each on its own; mail and code go as typed.
        params["password"] = encrypt(newPwd)
        params["confirmPassword"] = encrypt(confirmNewPwd)
        RetrofitManager.getInstance().post(NewUrl.getResetPwdByMailUrl(), params, ResetPwdByEmailCallback())
    }
}
