/*
 * Holds one report option: its displayed content text and an integer type.
 */
package com.jaldavia.mobile.common.dialog.report

data class ReportBean(
    val content: String,
    val type: Int
)
