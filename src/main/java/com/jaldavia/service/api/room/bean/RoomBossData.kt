/*
 * Kept model whose only mutable field is type; info stays as raw, nullable JSON.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep
import com.google.gson.JsonObject

@Keep
data class RoomBossData(var type: Int, val time: Long, val roomId: Long, val info: JsonObject?)
