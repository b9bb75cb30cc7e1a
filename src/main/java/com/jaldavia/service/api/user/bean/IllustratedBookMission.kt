/*
 * Holds one illustrated book mission's counts, gift name and URL, and finish status, all defaulted
 * so any may be omitted.
 */
package com.jaldavia.service.api.user.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IllustratedBookMission(
        val finishQuantity: Int = 0,
        val giftName: String? = null,
        val giftUrl: String? = null,
        val quantity: Int = 0, // 达到人数
        val finishStatus: Int = 0
) : Parcelable
