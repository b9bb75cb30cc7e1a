/*
 * Describes a shared room and its sharer; expireTime defaults to five minutes after creation, in
 * milliseconds.
 */
package com.jaldavia.service.api.app

import java.io.Serializable

data class RoomShareInfo(
    val uid: Long,
    val avatar: String?,
    val nick: String?,
    val roomName: String?,
    val roomId: Long,
    val roomUid: Long,
    val roomType: Int,
    val expireTime: Long = System.currentTimeMillis() + 1000 * 60 * 5
) : Serializable
