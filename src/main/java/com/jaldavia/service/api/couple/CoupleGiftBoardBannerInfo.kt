/*
 * Holds a cpUid and four nullable avatar strings, split into last week and this week.
 */
package com.jaldavia.service.api.couple

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so an empty instance has cpUid 0 and all avatars null.
 */
@Parcelize
data class CoupleGiftBoardBannerInfo(
    val cpUid: Long = 0L,
    val lastWeekLeftAvatar: String? = null,
    val lastWeekRightAvatar: String? = null,
    val thisWeekLeftAvatar: String? = null,
    val thisWeekRightAvatar: String? = null,
) : Parcelable
