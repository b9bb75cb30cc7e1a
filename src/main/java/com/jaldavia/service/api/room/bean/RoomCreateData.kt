/*
 * Immutable room record whose annotation keeps it from code shrinking and renaming.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

@Keep
data class RoomCreateData(
    val canEditGoldSkin: Int,
    val roomId: Long, //房间id
    val uid: Long,
    val schemeRoute: String?,//回调路径
)
