/*
 * Immutable Serializable record of a failed room entry, with its error code, error text and IP
 * address.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomEnterFailedAction(
        val action: String,
        val room_id: Long,
        val room_error_code: Int,
        val room_error_info: String,
        val ip_address: String
): Serializable {
}
