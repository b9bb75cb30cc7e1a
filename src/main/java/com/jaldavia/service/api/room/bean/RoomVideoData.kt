/*
 * Parcelable holder of live room items; only size lacks a default, so callers must pass it.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomVideoData(var roomList: MutableList<LiveItemBean> = mutableListOf(),
                         var refreshTime: Int = 1,
                         var size: Int,) : Parcelable
