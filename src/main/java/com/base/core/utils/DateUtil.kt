/*
 * Converts between epoch milliseconds, Dates, Calendars and text, and compares calendar days. The
 * day-level methods first build a Calendar in the device's default time zone, then zero its time
 * fields or compare year and day-of-year, so their results depend on that zone; getTime instead
 * formats in UTC.
 */
package com.base.core.utils

import com.dalvenix.core.log.L
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtil {

    private const val TAG = "DateUtil"
    /**
     * 86,400,000 ms per day, which still fits in an Int.
     */
    const val DAY = 1000 * 60 * 60 * 24
    @JvmStatic
    fun getDateTimeString(milliseconds: Long, format: String?): String {
        // A new formatter is made on each call, since SimpleDateFormat holds mutable state and is
        // not thread-safe; it uses the default time zone.
        val sdf: DateFormat = SimpleDateFormat(format, Locale.ENGLISH)
        return sdf.format(Date(milliseconds))
    }

    fun formatTimestamp(ms: Long): String {
        return try {
            // Splits the duration into fields with no cap on days; for example 90,061,000 ms gives
            // 90,061 s, then second 1, minute 1, hour 1 and day 1, so "01:01:01:01".
            val seconds = TimeUnit.MILLISECONDS.toSeconds(ms)
            val second = (seconds % 60).toInt()
            val mins = seconds / 60
            val minute = (mins % 60).toInt()
            val hours = mins / 60
            val hour = (hours % 24).toInt()
            val day = (hours / 24).toInt()
            String.format("%02d:%02d:%02d:%02d", day, hour, minute, second)
        } catch (e: Exception) {
            "00:00:00:00"
        }
    }

    fun getCalendar(millis: Long?): Calendar? {
        if (millis == null) {
            return null
        }
        try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = millis
            return calendar
        } catch (e: Exception) {
        }
        return null
    }

    //获取两个时间的相差的天数
    fun getGapCount(startDate: Date, endDate: Date): Int {
        // Both dates are moved to local midnight so only the calendar day counts; rounding absorbs
        // 23- or 25-hour days around daylight-saving changes, and the result is negative when
        // endDate is earlier.
        val fromCalendar = Calendar.getInstance()
        fromCalendar.time = startDate
        fromCalendar[Calendar.HOUR_OF_DAY] = 0
        fromCalendar[Calendar.MINUTE] = 0
        fromCalendar[Calendar.SECOND] = 0
        fromCalendar[Calendar.MILLISECOND] = 0
        val toCalendar = Calendar.getInstance()
        toCalendar.time = endDate
        toCalendar[Calendar.HOUR_OF_DAY] = 0
        toCalendar[Calendar.MINUTE] = 0
        toCalendar[Calendar.SECOND] = 0
        toCalendar[Calendar.MILLISECOND] = 0
        return Math.round((toCalendar.time.time - fromCalendar.time.time).toDouble()
                / DAY).toInt()
    }

    fun getStringToDate(dateString: String?, pattern: String?): Long {
        val dateFormat: DateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
        var date: Date? = Date()
        try {
            // If parsing throws, date keeps its initial value, so the result is the current time
            // rather than 0.
            date = dateFormat.parse(dateString)
        } catch (e: Exception) {
            L.f(TAG, "getStringToDate--" + e.message)
        }
        return date?.time ?: 0L
    }

    fun getTimeSpanOfDay(millisA: Long?, millisB: Long?): Long? {
        try {
            val calendarA = getYMDCalendar(millisA)
            val calendarB = getYMDCalendar(millisB)
            if (calendarA == null || calendarB == null) {
                return null
            }
            // Positive when millisA falls on a later day than millisB.
            return Math.round((calendarA.timeInMillis - calendarB.timeInMillis).toDouble() / (1000 * 60 * 60 * 24))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    //将时间戳大小设置为零点钟的毫秒数
    fun getYMDCalendar(millis: Long?): Calendar? {
        if (millis == null) {
            return null
        }
        val calendar = getCalendar(millis) ?: return null
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    //判断两个日期是否同一天
    fun isSameDay(dateA: Date?, dateB: Date?): Boolean {
        return if (dateA == null || dateB == null) {
            false
        } else isSameDay(dateA.time, dateB.time)
    }


    fun timeConversion(time: Int): String {

        var hoursInt = 0
        var minutesInt = 0
        // Example 3725 s: secInt starts as 125, the hour branch gives hoursInt 1, minutesInt 2 and
        // secInt 5, then the hour is folded into minutes, giving "62:05"; exactly 3600 takes the
        // else branch and gives "60:00".
        var secInt = time % 3600
        if (time > 3600) {
            hoursInt = time / 3600
            if (secInt != 0) {
                if (secInt >= 60) {
                    minutesInt = secInt / 60
                    secInt %= 60
                    if (secInt == 0) {
                        secInt = 0
                    }
                } else {
                    minutesInt = 0
                }
            }
        } else {
            minutesInt = time / 60
            secInt = time % 60
            if (secInt == 0) {
                secInt = 0
            }
        }
        if (hoursInt > 0) {
            minutesInt += hoursInt * 60
        }

        return when {
            // Minutes are clamped to 99 but seconds are kept, so 6000 s gives "99:00".
            minutesInt > 99 -> {
                if (secInt < 10) "99:0$secInt" else "99:$secInt"
            }
            minutesInt < 10 -> {
                if (secInt < 10) "0$minutesInt:0$secInt" else "0$minutesInt:$secInt"
            }
            else -> {
                if (secInt < 10) "$minutesInt:0$secInt" else "$minutesInt:$secInt"
            }
        }
    }

    fun getTime(millis: Long): String {
        val f: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        // UTC keeps any zone offset out, so millis read as a duration; past 24 hours the hour
        // wraps, and 90,061,000 ms gives "01:01:01".
        f.timeZone = TimeZone.getTimeZone("UTC")
        return f.format(Date(millis))
    }

    //判断两个日期是否同一天
    fun isSameDay(millisA: Long?, millisB: Long?): Boolean {
        return isSameDay(getCalendar(millisA), getCalendar(millisB))
    }

    //判断两个日期是否同一天
    fun isSameDay(calendarA: Calendar?, calendarB: Calendar?): Boolean {
        // Year and DAY_OF_YEAR are read in each Calendar's own zone, here the default one set by
        // getCalendar.
        return calendarA != null && calendarB != null && calendarA[Calendar.YEAR] == calendarB[Calendar.YEAR] &&
                calendarA[Calendar.DAY_OF_YEAR] == calendarB[Calendar.DAY_OF_YEAR]
    }

    /**
     * The Date overload reaches this non-null overload, which forwards to the same Calendar
     * comparison as the nullable one.
     */
    fun isSameDay(timeA: Long, timeB: Long): Boolean {
        return isSameDay(getCalendar(timeA), getCalendar(timeB))
    }

}
