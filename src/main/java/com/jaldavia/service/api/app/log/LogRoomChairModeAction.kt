/*
 * Immutable, serializable data class holding an action, the audio mode types before and after,
 * room_id and country.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomChairModeAction(
    val action: String,
    val before_audio_mode_type: Int,
    val after_audio_mode_type: Int,
    val room_id: Long,
    val country: String
) : Serializable
