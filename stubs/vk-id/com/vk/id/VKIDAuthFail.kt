// Stand-in for the VK ID SDK (com.vk.id, not served): why an authorization failed.
package com.vk.id

sealed class VKIDAuthFail(val description: String) {
    class Canceled(description: String) : VKIDAuthFail(description)

    override fun toString(): String = "${javaClass.simpleName}($description)"
}
