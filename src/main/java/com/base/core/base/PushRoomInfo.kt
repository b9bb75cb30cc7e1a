/*
 * Immutable serializable room reference whose three fields are all required and non-nullable.
 */
package com.base.core.base

import java.io.Serializable

data class PushRoomInfo(
    val roomUid: Long,
    val roomId: Long,
    val roomType: Int
) : Serializable {
}
