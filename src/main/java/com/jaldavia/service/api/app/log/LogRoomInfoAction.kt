/*
 * Serializable record wrapping a LogRoomInfo snapshot together with an action string.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomInfoAction(
        val action: String,
        val room_info: LogRoomInfo
) : Serializable {

}
