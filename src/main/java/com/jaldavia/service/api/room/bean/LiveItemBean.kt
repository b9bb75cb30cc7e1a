/*
 * Carries a room entry as a Parcelable; every field has a default, so an empty instance can be
 * built and then filled.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LiveItemBean constructor(
    var cover: String? = null,
    var password: String? = null,
    var ticket: String? = null,
    var roomId: Long = 0L,
    var type: Int = 0,
    var pageType: Int = 0,
    var uid: Long = 0L,
    var isPay: Boolean = false,
    var hasPwd: Boolean = false
) : Parcelable {

    // pageType and hasPwd are left out of the text form
    override fun toString(): String {
        return "LiveItemBean(cover=$cover, password=$password, ticket=$ticket, roomId=$roomId, type=$type, uid=$uid, isPay=$isPay)"
    }
}
