/*
 * Pairs an action string with a nested LogGiftInfo; it is Serializable.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogSendGiftAction(val action: String, val gift_info: LogGiftInfo) : Serializable
