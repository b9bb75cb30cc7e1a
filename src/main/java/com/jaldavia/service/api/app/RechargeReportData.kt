/*
 * Holds a currency with num and times counts; @Keep keeps the class through code shrinking.
 */
package com.jaldavia.service.api.app

import androidx.annotation.Keep

@Keep
data class RechargeReportData(
    val currency: String,
    val num: Int,
    val times: Int
) {
    override fun toString(): String {
        return "RechargeReportData(currency='$currency', num=$num, times=$times)"
    }
}
