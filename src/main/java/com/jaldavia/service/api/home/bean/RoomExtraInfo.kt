/*
 * Parcelable room id with an optional list of mic users, defaulting to 0 and null.
 */
package com.jaldavia.service.api.home.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomExtraInfo(
    val roomId: Long = 0L,
    val micUserList: List<MicUser>? = null
) : Parcelable
