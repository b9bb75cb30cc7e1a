/*
 * Describes one relation between two users: the level and levelTop figures, the relation's name
 * and type, room-entry link settings, and Int flags for the frozen state and for display.
 */
package com.base.core.im.custom.bean.message

import androidx.annotation.Keep

@Keep
data class CoupleEnterBean(
    val enterRoomUrl: String?,
    val enterRoomUrlType: Int,
    val frozen: Int,
    val level: Long,
    val levelTop: Long,
    val relationId: Long,
    val relationNick: String?,
    val relationType: Int,
    val showEnterRoom: Int,
    val showScreen: Int,
    val userFrom: CoupleUserInfo?,
    val userTo: CoupleUserInfo?
)
