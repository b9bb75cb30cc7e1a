/*
 * Parcelable record of a gift's gold price, image string and cpId.
 */
package com.jaldavia.service.api.couple

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * No field has a default, so all three must be given.
 */
@Parcelize
data class CoupleGiftInfo(
    val giftGoldPrice: Int,
    val giftUrl: String,
    val cpId: Long
) : Parcelable
