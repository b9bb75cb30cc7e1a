/*
 * Parcelable room response whose parcel is generated by Parcelize.
 */
package com.jaldavia.service.api.home.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LiveGlobalRoomRsp(
    val index:Int = 0,
    val rankList: List<HomeRoomModel>?=null):Parcelable {
    /**
     * Declared in the body, so Parcelize does not write it and equals, hashCode and copy ignore
     * it.
     */
    var data: List<LiveTabRoomItem>? = null
}
