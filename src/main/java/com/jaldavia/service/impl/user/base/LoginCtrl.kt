/*
 * Every request starts from ParamUtil's default parameters and is posted through RetrofitManager.
 * Its answer comes back on a callback, either one built below or a class beside this one that is
 * handed this controller, and outcomes reach the screens as UserEvent posts. Sign-in state lives
 * in userProfile's account: keepAccount copies it to the profile, both request-parameter helpers
 * and DemoCache, and logout resets those same places. Failure records, the risk device task and
 * the td device id tasks run on an IO coroutine scope and are not awaited. setUserMgr must come
 * before a sign-in for startSession to query the anchor list.
 */
package com.jaldavia.service.impl.user.base

import android.text.TextUtils
import com.base.core.BaseApp
import com.base.core.DemoCache
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.bean.AdjustBean
import com.base.core.user.bean.HmsCoreInfo
import com.base.core.user.bean.UserInfo
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.chat.IChatSvr
import com.jaldavia.service.api.connect.IConnectSvr
import com.jaldavia.service.api.user.IUserBaseCtrl
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.service.api.user.UserUriProvider
import com.jaldavia.service.api.user.bean.BindAccountResult
import com.jaldavia.service.api.user.bean.rsp.SmsSupportTypeRsp
import com.jaldavia.service.api.user.login.ILoginCtrl
import com.jaldavia.service.api.user.login.UserAccount
import com.jaldavia.service.impl.user.UserMgr
import com.jaldavia.service.impl.user.UserProfile
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.DESUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Sign-in, sign-up, tokens and the account's phone. Each request answers through the bus; a
 * successful sign-in keeps the account (profile, request token, cache), signs in to IM and opens
 * the room socket, then sends UserEvent.OnLoginSuccess.
 */
class LoginCtrl(val userProfile: UserProfile) : ILoginCtrl, IUserBaseCtrl {
    /**
     * getTAG below returns this same value under that name; the property's own getter is getTag.
     */
    val tag = "LoginCtrl"
    /**
     * SupervisorJob keeps one failed task from cancelling the scope or the other tasks launched on
     * it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Null until setUserMgr is called; while null, startSession skips the anchor query.
     */
    private var userMgr: UserMgr? = null
    /**
     * Holds the last successful queryHmsCoreConfig answer; a failed query leaves the earlier
     * value.
     */
    private var hmsCoreInfo: HmsCoreInfo? = null
    /**
     * Only stored and read back here; no sign-in method checks it.
     */
    private var loginEnabled = false

    fun getTAG(): String = tag

    fun setUserMgr(userMgr: UserMgr) {
        this.userMgr = userMgr
    }

    /**
     * A missing account, or a null or empty token, counts as signed out.
     */
    override fun isLogin(): Boolean = !TextUtils.isEmpty(userProfile.userAccount?.token)

    override fun isLoginEnabled(): Boolean = loginEnabled

    override fun setLoginEnabled(enabled: Boolean) {
        loginEnabled = enabled
    }

    // ---- sign-in ----

    override fun loginByPassword(account: String, password: String, loginType: Int) {
        val params = ParamUtil.getDefaultParam()
        params["account"] = account
        params["password"] = encrypt(password)
        // The account goes to the callback so that a NEW_DEVICE answer can ask for the SMS check
        // on it.
        RetrofitManager.getInstance().post(NewUrl.getIdLoginUrl(), params, accountCallback(loginType, "id", account))
    }

    override fun loginByGoogle(tokenId: String, isRegister: Boolean, registerInfo: UserInfo?) {
        val params = registerParams(registerInfo)
        params["idToken"] = tokenId
        // GoogleLoginCallback handles the answer and is given this controller and the token.
        RetrofitManager.getInstance().post(NewUrl.getGoogleUrl(), params, GoogleLoginCallback(this, tokenId))
    }

    override fun loginByVk(tokenId: String, isRegister: Boolean, registerInfo: UserInfo?) {
        val params = registerParams(registerInfo)
        params["accessToken"] = tokenId
        // VK signs in as platform 7, the login_type saved on success.
        RetrofitManager.getInstance().post(NewUrl.getSignInWithVKUrl(), params, thirdPartyCallback(7, tokenId, "vk"))
    }

