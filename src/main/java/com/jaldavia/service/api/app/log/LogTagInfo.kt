/*
 * Pairs an action string with a String tag_info; it is Serializable.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogTagInfo(val action: String, val tag_info: String) : Serializable
