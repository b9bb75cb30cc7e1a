/*
 * Parcelable holder with one optional route string that defaults to null, with the parcel code
 * generated by Parcelize.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AccessCommonActivityInfo(
        val schemeRoute:String? = null
): Parcelable
