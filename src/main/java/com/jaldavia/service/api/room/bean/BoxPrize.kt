/*
 * Parcelable prize record; @Parcelize generates the parcel code from its five constructor fields.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class BoxPrize(val id: Long, val name: String, val price: Long, val prizeType: Int, val url: String) : Parcelable
