/*
 * Holds a tag's id, name and mutable color; @Parcelize generates its Parcelable implementation.
 */
package com.jaldavia.service.api.home.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GlobalTagInfo(
    val tagId: Int = 0,
    val tagName: String? = null,
    var globalColor : String ?= null
) : Parcelable
