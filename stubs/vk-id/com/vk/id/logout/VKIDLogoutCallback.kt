// Stand-in for the VK ID SDK (com.vk.id, not served): result of a logout.
package com.vk.id.logout

interface VKIDLogoutCallback {
    fun onSuccess()

    fun onFail(fail: VKIDLogoutFail)
}
