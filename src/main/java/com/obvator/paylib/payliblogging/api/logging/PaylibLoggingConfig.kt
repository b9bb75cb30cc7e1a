/*
 * Holds one switch that enables detailed logging.
 */
package com.obvator.paylib.payliblogging.api.logging

public data class PaylibLoggingConfig(
    val detailedLoggingEnabled: Boolean
)
