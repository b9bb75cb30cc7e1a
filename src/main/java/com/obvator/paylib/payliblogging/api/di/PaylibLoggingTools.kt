/*
 * Hands the logging module's logger factory to other modules.
 */
package com.obvator.paylib.payliblogging.api.di

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory

public interface PaylibLoggingTools {
    public fun getLoggerFactory(): PaylibLoggerFactory
}
