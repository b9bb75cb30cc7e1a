package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * 创房(开播)
 */
data class LogCreateRoomAction(
    val action: String,
    val create_room_info: LogCreateInfo
) : Serializable
