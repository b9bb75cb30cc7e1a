/*
 * Parcelable country tag value that can be built with no arguments, since every property has a
 * default.
 */
package com.jaldavia.service.api.home.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel read and write code from the constructor properties.
 */
@Parcelize
data class CountryTagInfo(
    val shortName: String = "",
    val flag: String? = null,
    val fullName: String? = null,
    val isHot: Boolean = false,
    val flagRes: Int = 0
) : Parcelable