    /** id is the provider's token or authorization code; token, when given, its code verifier (TikTok). */
    override fun loginByThirdParty(id: String, isRegister: Boolean, loginType: Int, token: String?, registerInfo: UserInfo?) {
        val params = registerParams(registerInfo)
        params["accessToken"] = id
        // The code verifier is sent only when given; otherwise the request carries the access
        // token alone.
        if (token != null) params["codeVerifier"] = token
        params["provider"] = loginType.toString()
        // 10 maps to tiktok, 12 to twitter and any other type to snapchat. The name is used for
        // failure records and LAST_LOGIN_NAME, while the number goes as provider.
        val name = when (loginType) { 10 -> "tiktok"; 12 -> "twitter"; else -> "snapchat" }
        RetrofitManager.getInstance().post(NewUrl.getThirdCommonUrl(), params, thirdPartyCallback(loginType, id, name))
    }

    override fun loginByHms(code: String, isRegister: Boolean, registerInfo: UserInfo?) {
        val params = registerParams(registerInfo)
        params["authCode"] = code
        // The auth code, not a token, is sent; HmsCoreLoginCallback gets this controller and the
        // code.
        RetrofitManager.getInstance().post(NewUrl.signInWithHms(), params, HmsCoreLoginCallback(this, code))
    }

    override fun prepareHmsLogin(code: String) {
        // Only fetches the config; the code comes back with it in OnHmsCoreEvent.
        queryHmsCoreConfig(code)
    }

    override fun quickSignUp(password: String, registerInfo: UserInfo?) {
        val params = registerParams(registerInfo)
        params["password"] = encrypt(password)
        // Quick sign-up is login type 5 and passes no account, so a NEW_DEVICE answer falls to the
        // failure branch.
        RetrofitManager.getInstance().post(NewUrl.getSimpleRegisterUrl(), params, accountCallback(5, "quick"))
    }

    override fun getHmsCoreInfo(): HmsCoreInfo? = hmsCoreInfo

    override fun queryHmsCoreConfig(token: String) {
        RetrofitManager.getInstance().post(NewUrl.getHmsParam(), ParamUtil.getDefaultParam(),
            object : RetrofitManager.MyCallBack<ServiceResult<HmsCoreInfo>>() {
                override fun onError(e: Exception) {
                    L.errorWithException(tag, "queryHmsCoreConfig: ", e)
                }

                override fun onResponse(response: ServiceResult<HmsCoreInfo>) {
                    // Both success and data are required; a success without data is treated as an
                    // error.
                    if (response.isSuccess && response.data != null) {
                        hmsCoreInfo = response.data
                        CoreUtils.send(UserEvent.OnHmsCoreEvent(token, response.data))
                    } else {
                        // A failed answer posts no event, so OnHmsCoreEvent listeners hear
                        // nothing.
                        L.error(tag, "queryHmsCoreConfig: " + response.errorMessage)
                    }
                }
            })
    }

    override fun refreshToken() {
        val account = userProfile.userAccount
        val params = ParamUtil.getDefaultParam()
        // Without an account or refresh token an empty string is sent, and the server's answer
        // decides.
        params["refreshToken"] = account?.refreshToken ?: ""
        RetrofitManager.getInstance().post(NewUrl.getRefreshTokenUrl(), params,
            object : RetrofitManager.MyCallBack<ServiceResult<UserAccount>>() {
                override fun onError(e: Exception) {
                    L.errorWithException(tag, "refreshToken: ", e)
                    // A network error counts as a failed sign-in with code -1.
                    CoreUtils.send(UserEvent.OnLoginFailed(-1, ServiceConstant.getHint()))
                }

                override fun onResponse(response: ServiceResult<UserAccount>) {
                    if (response.isSuccess && response.data != null) {
                        // Success runs the whole sign-in path, so the screens get OnLoginSuccess
                        // again.
                        applyLoginSuccessFor(response.data)
                    } else {
                        loginFailedFor(response.message, response.code, 0, null)
                    }
                }
            })
    }

