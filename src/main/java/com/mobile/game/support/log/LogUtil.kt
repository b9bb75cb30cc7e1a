/*
 * d, i and e each pass their Log level to print, which picks where the line goes.
 */
package com.mobile.game.support.log

import android.util.Log

/**
 * Sdk log output: the injected [consolePrinter] when set, android's Log otherwise.
 */
object LogUtil {

    var consolePrinter: LogPrinter? = null

    fun d(tag: String, msg: String?) = print(Log.DEBUG, tag, msg)

    fun i(tag: String, msg: String?) = print(Log.INFO, tag, msg)

    fun e(tag: String, msg: String?) = print(Log.ERROR, tag, msg)

    private fun print(level: Int, tag: String, msg: String?) {
        // A null message is printed as the text "null", since both outputs take non-null text.
        val text = msg ?: "null"
        // The printer is read once, so the null check and the call use the same one.
        val printer = consolePrinter
        if (printer != null) {
            printer.println(level, tag, text)
        } else {
            Log.println(level, tag, text)
        }
    }
}
