/*
 * A fun interface, so a host can pass a lambda that maps a tag to its logger.
 */
package com.obvator.paylib.payliblogging.api.logging

public fun interface ExternalPaylibLoggerFactory {
    public fun get(tag: String): ExternalPaylibLogger
}
