/*
 * Wraps a nullable list of red envelope entries with summary amount, count, avatar, image and
 * name.
 */
package com.jaldavia.service.api.family.bean

import androidx.annotation.Keep

/**
 * redEnvelopeList has no default, so every construction must supply it, even if only as null.
 */
@Keep
data class TotalRedEnvelopeInfoListRsp(
    val amountTotal: Long = 0L,
    val avatar: String? = null,
    val image: String? = null,
    val name: String? = null,
    val numberTotal: Int = 0,
    val redEnvelopeList: List<TotalRedEnvelopeInfo>?
)
