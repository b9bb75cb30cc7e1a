/*
 * Tells whether a banner type code is the special kind, which is true only for 9.
 */
package com.jaldavia.service.api.app.config

/**
 * Banner 类型判断
 */
object BannerType {
    fun isSpecialBanner(type: Int): Boolean {
        return type == 9
    }
}