    /**
     * Unlike applyLoginSuccessFor, this saves no token time, starts no risk task and sends
     * OnLoginSuccess without a user type.
     */
    override fun restoreLogin(account: UserAccount) {
        L.info(tag, "restoreLogin uid: ${account.uid}")
        keepAccount(account)
        startSession(account)
        CoreUtils.send(UserEvent.OnLoginSuccess())
    }

    override fun updateAccount(account: UserAccount) {
        // Takes the same path as a fresh sign-in, OnLoginSuccess included.
        applyLoginSuccessFor(account)
    }

    // ---- SMS and phone ----

    override fun requestSmsCode(phone: String, countryCode: String, type: Int, randStr: String?, ticket: String?, pageType: Int, loginType: Int) {
        val params = smsParams(phone, countryCode, type, randStr, ticket)
        params["pageType"] = pageType.toString()
        params["loginType"] = loginType.toString()
        RetrofitManager.getInstance().post(UserUriProvider.getSendSmsVerifyCodeUrl(), params, RequestSmsCodeCallback(this, type))
    }

    override fun requestVerifySmsCode(phone: String, countryCode: String, type: Int, randStr: String?, ticket: String?, bind: Boolean, smsType: Int, scene: Int) {
        val params = smsParams(phone, countryCode, type, randStr, ticket)
        params["smsType"] = smsType.toString()
        params["scene"] = scene.toString()
        // Same URL as requestSmsCode, but the callback is given smsType instead of type.
        RetrofitManager.getInstance().post(UserUriProvider.getSendSmsVerifyCodeUrl(), params, RequestSmsCodeCallback(this, smsType))
    }

    override fun checkSmsCode(phone: String, countryCode: String, smsCode: String) {
        checkSmsCode(phone, countryCode, smsCode, false)
    }

    override fun checkSmsCode(phone: String, countryCode: String, smsCode: String, bind: Boolean) {
        val params = ParamUtil.getDefaultParam()
        params["phone"] = phone
        params["phoneAreaCode"] = countryCode
        params["smsCode"] = smsCode
        RetrofitManager.getInstance().post(NewUrl.getAuthSmsUrl(), params,
            object : RetrofitManager.MyCallBack<ServiceResult<Any>>() {
                override fun onError(e: Exception) {
                    // A network error gives the hint text with no code; a refusal below carries
                    // the server's code and message.
                    CoreUtils.send(UserEvent.OnLoginFailed(ServiceConstant.getHint()))
                }

                override fun onResponse(response: ServiceResult<Any>) {
                    if (response.isSuccess) {
                        // Posts true plus the server's code; this check keeps no account.
                        CoreUtils.send(UserEvent.OnAuthSmsSuccess(true, response.code))
                    } else {
                        CoreUtils.send(UserEvent.OnLoginFailed(response.code, response.message))
                    }
                }
            })
    }

    override fun querySmsSupportTypes(type: Int) {
        val params = ParamUtil.getDefaultParam()
        params["type"] = type.toString()
        // This and fetchSmsSupportTypes share smsTypesCallback, so the screens get the same
        // OnSmsSupportTypesFetch event from either.
        RetrofitManager.getInstance().post(NewUrl.getSmsSupportTypesUrl(), params, smsTypesCallback())
    }

    override fun fetchSmsSupportTypes(countryCode: String, phone: String, loginType: Int, login: Boolean) {
        val params = ParamUtil.getDefaultParam()
        params["phoneAreaCode"] = countryCode
        params["phone"] = phone
        params["loginType"] = loginType.toString()
        RetrofitManager.getInstance().post(NewUrl.getSmsSupportTypesWithCountryUrl(), params, smsTypesCallback())
    }

