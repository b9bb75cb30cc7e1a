/*
 * What the logging module takes from the host: an external logger factory and a logging config,
 * either of which may be null.
 */
package com.obvator.paylib.payliblogging.impl.di

import com.obvator.paylib.payliblogging.api.logging.ExternalPaylibLoggerFactory
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggingConfig

public interface PaylibLoggingDependencies {
    public fun getExternalLoggerFactory(): ExternalPaylibLoggerFactory?
    public fun getLoggingConfig(): PaylibLoggingConfig?
}
