/*
 * Invite validity result; uid is a var, so it can be changed after construction.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

@Keep
data class RoomInviteValidData(
    val valid: Int,
    var uid: Long
)
