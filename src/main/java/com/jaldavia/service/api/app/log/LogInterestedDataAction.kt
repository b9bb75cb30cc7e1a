/*
 * Serializable record pairing an action with a single data string.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogInterestedDataAction(
    val action: String,
    val data: String,
): Serializable
