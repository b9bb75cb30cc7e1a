/*
 * Serializable vibe entry for one room; its Int enable field stays mutable.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class RoomVibe(
    var enable: Int,
    val pic: String,
    val roomId: Long
) : Serializable
