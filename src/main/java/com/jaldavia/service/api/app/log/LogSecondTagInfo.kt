/*
 * Pairs an action string with an Int second_tab value; it is Serializable.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogSecondTagInfo(val action: String, val second_tab: Int) : Serializable
