/*
 * Returns a PaylibLogger for a tag, such as "InternalPaylibRouterImpl".
 */
package com.obvator.paylib.payliblogging.api.logging

public interface PaylibLoggerFactory {
    public fun get(tag: String): PaylibLogger
}
