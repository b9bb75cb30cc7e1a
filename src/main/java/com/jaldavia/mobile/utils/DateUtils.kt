/*
 * Turns timestamps into text: a file-name stamp, a fixed full date-time, and a chat label chosen
 * by where the time falls around a day window. formatChatTime takes the window start from
 * startPoint, or else from getStartOfToday (local midnight), and picks the pattern from that.
 */
package com.jaldavia.mobile.utils

import android.annotation.SuppressLint
import com.base.core.utils.ResUtils
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.R
import java.text.SimpleDateFormat
import java.util.Calendar

object DateUtils {
    /**
     * A file name made of the prefix and the current time, e.g. "CMP_20240101_120000123".
     */
    @SuppressLint("SimpleDateFormat")
    fun createFileName(prefix: String): String {
        return prefix + SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(System.currentTimeMillis())
    }

    /**
     * 将时间戳转化为指定格式
     */
    @SuppressLint("SimpleDateFormat")
    fun formatTimestamp(time: Long): String {
        return try {
            val format = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
            val d = format.format(time)
            d
        } catch (e: Exception) {
            e.printStackTrace()
            L.error("DateUtils", "convertFormat2 " + e.message)
            ""
        }
    }

    /**
     * 格式化时间：当天显示 HH:mm，前一天加前缀，其余显示 yyyy-MM-dd HH:mm
     */
    @SuppressLint("SimpleDateFormat")
    fun formatChatTime(time: Long, startPoint: Long?, simpleDateFormat: SimpleDateFormat?): String {
        var endPoint = startPoint
        var isYesterday = false
        var newPattern = "HH:mm"
        var strTime = ""
        if (endPoint == null) endPoint = getStartOfToday()

        // Only times strictly after start and before start + 24h keep HH:mm. Times strictly
        // between start - 24h and start get the prefix. Everything else gets the full date,
        // including exactly start. E.g. start minus one hour gives the prefix plus HH:mm.
        if (time <= endPoint || time >= endPoint + (24 * 60 * 60 * 1000L)) {
            if (time > endPoint - (24 * 60 * 60 * 1000L) && time < endPoint) {
                isYesterday = true
            } else {
                newPattern = "yyyy-MM-dd HH:mm"
            }
        }
        try {
            // A passed-in format is reused and its pattern overwritten, so the caller's instance
            // keeps the new pattern.
            val format = simpleDateFormat ?: SimpleDateFormat()
            format.applyPattern(newPattern)
            strTime = format.format(time)
            if (isYesterday) {
                strTime = ResUtils.getString(R.string.m) + " " + strTime
            }
        } catch (e: Exception) {
            // On an exception, strTime stays empty, or holds the time without the prefix if only
            // the prefix lookup failed.
            e.printStackTrace()
        }
        return strTime
    }

    fun getStartOfToday(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }
}
