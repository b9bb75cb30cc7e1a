package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * @property silenceState 个人禁言状态.
 */
data class RoomSilenceState constructor(var silenceState: Int) : Serializable
