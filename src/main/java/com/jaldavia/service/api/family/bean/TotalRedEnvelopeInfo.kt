/*
 * Describes one red envelope's totals, counts, dates and person details in a single data class.
 */
package com.jaldavia.service.api.family.bean

import androidx.annotation.Keep

/**
 * The date strings, type, avatar and name are vars that start blank or zero, so they can be set
 * after construction.
 */
@Keep
data class TotalRedEnvelopeInfo(
    val amountTotal: Long = 0L,
    val isExpired: Boolean = false,
    val isOptimal: Int = 0,
    val numberTotal: Int = 0,
    val receiveAmount: Long = 0L,
    val receiveDate: Long = 0L,
    var receiveDateStr: String = "",
    val receiveNumber: Int = 0,
    val sendDate: Long = 0L,
    var sendDateStr: String = "",
    var type: Int = 0,
    var avatar: String = "",
    var name: String = ""
)
