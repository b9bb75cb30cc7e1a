/*
 * Serializable log event carrying an action string and a LogUserMomentInfo, the same shape as
 * LogUserMomentInfoAction.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class UserChatAction(val action: String, val user_info: LogUserMomentInfo):Serializable
