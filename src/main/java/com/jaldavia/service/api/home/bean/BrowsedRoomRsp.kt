/*
 * Holds a page of browsed rooms plus an end flag; only the constructor fields are parceled.
 */
package com.jaldavia.service.api.home.bean

import android.os.Parcelable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BrowsedRoomRsp(
    val isEnd: Boolean = false,
    val roomList: MutableList<RoomBaseInfo>? = null,
    val value: String
) : Parcelable {
    /**
     * Left out of the parcel, so it is null again after unparceling.
     */
    @IgnoredOnParcel
    var items: List<BrowsedRoomItem>?= null
}
