/*
 * Serializable record of an action with a uid and a room_id, both Long.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogInterestedAction(
    val action: String,
    val uid: Long,
    val room_id: Long
): Serializable
