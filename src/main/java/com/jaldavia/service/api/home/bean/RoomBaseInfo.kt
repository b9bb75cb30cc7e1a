/*
 * Parcelable room summary in which @Parcelize writes the constructor fields to the parcel and the
 * string fields default to null.
 */
package com.jaldavia.service.api.home.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomBaseInfo(
    val avatar: String? = null,
    val browseTime: Long,
    val followTime: Long,
    val nick: String? = null,
    val roomCover: String? = null,
    val roomId: Long,
    val roomTitle: String? = null,
    val roomType: Int,
    val roomUid: Long,
    val showId: Long,
    val uid: Long,

    val newUserRoomFlag:Int,
) : Parcelable {

    var micUserList: List<MicUser>? = null
}
