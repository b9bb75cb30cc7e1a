/*
 * Serializable cover record where only isUse is var, so it alone can change after construction.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class RoomCover(
    val frameDate: Int,
    val frameId: Int,
    val id: Int,
    var isUse: Int,
    val roomId: Long,
    val picUrl: String,
    val vggUrl: String,
    val type: Int
) : Serializable
