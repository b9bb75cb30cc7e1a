/*
 * Pairs an action string with an Int treasure_state; it is Serializable.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogTreasureAction(val action: String, val treasure_state: Int) : Serializable
