/*
 * Plain Serializable record; equality, hashing and copy come from its six constructor fields.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class RoomTicketChargeRecord(
    val avatar: String,
    val createTime: String,
    val divideDiamond: Int,
    val nick: String,
    val no: Long,

    val uid: Long
) : Serializable
