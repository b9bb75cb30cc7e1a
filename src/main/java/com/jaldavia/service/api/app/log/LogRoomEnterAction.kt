/*
 * Immutable, serializable data class holding an action string and two Long values, pre_info and
 * room_id.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomEnterAction(
    val action: String,
    val pre_info: Long,
    val room_id: Long
) : Serializable
