/*
 * Pairs an action string with a nested LogGiftActiveInfo; it is Serializable.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogSendGiftActiveAction(val action: String, val gift_info: LogGiftActiveInfo) : Serializable
