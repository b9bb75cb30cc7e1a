/*
 * Serializable value holding live-finish totals; every counter is Long except fans, which is Int.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class LiveFinishData(
    val audience: Long,
    val certifiedAmount: Long,
    val diamondIncome: Long,
    val fans: Int,
    val liveDuration: Long,
    val hasAnchorCertified: Boolean
) : Serializable
