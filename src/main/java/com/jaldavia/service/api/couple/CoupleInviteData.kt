/*
 * Parcelable record of a gift's name, count and image string plus the receiver's nick.
 */
package com.jaldavia.service.api.couple

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CoupleInviteData(
    val giftName: String,
    val giftNum: Int,
    val giftUrl: String,
    val receiveNick: String
) : Parcelable
