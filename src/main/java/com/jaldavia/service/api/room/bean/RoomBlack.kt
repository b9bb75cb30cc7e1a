/*
 * Serializable holder of a total, a latest id and RoomPlayer entries.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class RoomBlack(
    val latest_id: Int,
    val total: Int,
    val list: MutableList<RoomPlayer>,
) : Serializable
