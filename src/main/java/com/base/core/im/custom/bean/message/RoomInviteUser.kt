/*
 * Holds one invited user's profile fields; @Keep stops shrinkers renaming them.
 */
package com.base.core.im.custom.bean.message

import androidx.annotation.Keep

@Keep
data class RoomInviteUser(
    val avatar: String,
    val gender: Int,
    val newUserLevel: Int,
    val nick: String,
    val no: Long,
    val uid: Long
)
