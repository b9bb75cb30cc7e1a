/*
 * Serializable record pairing an action string with an integer mic_info value.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomMicAction(
        val action: String,
        val mic_info: Int
) : Serializable {
}
