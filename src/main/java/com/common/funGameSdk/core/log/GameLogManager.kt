/*
 * Sends info, warning and error messages to one shared logger with levels 1, 2 and -1; while no
 * logger is set, messages are dropped.
 */
package com.common.funGameSdk.core.log

object GameLogManager {

    val instance: GameLogManager
        get() = this

    private var logger: IGameLogger? = null

    fun logInfo(tag: String, msg: String?) {
        logger?.log(1, tag, msg)
    }

    fun logError(tag: String, msg: String?) {
        logger?.log(-1, tag, msg)
    }

    fun logWarn(tag: String, msg: String?) {
        logger?.log(2, tag, msg)
    }

    /**
     * Passing null turns logging off.
     */
    fun setLogger(logger: IGameLogger?) {
        this.logger = logger
    }
}
