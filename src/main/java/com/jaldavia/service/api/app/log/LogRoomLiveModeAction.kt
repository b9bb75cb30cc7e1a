/*
 * Serializable record of a live-mode switch in a room, with the before and after modes as strings.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomLiveModeAction(
        val action: String,
        val before_mode_type: String, //切换前直播模式
        val after_mode_type: String, //切换后直播模式
        val room_id: Long, //房间号
        val country: String //国家
) : Serializable {

}