    override fun bindPhone(phone: String, countryCode: String, smsCode: String) {
        val params = ParamUtil.getDefaultParam()
        params["phone"] = phone
        params["phoneAreaCode"] = countryCode
        params["smsCode"] = smsCode
        RetrofitManager.getInstance().post(UserUriProvider.getBindPhoneUrl(), params,
            object : RetrofitManager.MyCallBack<ServiceResult<BindAccountResult>>() {
                override fun onError(e: Exception) {
                    CoreUtils.send(UserEvent.OnLoginFailed(ServiceConstant.getHint()))
                }

                override fun onResponse(response: ServiceResult<BindAccountResult>) {
                    if (response.isSuccess) {
                        // response.data is passed on as it came and may be null.
                        CoreUtils.send(UserEvent.OnBindPhoneSuccess(response.data))
                    } else {
                        CoreUtils.send(UserEvent.OnLoginFailed(response.code, response.message))
                    }
                }
            })
    }

    override fun resetPassword(phone: String, countryCode: String, smsCode: String, newPassword: String) {
        val params = ParamUtil.getDefaultParam()
        params["phone"] = phone
        params["phoneAreaCode"] = countryCode
        params["smsCode"] = smsCode
        params["password"] = encrypt(newPassword)
        // Shares setPasswordCallback with AccountCtrl, so the answer arrives as the same events.
        RetrofitManager.getInstance().post(NewUrl.getForgetResetPwdUrl(), params, setPasswordCallback())
    }

    override fun submitInviteCode(code: String) {
        val params = ParamUtil.getDefaultParam()
        params["inviteCode"] = code
        RetrofitManager.getInstance().post(NewUrl.bindInviteCode(), params,
            object : RetrofitManager.MyCallBack<ServiceResult<Any>>() {
                override fun onError(e: Exception) {
                    CoreUtils.send(UserEvent.OnLoginFailed(ServiceConstant.getHint()))
                }

                override fun onResponse(response: ServiceResult<Any>) {
                    if (response.isSuccess) {
                        // The sign-up's invite page (UserInvitePresenter) closes on this.
                        CoreUtils.send(UserEvent.OnLoginSuccess())
                    } else {
                        CoreUtils.send(UserEvent.OnLoginFailed(response.code, response.message))
                    }
                }
            })
    }

    override fun reportAdjustEvent(appToken: String, uid: Long, adjustBean: AdjustBean) {
        val params = ParamUtil.getDefaultParam()
        params["appToken"] = appToken
        params["uid"] = uid.toString()
        // A null campaign is sent as an empty string; AdjustReportCallback is given the bean.
        params["campaign"] = adjustBean.campaign ?: ""
        RetrofitManager.getInstance().post(NewUrl.getRiskReportUrl(), params, AdjustReportCallback(this, adjustBean))
    }

    fun forgetPassword(phone: String, countryCode: String, smsCode: String) {
        val params = ParamUtil.getDefaultParam()
        params["phone"] = phone
        params["phoneAreaCode"] = countryCode
        params["smsCode"] = smsCode
        RetrofitManager.getInstance().post(NewUrl.getForgetPasswordUrl(), params, ForgetPwdCallback(this))
    }

    fun queryDeviceVerifyCode() {
        // Only the default parameters are sent; QueryDeviceVerifyCodeCallback gets this
        // controller.
        RetrofitManager.getInstance().post(UserUriProvider.getAbnormalLoginSmsUrl(), ParamUtil.getDefaultParam(), QueryDeviceVerifyCodeCallback(this))
    }

    override fun authSmsDeviceCode(account: String, smsCode: String) {
        val params = ParamUtil.getDefaultParam()
        // The account given goes in the phone field.
        params["phone"] = account
        params["smsCode"] = smsCode
        RetrofitManager.getInstance().post(NewUrl.getDeviceSmsCodeVerifyUrl(), params, AuthSmsDeviceCodeCallback(this))
    }

    // ---- used by the request callbacks ----

