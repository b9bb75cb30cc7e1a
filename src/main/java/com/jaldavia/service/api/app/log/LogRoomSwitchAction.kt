/*
 * Pairs an action string with an Int switch_info value; it is Serializable.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomSwitchAction(val action: String, val switch_info: Int) : Serializable
