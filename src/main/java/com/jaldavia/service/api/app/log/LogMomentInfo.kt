/*
 * Serializable record of a moment_id with its photo_url; unlike its siblings it has no action
 * field.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogMomentInfo(
    val photo_url: String,
    val moment_id: Long
): Serializable
