/*
 * Serializable gift series record: gift and light-gift counts, a light flag, display name, picture
 * URL and its gift list.
 */
package com.jaldavia.service.api.gift.bean

import java.io.Serializable

data class GiftSeries(
    val giftCount: Int = 0,
    val id: Long = 0,
    val light: Boolean,
    val lightGiftCount: Int = 0,
    val name: String? =null,
    val picUrl: String? =null,
    val seriesGiftInfos: List<GiftWallModel>? =null
) : Serializable {
}
