/*
 * Pairs an action string with a LogUserInfo and an Int mic_info value; it is Serializable.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomMicInfoAction(val action: String, val user_info: LogUserInfo, val mic_info: Int) : Serializable
