/*
 * Pairs an action string with a nested LogUserInfo; it is Serializable.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogUserInfoAction(val action: String, val user_info: LogUserInfo) : Serializable
