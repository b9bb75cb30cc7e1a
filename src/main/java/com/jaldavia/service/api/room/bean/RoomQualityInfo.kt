/*
 * Parcelable video quality option whose isSelected flag starts false and can change after
 * construction.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomQualityInfo(val videoQuality: Int, val videoQualityName: String, var isSelected: Boolean = false) : Parcelable {
    /**
     * Matches the generated data class format but wraps videoQualityName in single quotes.
     */
    override fun toString(): String {
        return "RoomQualityInfo(videoQuality=$videoQuality, videoQualityName='$videoQualityName', isSelected=$isSelected)"
    }
}
