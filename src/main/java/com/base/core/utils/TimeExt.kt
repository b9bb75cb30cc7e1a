/*
 * Formats second counts and millisecond timestamps as clock strings; the top-level functions give
 * Java callers static names for the Long extensions.
 */
package com.base.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 时分秒 时间格式 */
const val TIME_PATTERN_HMS = "HH:mm:ss"

/**
 * 秒数转时间（xx:xx:xx）
 * 时分秒
 */
fun Long.leftSecondTimeTOHMS(): String {
    // Hours are not wrapped at 24: 90000 gives 25:00:00, while 3725 gives 01:02:05.
    val hour = this / 3600
    val min = this % 3600 / 60
    val second = this % 60
    return String.format(
        Locale.ENGLISH, "%02d:%02d:%02d", hour, min, second
    )
}

@JvmName("secondsToHms")
fun leftSecondTimeTOHMS(seconds: Long): String = seconds.leftSecondTimeTOHMS()

/**
 * 秒数转时间（xx:xx:xx:xx）
 * 天时分秒
 */
fun Long.leftSecondTimeTODHMS(): String {
    // Whole days take everything above 24 hours, so 90061 gives 01:01:01:01.
    val day = this / 3600 / 24
    val hour = this / 3600 % 24
    val min = this % 3600 / 60
    val second = this % 60
    return String.format(
        Locale.ENGLISH, "%02d:%02d:%02d:%02d", day, hour, min, second
    )
}

@JvmName("secondsToDhms")
fun leftSecondTimeTODHMS(seconds: Long): String = seconds.leftSecondTimeTODHMS()

/**
 * 毫秒转时间（时:分:秒）
 */
fun Long.millsToHMS(): String {
    val date = Date(this)
    try {
        // Formats in the default time zone; any exception yields an empty string.
        val sdf = SimpleDateFormat(TIME_PATTERN_HMS)
        return sdf.format(date)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}