    /**
     * Keeps the account, starts IM and the room socket and tells the screens.
     */
    fun applyLoginSuccessFor(account: UserAccount) {
        // The account is kept before startSession and the event goes last, so listeners of
        // OnLoginSuccess find the account kept and the session started.
        L.info(tag, "login success uid: ${account.uid}, new: ${account.hasNewUser}")
        keepAccount(account)
        // One key per uid holding milliseconds, e.g. uid 1001 gives key
        // user_token_update_time1001.
        Config.getInstance(BaseApp.getContext()).setLong("user_token_update_time" + account.uid, System.currentTimeMillis())
        startSession(account)
        // Launched and not awaited, so the event below is not delayed by it.
        scope.launch { SendRiskDeviceSdkKeyTask(account.hasNewUser).run() }
        val event = UserEvent.OnLoginSuccess()
        // 2 for a new account, 1 for an existing one.
        event.setUserType(if (account.hasNewUser) 2 else 1)
        CoreUtils.send(event)
    }

    fun loginFailedFor(message: String?, code: Int, type: Int, schemeRoute: String?) {
        L.info(tag, "login failed type: $type, code: $code, msg: $message, route: $schemeRoute")
        // Only code and message reach the event; type and schemeRoute do not.
        CoreUtils.send(UserEvent.OnLoginFailed(code, message))
    }

    fun showLoginError(message: String?) {
        // Carries no code, unlike loginFailedFor.
        CoreUtils.send(UserEvent.OnLoginFailed(message))
    }

    /**
     * Result of a third-party sign-in, as UserEvent.OnTripartiteRegister: message goes out as the
     * email (the error text), loginParam as the nickname field.
     */
    @JvmOverloads
    fun notifyLoginResult(platform: Int, bound: Boolean, newUser: Boolean, message: String?, code: Int,
                          accessToken: String? = null, openId: String? = null, loginParam: String? = null) {
        CoreUtils.send(UserEvent.OnTripartiteRegister(platform, bound, newUser, message, code, accessToken, openId, loginParam))
    }

    fun recordLoginFailedInfoFor(code: Int, message: String?, type: String, token: String?) {
        // A null message or token becomes an empty string; the record runs on the IO scope.
        scope.launch { recordLoginFailedInfo(code, message ?: "", type, this@LoginCtrl, token ?: "") }
    }

    fun saveRegistrationMethodFor(method: String) {
        // One fixed key for the whole app, not per uid as user_token_update_time is.
        Config.getInstance(BaseApp.getContext()).setString("registration_method", method)
    }

    /** The way of the last sign-in, which the login pages mark (LAST_LOGIN_NAME). */
    fun saveLastLoginNameFor(name: String) {
        Config.getInstance(BaseApp.getContext()).setString("LAST_LOGIN_NAME", name)
    }

    /**
     * Progress of saving the device risk id: 4 sending, 5 saved, 6 given up.
     */
    @JvmOverloads
    fun updateLoginState(state: Int, message: String? = null, code: Int? = null, tdDeviceId: String? = null) {
        // Keeps nothing and posts no event.
        L.info(tag, "td device id state: $state, msg: $message, code: $code, id: $tdDeviceId")
    }

    fun saveTdDeviceId(tdId: String) {
        scope.launch { SaveTdDeviceIdTask(tdId, this@LoginCtrl).run() }
    }

    fun handleSaveTdDeviceIdFailure(tdId: String) {
        // A first failure hands the id on as retry 1.
        retrySaveTdDeviceIdFor(tdId, 1)
    }

    fun retrySaveTdDeviceIdFor(tdId: String, retryCount: Int) {
        // Each retry runs as its own coroutine; retryCount is passed to the task as is.
        scope.launch { RetrySaveTdDeviceIdTask(tdId, retryCount, this@LoginCtrl).run() }
    }

