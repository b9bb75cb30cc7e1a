// Stand-in for the VK ID SDK (com.vk.id, not served), a sign-in service: an authorization signs in
// the VK account of this device (the account manager's type com.vkontakte.android) and hands back a
// token made from the account's name; with no such account it fails as cancelled. The app's backend
// takes that token as the VK account.
package com.vk.id

import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import com.vk.id.auth.VKIDAuthCallback
import com.vk.id.auth.VKIDAuthParams
import com.vk.id.logout.VKIDLogoutCallback
import com.vk.id.logout.VKIDLogoutFail

class VKID private constructor(private val context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("vk_id_standin", Context.MODE_PRIVATE)

    /**
     * Signs the device's VK account in and hands its token to the callback; params (the scopes)
     * ask nothing of it.
     */
    suspend fun authorize(callback: VKIDAuthCallback, params: VKIDAuthParams = VKIDAuthParams.Builder().build()) {
        val account = AccountManager.get(context).getAccountsByType("com.vkontakte.android").firstOrNull()?.name
        if (account == null) {
            callback.onFail(VKIDAuthFail.Canceled("no VK account on this device"))
            return
        }
        val token = "vk-$account"
        prefs.edit().putString("token", token).apply()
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
