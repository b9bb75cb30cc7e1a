// Stand-in for the VK ID SDK (com.vk.id, not served): what an authorization asks for.
package com.vk.id.auth

class VKIDAuthParams private constructor(val scopes: Set<String>) {

    class Builder {
        var scopes: Set<String> = emptySet()

        fun build(): VKIDAuthParams = VKIDAuthParams(scopes)
    }
}
