/*
 * Serializable room invite holding a start and end timestamp, room cover, id and title, and a uid.
 * All fields are non-null.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class AudioInvite(
        val endTimestamp: Long,
        val roomCover: String,
        val roomId: Long,
        val roomTitle: String,
        val uid: Long,
        val startTimestamp: Long
) : Serializable
