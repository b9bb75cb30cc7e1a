/*
 * Holds the gift totals, seated user lists and room ids for the blue and red PK sides.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class LivePkGiftData(
    val blueTotal: Long,
    val blueUsersList: MutableList<LivePkSeatUser>,
    val redTotal: Long,
    val redUsersList: MutableList<LivePkSeatUser>,
    val blueRoomId: Long,
    val redRoomId: Long
): Serializable
