/*
 * Serializable record of an invite's time window and its receiving room and user.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class InvitePkData(
    val endTimestamp: Long,
    val receiveRoomId: Long,
    val receiveUid: Long,
    val startTimestamp: Long) : Serializable {
}
