/*
 * Parcelable value whose properties all have defaults, so a no-argument instance holds nulls and
 * zeros; Parcelize generates its parceling code.
 */
package com.jaldavia.service.api.home.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FamilyDynamicInfo(
    val cover: String? = null,
    val roomId: Long = 0,
    val roomLabel: String? = null,
    val type: Int = 0,
    val uid: Long = 0
) : Parcelable
