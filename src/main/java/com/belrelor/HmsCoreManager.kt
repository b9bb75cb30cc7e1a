/*
 * Connects the app's channel layer to Huawei Mobile Services. init installs the pay controller,
 * reads Huawei credentials from the login controller and initialises AppGallery Connect. It then
 * fetches a push token on a background worker when HMS is available. login opens the Huawei
 * sign-in screen and reports either an authorization code or an error; logout signs out through
 * the same account service.
 */
package com.belrelor

import android.text.TextUtils

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity

import com.belrelor.pay.HmsCorePayCtrl
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.channel.ChannelCoreManager
import com.base.core.channel.ChannelPayCtrl
import com.base.core.ui.component.ActivityResultFragment
import com.base.core.user.bean.HmsCoreInfo
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.IUserService
import com.huawei.agconnect.AGConnectInstance
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.common.ApiException
import com.huawei.hms.push.HmsMessaging
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.dalvenix.core.log.L
import com.dalvenix.core.thread.ExecutorCenter
import com.dalvenix.core.thread.WorkRunnable
import com.dalvenix.core.util.Config


class HmsCoreManager: ChannelCoreManager {

    /**
     * Created on first access and shared by init, which registers it with the user manager, and by
     * payCtrl().
     */
    private val payCtrl by lazy { HmsCorePayCtrl() }

    override fun autoInit(): Boolean {
        return false
    }

    override fun init(action: BaseAction?) {
        val mgr = SC.get(IUserService::class.java).getMgr()
        // The pay controller is installed before the credential check, so it is in place even when
        // init returns early.
        mgr?.setChannelPayCtrl(payCtrl)

        val data = mgr?.getLoginCtrl()?.getHmsCoreInfo()

        // Without credentials, neither AppGallery Connect nor push is set up, and action is never
        // called.
        if (data == null) {
            L.error(TAG, "initAGC data is null")
            return
        }

        try {
            AGConnectInstance.initialize(
                BaseApp.gContext,
                AGConnectOptionsBuilder().apply {
                    setClientId(data.clientId)
                    setClientSecret(data.clientSecret)
                    setApiKey(data.apiKey)
                    setCPId(data.cPId)
                    setProductId(data.productId)
                    setAppId(data.appId)
                }
            )

            // action runs only after initialize succeeds; if initialize throws, action is skipped,
            // yet the push setup below still runs.
            action?.call()
        } catch (ioe: java.lang.Exception) {
            L.error(TAG, "initAGC " + ioe.message)
        }

        // The token fetch runs off the calling thread through the shared executor and is tagged
        // for identification.
        ExecutorCenter.getInstance().execute(object : WorkRunnable() {
            override fun getTag(): String {
                return TAG
            }

            override fun run() {
                if (isMobileServicesAvailable()){
                    initPush(data)
                }else{
                    L.warn("HmsCoreManager HMS Core", "\u8bbe\u5907\u4e0d\u63d0\u4f9b\u534e\u4e3a\u79fb\u52a8\u670d\u52a1\uff0c\u65e0\u6cd5\u521d\u59cb\u5316\u63a8\u9001sdk")
                }
            }

        })
    }

    private fun initPush(data: HmsCoreInfo) {

        try {
            // Requests a token for the app ID with scope "HCM"; the result may be null or empty.
            val hcmToken: String? =
                HmsInstanceId.getInstance(BaseApp.gContext).getToken(data.appId, "HCM")
            L.info(TAG, "initPush hcmToken received=${!TextUtils.isEmpty(hcmToken)}")
            if (!TextUtils.isEmpty(hcmToken)) {
                saveToken(hcmToken)
            }
            // Auto-init is enabled whether or not a token came back, but is skipped if getToken
            // throws.
            HmsMessaging.getInstance(BaseApp.gContext).isAutoInitEnabled = true
        } catch (e: java.lang.Exception) {
            L.info(TAG, "initPush error = ${e.message}")
        }
    }

    companion object {
        private const val TAG = "HmsCoreManager HMS Core"

        fun saveToken(token: String?) {
            if (TextUtils.isEmpty(token)) return

            // The token goes to the app service's config controller only when both services are
            // registered and the user is logged in.
            if (SC.get(IUserService::class.java) != null
                && SC.get(IUserService::class.java).getMgr().getLoginCtrl()
                    .isLogin && SC.get(IAppSvr::class.java) != null
            ) {
                SC.get(IAppSvr::class.java).configCtrl.updateHcmToken(token!!)
            } else {
                // Not logged in or no app service: keep the token locally
                Config.getInstance(BaseApp.gContext).setString("HCM_TOKEN_KEY", token)
            }
        }
    }

    override fun isMobileServicesAvailable(): Boolean {
        // True only when the availability check returns ConnectionResult.SUCCESS; any other status
        // counts as unavailable.
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(BaseApp.gContext) == ConnectionResult.SUCCESS
    }

    override fun login(activity: AppCompatActivity, success: Function1<Any?, Unit>?, failed: Function2<String?, Int?, Unit>?) {
        // Requests the profile and authorization-code scopes; logout builds identical parameters,
        // so both act on the same service configuration.
        val helper = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
        val service = AccountAuthManager.getService(
            BaseApp.getContext(),
            helper.setProfile().setAuthorizationCode().createParams()
        )

        ActivityResultFragment.launch(activity.supportFragmentManager, service.signInIntent) {
            handleLoginResult(success, failed, it)
        }
    }

    private fun handleLoginResult(
        success: Function1<Any?, Unit>?,
        failed: Function2<String?, Int?, Unit>?,
        it: ActivityResult
    ) {
        // On success, only the authorization code is passed to the success callback, and that code
        // can be null.
        val authAccountTask = AccountAuthManager.parseAuthResultFromIntent(it.data)
        if (authAccountTask.isSuccessful) {
            success?.invoke(authAccountTask.result?.authorizationCode)
        } else {
            // Example: a task that fails with an ApiException of status code N yields
            // failed(message, N); any other exception type yields failed(null, null).
            val errorCode = (authAccountTask.exception as? ApiException)?.statusCode
            val errorMessage = (authAccountTask.exception as? ApiException)?.message
            L.error(TAG, "HMS Core onActivityResult errorCode = $errorCode errorMsg = $errorMessage")

            failed?.invoke(errorMessage, errorCode)
        }
    }

    override fun logout(success: Function0<Unit>?, failed: Function0<Unit>?) {
        val helper = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
        val service = AccountAuthManager.getService(
            BaseApp.getContext(),
            helper.setProfile().setAuthorizationCode().createParams()
        )

        service.logout().addOnSuccessListener { success?.invoke() }.addOnFailureListener { failed?.invoke() }
    }

    override fun payCtrl(): ChannelPayCtrl {
        return payCtrl
    }
}
