// Stand-in for the VK ID SDK (com.vk.id, not served), a sign-in service: a plain local account.
// The first authorization makes an account id for this install and keeps it, so every later one
// hands back the same account's token; the app's backend takes that token as the VK account.
package com.vk.id

import android.content.Context
import android.content.SharedPreferences
import com.vk.id.auth.VKIDAuthCallback
import com.vk.id.auth.VKIDAuthParams
import com.vk.id.logout.VKIDLogoutCallback
import com.vk.id.logout.VKIDLogoutFail
import java.util.UUID

class VKID private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("vk_id_standin", Context.MODE_PRIVATE)

    /**
     * Signs the local account in and hands its token to the callback; params (the scopes) ask
     * nothing of a local account.
     */
    suspend fun authorize(callback: VKIDAuthCallback, params: VKIDAuthParams = VKIDAuthParams.Builder().build()) {
        val account = prefs.getString("account", null) ?: UUID.randomUUID().toString()
        val token = "vk-$account"
        prefs.edit().putString("account", account).putString("token", token).apply()
        callback.onAuth(AccessToken(token, account.hashCode().toLong() and 0x7fffffffL, params.scopes))
    }

    suspend fun logout(callback: VKIDLogoutCallback) {
        if (prefs.getString("token", null) == null) {
            callback.onFail(VKIDLogoutFail.NotAuthenticated("not logged in"))
        } else {
            prefs.edit().remove("token").apply()
            callback.onSuccess()
        }
    }

    companion object {
        private var sdk: VKID? = null

        var logsEnabled: Boolean = false

        fun init(context: Context) {
            sdk = VKID(context.applicationContext)
        }

        val instance: VKID
            get() = sdk ?: throw IllegalStateException("VKID.init was not called")
    }
}
