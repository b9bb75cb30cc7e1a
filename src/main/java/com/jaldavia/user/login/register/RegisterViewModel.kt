/*
 * Checks a password with the server before registration and reports the outcome through
 * checkResult. autoCheckPassword encrypts pendingPassword and launches checkPassword.
 * checkPassword sends the encrypted value in the request body. A successful response sets true;
 * any other response sets false, shows a toast and reports a stat. A thrown error dismisses the
 * login dialog instead and leaves checkResult unchanged.
 */
package com.jaldavia.user.login.register

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.core.net.RequestKtx
import com.base.core.utils.BellToast
import com.base.http.api.ApiClient
import com.base.http.model.BaseResponse
import com.jaldavia.mobile.base.data.ApiException
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.user.login.LoginAction
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.util.DESUtils

class RegisterViewModel : CommonViewModel() {

    var passwordChecked = false
    var autoCheckEnabled = false
    /**
     * Must be set before autoCheckPassword is called; when it is null or empty, an empty string is
     * sent without encryption.
     */
    var pendingPassword: String? = null

    /**
     * Set to true or false only when a response arrives; it keeps its last value when the call
     * fails with an error.
     */
    val checkResult = MutableLiveData<Boolean>()

    fun autoCheckPassword() {
        val passwordEncrypt = if (TextUtils.isEmpty(pendingPassword)) "" else encryptPassword(pendingPassword)
        quickLaunch<Any> { checkPassword(passwordEncrypt, this@RegisterViewModel, this) }
    }

    private fun checkPassword(pass: String, viewModel: RegisterViewModel, dsl: CommonViewModel.SuspendDsl<BaseResponse<Any>>) = dsl.run {
        setCallValidated {
            val queryMap = HashMap<String, String>()
            queryMap.put("password", pass)
            ApiClient.getService(UserApiService::class.java).preCheckRegister(
                ParamUtil.getHeaders(), ParamUtil.getDefaultParam(), RequestKtx.toRequestBody(queryMap)
            )
        }
        setOnSuccess {
            if (it.isSuccess) {
                viewModel.checkResult.value = true
            } else {
                viewModel.checkResult.value = false
                BellToast.showToast(it.message)
                StatHelper.reportRegistrationLogin(
                    45,
                    "快速注册页-注册确认键",
                    3,
                    errCode = it.code,
                    errMsg = it.message
                )
            }
        }
        setOnError {
            CoreUtils.send(LoginAction.OnDismissDialog())
            BellToast.showToast(it.message)
            // Reports the same event as the unsuccessful-response branch, taking errCode from an
            // ApiException or using -1 for any other error.
            StatHelper.reportRegistrationLogin(
                45,
                "快速注册页-注册确认键",
                3,
                errCode = if (it is ApiException) it.code else -1,
                errMsg = it.message
            )
        }
    }

    private fun encryptPassword(psw: String?): String {
        var enPsw = ""
        try {
            // If encryption throws, the exception is dropped and the empty string is returned, so
            // the request then carries an empty password.
            enPsw = DESUtils.encrypt(psw)
        } catch (e: Exception) {
        }
        return enPsw
    }
}
