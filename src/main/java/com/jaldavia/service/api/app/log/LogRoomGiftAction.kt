/*
 * Serializable record pairing an action string with an integer gift_info value.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomGiftAction(
        val action: String,
        val gift_info: Int
) : Serializable
