/*
 * Parcelable activity record: start, end and current Long timestamps, default zero, plus a
 * nullable mission list.
 */
package com.jaldavia.service.api.user.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IllustratedActivityInfo(
    val currentTimestamp: Long = 0,
    val endTimestamp: Long = 0,
    val startTimestamp: Long = 0,
    val missionList: List<IllustratedBookMission>?,
) : Parcelable
