/*
 * Parcelable token and expiry pair, with parcel code built by @Parcelize.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameToken(
    val expireDate: Long,
    val token: String
) : Parcelable {
    /**
     * Wraps the token in quotes, unlike the data class default.
     */
    override fun toString(): String {
        return "GameToken(expireDate=$expireDate, token='$token')"
    }
}
