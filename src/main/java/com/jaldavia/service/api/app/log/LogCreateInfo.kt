package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * Nested in LogCreateRoomAction, so it must stay Serializable for that to serialize.
 */
data class LogCreateInfo(
    val room_id: Long,
    val owner: Long,
    val room_type: Int,
    val room_tag: Int,
    val is_lock: Int,
    val is_notify: Int,
    val ticket: Long
) : Serializable
