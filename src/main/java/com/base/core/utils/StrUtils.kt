/*
 * Small string helpers: blank checks, locale-fixed formatting, GBK byte length, and turning
 * Unicode digits into ASCII, where isNonstandardDigit feeds replaceNonstandardDigits.
 */
package com.base.core.utils

import com.dalvenix.core.log.L
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale

object StrUtils {

    @JvmStatic
    fun isEmpty(s: String?): Boolean {
        // Whitespace-only strings also count as empty, so "  " returns true.
        return s.isNullOrBlank()
    }

    /**
     * 格式化字符串，主要是格式化数字为英文的形式
     */
    fun formatStr(format: String, vararg args: Any?): String {
        // Locale.ENGLISH keeps digits ASCII and the decimal separator a dot whatever the device
        // locale.
        return String.format(Locale.ENGLISH, format, *args)
    }

    /**
     * 获取gbk编码下的字符串字节长度
     */
    fun getStrGbkByteLen(src: String?): Int {
        if (src == null) {
            return 0
        }
        var len = 0
        try {
            val charset =
                Charset.forName("GBK")
            // In GBK an ASCII character takes one byte and a Chinese character two, so "a中" gives
            // 3.
            val bytes = src.toByteArray(charset)
            len = bytes.size
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            L.j("$src getStrGbkByteLen error: ${e.message}")
        }
        return len
    }

    fun isEqual(src: String?, dest: String?): Boolean {
        // Null or blank input is never equal, even when both sides are null.
        return !isEmpty(src) && src == dest
    }

    /**
     * 是否是非标准的阿拉伯数字
     */
    fun isNonstandardDigit(ch: Char): Boolean {
        return Character.isDigit(ch) && !(ch in '0'..'9')
    }

    /**
     * 替换掉字符串中的非标准阿拉伯数字
     */
    fun replaceNonstandardDigits(input: String): String {
        if (input.isEmpty()) return input
        val builder = StringBuilder()
        input.forEach {
            if (isNonstandardDigit(it)) {
                // For the fullwidth digit '３' this yields 3, so "ab３" becomes "ab3".
                val num = Character.getNumericValue(it)
                if (num >= 0) {
                    builder.append(num) // 将数字放入 StringBuilder
                }
            } else {
                builder.append(it)
            }
        }
        return builder.toString()
    }

}
