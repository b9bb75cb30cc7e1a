/*
 * Forwards each email action unchanged to emailCtrl() of the IUserService obtained through SC,
 * looking it up again on every call; the functions return nothing and the class keeps no state of
 * its own.
 */
package com.jaldavia.user.setting.mail

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class EmailVM : BaseViewModel<BaseRepository>() {
    companion object

    /**
     * 获取邮箱验证码
     */
    fun sendEmailCode(mail: String, type: Int) {
        // type is passed through as given; nothing here checks its value.
        SC.get(IUserService::class.java).mgr.emailCtrl().sendEmailCode(mail, type)
    }

    /**
     * 绑定邮箱
     */
    fun bindEmail(mail: String, code: String) {
        SC.get(IUserService::class.java).mgr.emailCtrl().bindEmail(mail, code)
    }

    /**
     * 解绑邮箱
     */
    fun releaseEmail(mail: String, code: String) {
        SC.get(IUserService::class.java).mgr.emailCtrl().releaseEmail(mail, code)
    }

    /**
     * 忘记密码
     */
    fun resetPassword(mail: String, code: String, newPwd: String, confirmNewPwd: String) {
        SC.get(IUserService::class.java).mgr.emailCtrl().resetPwdByMail(mail, code, newPwd, confirmNewPwd)
    }
}
