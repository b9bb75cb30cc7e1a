/*
 * Serializable event record for a click on a gift wall series.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * Only action and giftwall_gift_status are required, and the ids default to null.
 */
data class GiftWallClickSeriesAction (
    val action: String,
    val uid: Long? = null,
    val id: Long? = null,
    val giftwall_gift_status: Int,
    val giftwall_series_id: Long? = null
) : Serializable
