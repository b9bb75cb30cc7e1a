/*
 * Forwards each log level to the matching method of an optional external logger. The message stays
 * a lambda, so it is only built if the external logger invokes it. When the config enables
 * detailed logging, the message is first wrapped in DetailedLogMessage.
 */
package com.obvator.paylib.payliblogging.impl.logging

import com.obvator.paylib.payliblogging.api.logging.ExternalPaylibLogger
import com.obvator.paylib.payliblogging.api.logging.PaylibLogger
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggingConfig
import kotlin.reflect.KFunction3

internal class PaylibLoggerImpl(
    private val config: PaylibLoggingConfig?,
    private val logger: ExternalPaylibLogger?
) : PaylibLogger {

    /**
     * func is an unbound member reference, so the logger is passed as its first argument.
     */
    private fun log(
        func: KFunction3<ExternalPaylibLogger, Throwable?, () -> String, Unit>,
        ex: Throwable?,
        message: () -> String
    ) {
        // With no external logger, nothing is logged and message is never evaluated.
        logger?.apply {
            val function: () -> String = if (isDetailedLoggingEnabled) {
                { DetailedLogMessage { message() }.value }
            } else {
                message
            }
            func(this, ex, function)
        }
    }

    /**
     * A null config counts as detailed logging off.
     */
    private val isDetailedLoggingEnabled: Boolean
        get() = config?.detailedLoggingEnabled == true

    override fun verbose(ex: Throwable?, message: () -> String) {
        log(ExternalPaylibLogger::v, ex, message)
    }

    override fun info(ex: Throwable?, message: () -> String) {
        log(ExternalPaylibLogger::i, ex, message)
    }

    override fun debug(ex: Throwable?, message: () -> String) {
        log(ExternalPaylibLogger::d, ex, message)
    }

    override fun error(ex: Throwable?, message: () -> String) {
        log(ExternalPaylibLogger::e, ex, message)
    }
}
