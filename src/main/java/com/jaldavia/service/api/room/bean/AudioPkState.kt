/*
 * Bundles a room's audio PK info, an integer state code and a nullable game route.
 */
package com.jaldavia.service.api.room.bean

import com.jaldavia.service.api.home.bean.TpGameRoute

import java.io.Serializable

data class AudioPkState(val roomPkInfo: RoomAudioPkInfo, val roomState: Int, val roomGameInfo: TpGameRoute?) :
    Serializable
