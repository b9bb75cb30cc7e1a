/*
 * Serializable room player record; only added is a var, so callers can flip it in place.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class RoomPlayer(
    val avatar: String,
    val gender: Int,
    val type: Int,
    val nick: String,
    val no: Long,
    val userNo: Long,
    val uid: Long,
    var added: Boolean
) : Serializable
