/*
 * Serializable log event; room level, id and role are optional and default to null.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class RoomTopAvatarClickAction(
    val action: String,
    val room_level: Int? = null,
    val room_id: String? = null,
    val room_role: String? = null
):Serializable
