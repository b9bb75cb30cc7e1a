/*
 * Immutable parcelable value holding three gold counts (day, month, ten), each paired with a
 * total.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomBoxProgress(
    val lastDayGoldNum: Int,
    val lastMonthGoldNum: Int,
    val lastTenGoldNum: Int,

    val totalLastDayGoldNum: Int,
    val totalLastMonthGoldNum: Int,
    val totalLastTenGoldNum: Int

) : Parcelable
