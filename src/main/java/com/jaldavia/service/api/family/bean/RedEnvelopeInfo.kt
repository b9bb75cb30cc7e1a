/*
 * Pairs a red envelope id with a failure timestamp, both defaulting to zero.
 */
package com.jaldavia.service.api.family.bean

import androidx.annotation.Keep

@Keep
data class RedEnvelopeInfo(
    val failTimestamp: Long = 0L,
    val id: Long = 0L
)
