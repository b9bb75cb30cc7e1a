package com.mobile.game.support.log

/**
 * Where the sdk's log lines go, with android.util.Log levels; set through GameSdk.setLogger.
 */
interface LogPrinter {

    fun println(level: Int, tag: String, message: String)
}
