package com.mobile.game.support.log

/**
 * Where the sdk's log lines go; set through GameSdk.setLogger.
 */
interface LogPrinter {

    fun print(level: Int, tag: String, msg: String)
}
