/*
 * @Parcelize generates the Parcelable code, and every field has a default, so
 * UserExchangeAwardInfo() needs no arguments.
 */
package com.jaldavia.service.api.user.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserExchangeAwardInfo(
    val endTime: Long = 0L,
    val rewardCount: Int = 0,
    val status: Int = 0,
    val tips: String? = null
) : Parcelable
