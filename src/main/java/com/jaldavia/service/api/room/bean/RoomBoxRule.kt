/*
 * Immutable parcelable value carrying the day, month and ten gold-number thresholds.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomBoxRule(
    val dayGoldNumThreshold: Int,
    val monthGoldNumThreshold: Int,
    val tenGoldNumThreshold: Int
) : Parcelable
