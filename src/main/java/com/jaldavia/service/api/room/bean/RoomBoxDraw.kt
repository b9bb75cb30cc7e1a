/*
 * Wraps one scheme route string as a Parcelable value for Bundles.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomBoxDraw(
    val schemeRoute: String
): Parcelable