    /**
     * Ends the session here: the chat kit, the socket, the token and the kept account. isAuto keeps
     * the server's session, its ticket kept for the quick sign-in (REGISTRATION_TICK); otherwise the
     * server ends it. The device query that follows hands the account (AppEvent.LoginOutInfo) on to
     * the login screen.
     */
    override fun logout(isAuto: Boolean) {
        L.info(tag, "logout auto: $isAuto")
        // Captured before the account and profile are reset below; the token goes in as ticket
        // only for isAuto.
        val info = AppEvent.LoginOutInfo().apply {
            uid = userProfile.userAccount?.uid ?: 0
            nick = userProfile.userInfo?.nick
            avatar = userProfile.userInfo?.avatar
            if (isAuto) ticket = userProfile.userAccount?.token
        }
        if (!isAuto) {
            // Sent without waiting; both callbacks are empty, so the local sign-out goes on
            // whatever the server answers.
            RetrofitManager.getInstance().post(NewUrl.getLogoutUrl(), ParamUtil.getDefaultParam(),
                object : RetrofitManager.MyCallBack<ServiceResult<Any>>() {
                    override fun onError(e: Exception) {
                    }

                    override fun onResponse(response: ServiceResult<Any>) {
                    }
                })
        }
        // A null service is skipped.
        SC.get(IChatSvr::class.java)?.logout()
        SC.get(IConnectSvr::class.java)?.destroySocket()
        // Both request-parameter helpers are emptied, so later requests carry an empty token.
        CommonParamUtil.setToken("")
        ParamUtil.setToken("")
        // A new account object replaces the old one rather than null.
        userProfile.setUserAccount(UserAccount())
        DemoCache.saveUserAccount(UserAccount())
        // Only isAuto with a token saves a ticket; otherwise an earlier REGISTRATION_TICK stays as
        // it was.
        if (!TextUtils.isEmpty(info.ticket)) {
            Config.getInstance(BaseApp.getContext()).setString("REGISTRATION_TICK", JsonParserUtil.toJson(info))
        }
        // Queried whether isAuto or not; the callback gets the captured info and this controller.
        RetrofitManager.getInstance().post(NewUrl.getLoginDevice(), ParamUtil.getDefaultParam(), IsLoginDeviceCallback(info, this))
    }

    // ---- helpers ----

    private fun keepAccount(account: UserAccount) {
        // Token and token head go to both parameter helpers, and the account is also written to
        // DemoCache.
        userProfile.setUserAccount(account)
        CommonParamUtil.setToken(account.token)
        CommonParamUtil.setTokenHead(account.tokenHead)
        ParamUtil.setToken(account.token)
        ParamUtil.setTokenHead(account.tokenHead)
        DemoCache.saveUserAccount(account)
    }

    /** IM, the room socket and the user's quality anchor info (UserMgr.queryAnchorGoldUidList). */
    private fun startSession(account: UserAccount) {
        // IM signs in with the uid as text and the token; a null service is skipped.
        SC.get(IChatSvr::class.java)?.login(account.uid.toString(), account.token)
        SC.get(IConnectSvr::class.java)?.connectImSocket()
        userMgr?.queryAnchorGoldUidList()
    }

    /** account: the ID or phone signed in with, which a new device's SMS check (OnNeedChangeDevice) asks for. */
    private fun accountCallback(loginType: Int, name: String, account: String? = null) = object : RetrofitManager.MyCallBack<ServiceResult<UserAccount>>() {
        override fun onError(e: Exception) {
            L.errorWithException(tag, "login $name: ", e)
            // A network error is recorded with code -1 and the exception's message.
            recordLoginFailedInfoFor(-1, e.message, name, null)
            showLoginError(ServiceConstant.getSysMsg())
        }

        override fun onResponse(response: ServiceResult<UserAccount>) {
            // Success needs data too; login_type and LAST_LOGIN_NAME are saved before the sign-in
            // is applied.
            if (response.isSuccess && response.data != null) {
                Config.getInstance(BaseApp.getContext()).setInt("login_type", loginType)
                saveLastLoginNameFor(name)
                applyLoginSuccessFor(response.data)
            } else if (response.code == NEW_DEVICE && account != null) {
                CoreUtils.send(UserEvent.OnNeedChangeDevice(account))
            } else {
                recordLoginFailedInfoFor(response.code, response.message, name, null)
                loginFailedFor(response.message, response.code, loginType, response.data?.schemeRoute)
            }
        }
    }

