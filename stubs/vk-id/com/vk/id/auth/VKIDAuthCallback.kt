// Stand-in for the VK ID SDK (com.vk.id, not served): result of an authorization.
package com.vk.id.auth

import com.vk.id.AccessToken
import com.vk.id.VKIDAuthFail

interface VKIDAuthCallback {
    fun onAuth(accessToken: AccessToken)

    fun onAuthCode(data: AuthCodeData, isCompleted: Boolean) {
    }

    fun onFail(fail: VKIDAuthFail)
}
