/*
 * @Keep data class carrying the inviting user, invite id, mic position and the target uid.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

import com.base.core.im.custom.bean.message.RoomInviteUser

@Keep
data class RoomInviteUpMic(
    val fromUser: RoomInviteUser,
    val inviteId: String,
    val micPosition: Int,
    val toUid: Long
)
