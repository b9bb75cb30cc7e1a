package com.jaldavia.service.api.room.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @property enable true表示开启截屏举报功能,否则不开启.
 * @property roomId 房间ID.
 */
@Parcelize
data class RoomScreenCap(
    val enable: Boolean,
    val roomId: Long
) : Parcelable
