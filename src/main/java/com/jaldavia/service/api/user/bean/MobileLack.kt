/*
 * Parcelable summary of usable phone numbers, given as an optional prefix and suffix with a count
 * and a flag for full-number checking.
 */
package com.jaldavia.service.api.user.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MobileLack(
    /**
     * 是否可以显示全手机号校验
     */
    val canFullMobileCheck: Boolean,
    /**
     * 可用手机号个数
     */
    val count: Int,
    /**
     * 可用手机号前段
     */
    val prefixMobile: String?,
    /**
     * 可用手机号尾段
     */
    val suffixMobile: String?
) : Parcelable {
    /**
     * Integer action codes 2 to 5, held as compile-time constants on the companion.
     */
    companion object {
        const val ACTION_CHANGE_BIND = 2
        const val ACTION_DELETE_DEVICE = 3
        const val ACTION_CHANGE_PWD = 4
        const val ACTION_CHANGE_UNBIND = 5
    }
}
