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
     * Assigned only in init. Calling payCtrl before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payService: IRuStorePayCtrl

    /**
     * Built on first use, so a manager that never logs out never creates a scope.
     */
    private val scope = lazy { createScope() }

    private val coroutineScope: CoroutineScope
        get() = scope.value

    /**
     * SupervisorJob stops one failed launch from cancelling the scope and every later logout.
     */
    private fun createScope() = CoroutineScope(Dispatchers.Default + SupervisorJob())
    override fun autoInit(): Boolean {
        return true
    }

    override fun init(action: BaseAction?) {
        VKID.c(BaseApp.gContext)
        VKID.e(false)

        payService = VKPayService()
        payService.init()
    }

    override fun isMobileServicesAvailable(): Boolean {
        return true
    }

    override fun login(activity: AppCompatActivity, success: ((Any) -> Unit)?, failed: ((String, Int) -> Unit)?){
        // Bound to the activity's lifecycle, so this coroutine is cancelled if the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            val vkid = VKID.a()
            val callback = object : VKIDAuthCallback {
                override fun a(data: AuthCodeData, isCompleted: Boolean) {
                    super.a(data, isCompleted)
                }

                override fun b(accessToken: AccessToken) {
                    // Only the token string reaches the caller.
                    success?.invoke(accessToken.token)
                    L.info(VKCoreManager::class.java.simpleName, "VK Core login onAuth")
                }

                override fun c(fail: VKIDAuthFail) {
                    // Every failure kind is passed as its string form with code 0, so the code
                    // cannot tell a cancel from an error.
                    failed?.invoke(fail.toString(), 0)
                    if(fail is VKIDAuthFail.Canceled){
                        L.error(VKCoreManager::class.java.simpleName, "VK Core login onFail  Canceled = ${fail.a()}")
                    }else {
                        L.error(VKCoreManager::class.java.simpleName, "VK Core login onFail  = ${fail.a()}")
                    }
                }
            }

            val authParams = VKIDAuthParams.Builder().apply {
                b(setOf(
                    "email",
                    "phone_number",
                    "status"
                ))
            }

            vkid.k(callback, authParams.a())
        }
    }



    override fun logout(success: (() -> Unit)?, failed: (() -> Unit)?) {
        // This scope is not tied to any activity, so logout keeps running after the calling screen
        // goes away.
        coroutineScope.launch {
            val vkid = VKID.a()
            val callback = object : VKIDLogoutCallback {
                override fun a(fail: VKIDLogoutFail) {
                    failed?.invoke()
                }

                override fun onSuccess() {
                    success?.invoke()
                }
            }
            vkid.p(callback)
        }
        runCatching {
        }
    }

    override fun payCtrl(): ChannelPayCtrl {
        return payService
    }
}
