/*
 * Carries a recharge welfare entry as an immutable value that Android can pass in a Parcel, with
 * the Parcel code generated by @Parcelize.
 */
package com.jaldavia.service.api.user.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RechargeWelfare(
    val endTime: Long,
    val h5Url: String,
    val image: String,
    val icon: String
) : Parcelable {

    /**
     * Replaces the data class default and leaves icon out of the text.
     */
    override fun toString(): String {
        return "RechargeWelfare(endTime=$endTime, h5Url='$h5Url', image='$image')"
    }
}
