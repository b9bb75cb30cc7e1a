/*
 * Immutable value that @Parcelize makes Parcelable, with generated parcel code; every field
 * defaults to zero or false, so it can be built with no arguments.
 */
package com.jaldavia.family.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreateFamilyInfo(
    val familyCount: Int = 0,
    val isSatisfy: Boolean = false,
    val nobleLevel: Int = 0,
    val prestigeCount: Long = 0,
    val svipLevel: Int = 0,
    val wealthLevel: Int = 0,
) : Parcelable
