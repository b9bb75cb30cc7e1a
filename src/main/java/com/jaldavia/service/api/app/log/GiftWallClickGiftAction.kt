/*
 * Serializable event record for a click on one gift in the gift wall, with three status values.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * uid, id and giftwall_series_id default to null, while gift_id and the three statuses must always
 * be given.
 */
data class GiftWallClickGiftAction (
    val action: String,
    val gift_id: Long,
    val uid: Long? = null,
    val id: Long? = null,
    val giftwall_guardian_status: Int,
    val giftwall_lightup_status: Int,
    val giftwall_gift_status: Int,
    val giftwall_series_id: Long? = null
) : Serializable
