/*
 * Room id, type, uid and nullable cover; atRoom defaults to false and extraParams to null.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

@Keep
data class RoomTypeInfo2(
    val roomId: Long,
    val roomType: Int,
    val roomUid: Long,
    val roomCover: String?,
    val atRoom: Boolean = false,
    var extraParams: HashMap<String, Any>? = null,//透传参数
)
