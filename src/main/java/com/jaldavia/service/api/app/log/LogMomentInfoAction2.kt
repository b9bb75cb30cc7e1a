/*
 * Immutable, serializable data class pairing an action string with a Long moment_id.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogMomentInfoAction2(
    val action: String,
    val moment_id: Long
) : Serializable
