/*
 * Parcelable value pairing a tag id, zero by default, with an optional name.
 */
package com.jaldavia.service.api.home.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class FamilyDynamicTag(
    val id: Long = 0,
    val name: String? = null
): Parcelable
