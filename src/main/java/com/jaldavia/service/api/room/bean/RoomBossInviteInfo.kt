/*
 * Kept model with a nullable user list; isEnd defaults to false, value to empty.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

@Keep
data class RoomBossInviteInfo(
    val infoList: MutableList<BossInviteUser>?,
    val isEnd: Boolean = false,
    val value: String = ""
)
