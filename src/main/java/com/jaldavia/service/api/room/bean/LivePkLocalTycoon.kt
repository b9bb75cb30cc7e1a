/*
 * Avatar, nickname and Int uid of one user, referenced once per side by LivePkFinishData.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class LivePkLocalTycoon(
    val avatar: String,
    val nick: String,
    val uid: Int
): Serializable
