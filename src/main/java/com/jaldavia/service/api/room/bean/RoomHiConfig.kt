/*
 * Room config values; @Keep stops shrinking tools from removing the class or its fields.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

@Keep
data class RoomHiConfig(
    val callHiValidSec: Int,
    val drawUrl: String,
    val newInviteMic: Int,
    val openDraw: Int
)
