/*
 * Immutable Serializable value holder pairing a user's avatar, nick and uid with a room cover and
 * title.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class RoomSearchPk(
    val avatar: String,
    val nick: String,
    val no: Long,
    val roomCover: String,
    val roomTitle: String,
    val uid: Long
) : Serializable
