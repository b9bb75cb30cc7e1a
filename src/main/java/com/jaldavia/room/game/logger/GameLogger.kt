/*
 * Passes game-component log lines to the app's logger, choosing the method by the numeric
 * priority.
 */
package com.jaldavia.room.game.logger

import com.mobile.game.support.log.LogPrinter
import com.dalvenix.core.log.L

object GameLogger : LogPrinter {
    override fun println(level: Int, tag: String, message: String) {
        // The numbers match Android's Log priorities (VERBOSE 2 to ERROR 6); any other level, such
        // as ASSERT 7, is silently dropped.
        when (level) {
            2 -> L.verbose(tag, message)
            3 -> L.debug(tag, message)
            5 -> L.warn(tag, message)
            4 -> L.info(tag, message)
            6 -> L.error(tag, message)
        }
    }

}
