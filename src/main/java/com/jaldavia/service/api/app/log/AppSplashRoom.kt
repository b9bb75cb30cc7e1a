/*
 * Serializable record of an action, an integer state, a Long roomId and an error message.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class AppSplashRoom(
    val action: String,
    val state: Int,
    val roomId: Long,
    val error_msg: String
) : Serializable
