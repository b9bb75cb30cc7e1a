/*
 * Builds a PaylibLogger for each tag. It pairs the shared config with an external logger obtained
 * for that tag. Either dependency may be null, and without an external factory the returned logger
 * discards everything.
 */
package com.obvator.paylib.payliblogging.impl.logging

import com.obvator.paylib.payliblogging.api.logging.ExternalPaylibLoggerFactory
import com.obvator.paylib.payliblogging.api.logging.PaylibLogger
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggingConfig
import javax.inject.Inject

internal class PaylibLoggerFactoryImpl @Inject constructor(
    private val externalPaylibLoggerFactory: ExternalPaylibLoggerFactory?,
    private val config: PaylibLoggingConfig?
) : PaylibLoggerFactory {

    override fun get(tag: String): PaylibLogger = PaylibLoggerImpl(
        config = config,
        logger = externalPaylibLoggerFactory?.get(tag)
    )
}
