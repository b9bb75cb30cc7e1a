/*
 * Serializable record pairing an action string with the id of the room entered.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomEnterSuccessAction(
        val action: String,
        val room_id: Long
): Serializable {
}
