/*
 * A named metric with its string values, sent alongside a PaylibEvent.
 */
package com.obvator.paylib.paylibnative.api.analytics

public data class PaylibMetric(
    val name: String,
    val values: List<String>,
)
