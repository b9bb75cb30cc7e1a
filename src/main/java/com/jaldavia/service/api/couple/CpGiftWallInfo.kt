/*
 * Gift wall entry with count and picture; only giftName is nullable, and it defaults to an empty
 * string.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class CpGiftWallInfo(
    val giftId: Int,
    val giftName: String? = "",
    val num: Int,
    val picUrl: String
)
