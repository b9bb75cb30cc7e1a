package com.jaldavia.service.api.room.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 房间新人等级bean
 */
@Parcelize
data class RoomNewUserLevel(
    val uid: Long,
    val newUserLevel: Int // 房间新人等级
) : Parcelable
