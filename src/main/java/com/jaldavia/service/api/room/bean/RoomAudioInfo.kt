/*
 * Parcelable room audio state whose fields all default to zero, so it can be built with no
 * arguments.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 类注释描述：房间音频ktx对象
 */
@Parcelize
data class RoomAudioInfo(
    val currentTime: Long = 0,
    val roomId: Long = 0,
    @Deprecated("已弃用")
    val micQuantity: Int = 0,
    @Deprecated("已弃用")
    val audioModeType: Int = 0,
    val newAudioModeType: Int = 0
) : Parcelable {

    // audioModeType 不输出
    override fun toString(): String {
        // Leaves out audioModeType but still prints deprecated micQuantity.
        return "RoomAudioInfo(currentTime=$currentTime, roomId=$roomId, micQuantity=$micQuantity, newAudioModeType=$newAudioModeType)"
    }
}
