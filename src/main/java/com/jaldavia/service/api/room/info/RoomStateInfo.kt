/*
 * Serializable pair of room style and game route, both null until assigned.
 */
package com.jaldavia.service.api.room.info

import com.jaldavia.service.api.home.bean.TpGameRoute
import com.jaldavia.service.api.room.VoiceRoomStyle
import java.io.Serializable

class RoomStateInfo : Serializable {
    var voiceRoomStyle: VoiceRoomStyle? = null
    var roomGameInfo: TpGameRoute? = null
}
