/*
 * Holds eight mutable flags, one per named platform, each false until set. The class is
 * Serializable, so an instance can be passed or stored whole.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class ThreeBindResult(
        var hasGoogle: Boolean = false,
        var hasHms: Boolean = false,
        var hasSnapChat: Boolean = false,
        var hasTelegram: Boolean = false,
        var hasTikTok: Boolean = false,
        var hasTwitter: Boolean = false,
        var hasFacebook: Boolean = false,
        var hasVk: Boolean = false
        ) : Serializable
