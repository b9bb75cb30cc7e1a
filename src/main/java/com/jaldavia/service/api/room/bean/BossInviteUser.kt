/*
 * Describes an invited user's profile, price, duration and room; @Keep stops shrinkers from
 * removing or renaming it.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

@Keep
data class BossInviteUser(
    val avatar: String,
    val createTime: String,
    val duration: Int,
    val gender: Int,
    val nick: String,
    val price: Long,
    val roomId: Long,
    val roomNick: String,
    val uid: Long
)
