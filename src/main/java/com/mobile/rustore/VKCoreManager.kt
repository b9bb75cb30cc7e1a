/*
 * Connects the app's channel layer to VK ID sign-in and a RuStore payment controller. init starts
 * the VK ID SDK with the application context, turns its logs off, and creates and initialises the
 * payment service that payCtrl later returns. login runs VK ID authorization inside the activity's
 * lifecycle scope and reports either the access token string or the failure text. logout runs on a
 * private background scope that is created only on first use. init must run before payCtrl.
 */
package com.mobile.rustore

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.channel.ChannelCoreManager
import com.base.core.channel.ChannelPayCtrl
import com.jaldavia.service.api.user.charge.IRuStorePayCtrl
import com.dalvenix.core.log.L
import com.vk.id.AccessToken
import com.vk.id.VKID
import com.vk.id.VKIDAuthFail
import com.vk.id.auth.AuthCodeData
import com.vk.id.auth.VKIDAuthCallback
import com.vk.id.auth.VKIDAuthParams
import com.vk.id.logout.VKIDLogoutCallback
import com.vk.id.logout.VKIDLogoutFail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class VKCoreManager : ChannelCoreManager {
    /**
     * Assigned only in init; reading it through payCtrl before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payService: IRuStorePayCtrl

    /**
     * Lazy, so the scope exists only once logout first needs it; SupervisorJob keeps one failed
     * child from cancelling the scope.
     */
    private val scope = lazy { createScope() }

    private val coroutineScope: CoroutineScope
        get() = scope.value

    private fun createScope() = CoroutineScope(Dispatchers.Default + SupervisorJob())
    override fun autoInit(): Boolean {
        return true
    }

    override fun init(action: BaseAction?) {
        VKID.init(BaseApp.gContext)
        VKID.logsEnabled = false

        payService = VKPayService()
        payService.init()
    }

    override fun isMobileServicesAvailable(): Boolean {
        return true
    }

    override fun login(activity: AppCompatActivity, success: ((Any?) -> Unit)?, failed: ((String?, Int?) -> Unit)?){
        // The launch is tied to the activity's lifecycle and is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            val vkid = VKID.instance
            val callback = object : VKIDAuthCallback {
                override fun onAuthCode(data: AuthCodeData, isCompleted: Boolean) {
                    super.onAuthCode(data, isCompleted)
                }

                override fun onAuth(accessToken: AccessToken) {
                    success?.invoke(accessToken.token)
                    L.info(VKCoreManager::class.java.simpleName, "VK Core login onAuth")
                }

                override fun onFail(fail: VKIDAuthFail) {
                    // Every failure kind, cancellation included, is reported as its toString text
                    // with code 0.
                    failed?.invoke(fail.toString(), 0)
                    if(fail is VKIDAuthFail.Canceled){
                        L.error(VKCoreManager::class.java.simpleName, "VK Core login onFail  Canceled = ${fail.description}")
                    }else {
                        L.error(VKCoreManager::class.java.simpleName, "VK Core login onFail  = ${fail.description}")
                    }
                }
            }

            // Asks VK ID for the email, phone number and status scopes.
            val authParams = VKIDAuthParams.Builder().apply {
                scopes = setOf(
                    "email",
                    "phone_number",
                    "status"
                )
            }

            vkid.authorize(callback, authParams.build())
        }
    }



    override fun logout(success: (() -> Unit)?, failed: (() -> Unit)?) {
        // Uses the background scope because logout has no activity whose lifecycle scope it could
        // borrow.
        coroutineScope.launch {
            val vkid = VKID.instance
            val callback = object : VKIDLogoutCallback {
                override fun onFail(fail: VKIDLogoutFail) {
                    failed?.invoke()
                }

                override fun onSuccess() {
                    success?.invoke()
                }
            }
            vkid.logout(callback)
        }
        runCatching {
        }
    }

    /**
     * Returns the VKPayService created in init.
     */
    override fun payCtrl(): ChannelPayCtrl {
        return payService
    }
}
