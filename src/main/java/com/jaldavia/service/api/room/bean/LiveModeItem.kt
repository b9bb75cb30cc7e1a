/*
 * Holds one selectable live mode option with a count and selection flag.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

@Keep
data class LiveModeItem(
    var count: Int = 0,
    var itemName: String = "",
    var isSelected: Boolean = false
)
