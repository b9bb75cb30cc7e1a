/*
 * Immutable, serializable data class pairing an action string with an integer notification_switch
 * value.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogNoticeAction(
    val action: String,
    val notification_switch: Int,
) : Serializable
