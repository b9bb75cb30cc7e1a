/*
 * Serializable record pairing an action string with an integer face_info value.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomFaceAction(
        val action: String,
        val face_info: Int
) : Serializable
