/*
 * Runs a parsing block and returns its result; a NumberFormatException becomes false after the
 * optional callback and a log line, while other exceptions still propagate.
 */
package com.jaldavia.mobile.utils

import com.dalvenix.core.log.L

object NumberConvertUtils {

    fun runSafely(
        safeCB: () -> Boolean,
        logInfo: String?,
        exceptionCB: (() -> Unit)? = null,
    ): Boolean {
        return try {
            safeCB()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            exceptionCB?.invoke()
            L.f("NumberConvertUtils","$logInfo - ${e.message}")
            false
        }
    }

}
