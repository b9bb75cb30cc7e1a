/*
 * Pairs an action string with a Long owner value; it is Java-Serializable.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomOtherInfoAction(val action: String, val owner: Long) : Serializable
