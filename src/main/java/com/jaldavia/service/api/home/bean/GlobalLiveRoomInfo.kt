/*
 * Parcelable description of one live room: ids, cover, title, online count and extra info.
 */
package com.jaldavia.service.api.home.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * extraRoomInfo, location and extraPos are var, so they can be changed after construction; every
 * other field stays fixed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class GlobalLiveRoomInfo(
    val roomId: Long = 0,
    val roomType: Int = 0,
    val no: Long = 0,
    val uid: Long = 0,
    val cover: String? = null,
    val title: String? = null,
    val onlineNum: Int = 0,
    val flag: String? = null,
    var extraRoomInfo: RoomExtraInfo? = null,
    val onPk: Boolean = false,
    val tagId: Int = 0,
    val sn: String? = null,
    var location: Int = 0,
    var extraPos: Int = 0
) : Parcelable
