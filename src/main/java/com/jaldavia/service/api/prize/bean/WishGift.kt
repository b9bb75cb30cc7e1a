package com.jaldavia.service.api.prize.bean

import java.io.Serializable

/**
 * A gift the wish game can give: its picture, name and gold value.
 */
data class WishGift(
    val itemUrl: String? = null,
    val itemName: String? = null,
    val goldCost: Long = 0
) : Serializable
