/*
 * Serializable log event carrying an action string and a LogUserMomentInfo.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogUserMomentInfoAction(val action: String, val user_info: LogUserMomentInfo):Serializable
