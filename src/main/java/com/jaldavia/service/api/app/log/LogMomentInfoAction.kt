/*
 * Serializable data class whose read-only fields pair an action string with a LogMomentInfo.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogMomentInfoAction(
    val action: String,
    val moment_info: LogMomentInfo
) : Serializable
