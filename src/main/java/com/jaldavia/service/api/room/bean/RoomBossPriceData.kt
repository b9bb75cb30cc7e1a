/*
 * Kept model with four required fields; duration and type are Int, goldDuration and price Long.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

@Keep
data class RoomBossPriceData(val duration: Int, val goldDuration: Long, val price: Long, val type: Int)
