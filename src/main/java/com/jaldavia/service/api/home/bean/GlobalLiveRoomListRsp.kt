/*
 * Parcelable response pairing an index with a nullable list of GlobalLiveRoomInfo entries.
 */
package com.jaldavia.service.api.home.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class GlobalLiveRoomListRsp(
    val index: Int = 0,
    val rankList: List<GlobalLiveRoomInfo>? = null,
) : Parcelable
