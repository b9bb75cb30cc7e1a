// Stand-in for the VK ID SDK (com.vk.id, not served): why a logout failed.
package com.vk.id.logout

sealed class VKIDLogoutFail(val description: String) {
    class NotAuthenticated(description: String) : VKIDLogoutFail(description)
}