    private fun thirdPartyCallback(platform: Int, token: String, name: String) = object : RetrofitManager.MyCallBack<ServiceResult<UserAccount>>() {
        override fun onError(e: Exception) {
            recordLoginFailedInfoFor(-1, e.message, name, token)
            showLoginError(ServiceConstant.getSysMsg())
            // A network error posts both a login error and a third-party result with code -1 and
            // the token as loginParam.
            notifyLoginResult(platform, false, false, ServiceConstant.getSysMsg(), -1, null, null, token)
        }

        override fun onResponse(response: ServiceResult<UserAccount>) {
            if (response.isSuccess && response.data != null) {
                Config.getInstance(BaseApp.getContext()).setInt("login_type", platform)
                saveLastLoginNameFor(name)
                applyLoginSuccessFor(response.data)
                // Reported as bound and not new, after the account is applied.
                notifyLoginResult(platform, true, false, "", response.code)
            } else if (response.code == 300098) {
                notifyLoginResult(platform, true, true, "", response.code, token)
            } else {
                recordLoginFailedInfoFor(response.code, response.message, name, token)
                loginFailedFor(response.message, response.code, platform, response.data?.schemeRoute)
                // The third-party result carries errorMessage, while loginFailedFor got message.
                notifyLoginResult(platform, false, false, response.errorMessage, response.code, null, null, token)
            }
        }
    }

    private fun smsTypesCallback() = object : RetrofitManager.MyCallBack<ServiceResult<SmsSupportTypeRsp>>() {
        override fun onError(e: Exception) {
            // A network error posts false with an empty list.
            CoreUtils.send(UserEvent.OnSmsSupportTypesFetch(false, emptyList()))
        }

        override fun onResponse(response: ServiceResult<SmsSupportTypeRsp>) {
            // A failed answer still posts whatever types came with it; no data gives an empty
            // list.
            val types = response.data?.supportSmsTypes ?: emptyList()
            CoreUtils.send(UserEvent.OnSmsSupportTypesFetch(response.isSuccess, types))
        }
    }

    /**
     * A missing randStr or ticket is sent as an empty string, so both keys are always present.
     */
    private fun smsParams(phone: String, countryCode: String, type: Int, randStr: String?, ticket: String?): MutableMap<String, String> {
        val params = ParamUtil.getDefaultParam()
        params["phone"] = phone
        params["phoneAreaCode"] = countryCode
        params["type"] = type.toString()
        params["randstr"] = randStr ?: ""
        params["ticket"] = ticket ?: ""
        return params
    }

    /**
     * The profile a sign-up sends with it, when the sign-in page collected one.
     */
    private fun registerParams(info: UserInfo?): MutableMap<String, String> {
        val params = ParamUtil.getDefaultParam()
        if (info != null) {
            // Empty text and zero or negative numbers are left out, e.g. gender 0 or birth 0 sends
            // no key; a null info gives only the defaults.
            if (!TextUtils.isEmpty(info.nick)) params["nick"] = info.nick
            if (!TextUtils.isEmpty(info.avatar)) params["avatar"] = info.avatar
            if (info.gender > 0) params["gender"] = info.gender.toString()
            if (!TextUtils.isEmpty(info.region)) params["region"] = info.region
            if (info.birth > 0) params["birth"] = info.birth.toString()
        }
        return params
    }

}

/** The sign-in answer for an account's device the backend does not know: the SMS check comes first. */
private const val NEW_DEVICE = 300007

/** A password as the server takes it: DES-encrypted, or as typed if encrypting fails. */
internal fun encrypt(password: String): String = try {
    // Top-level and internal, so AccountCtrl and EmailCtrl in this package use it too; any
    // exception gives back the plain text.
    DESUtils.encrypt(password)
} catch (e: Exception) {
    password
}

/** The reply to setting or resetting a password: OnSetPwdSuccess, or OnLoginFailed with the server's reason. */
internal fun setPasswordCallback() = object : RetrofitManager.MyCallBack<ServiceResult<Any>>() {
    // A new callback object is built per request; a network error posts only the hint text,
    // without a code.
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
}

