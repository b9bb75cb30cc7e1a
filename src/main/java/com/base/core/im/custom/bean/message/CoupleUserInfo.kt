/*
 * Holds a user's nullable avatar and nick with a non-null uid; CoupleEnterBean uses it for both
 * userFrom and userTo.
 */
package com.base.core.im.custom.bean.message

import androidx.annotation.Keep

@Keep
data class CoupleUserInfo(
    val avatar: String?,
    val nick: String?,
    val uid: Long
)
