/*
 * Parcelable kick-out record with the avatar, nick and number of one user, the operator's nick and
 * number, and a timestamp; @Parcelize builds the parcel code from these constructor properties.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomKickOutRecord(
    val avatar: String? = null,
    val nick: String? = null,
    val no: Long = 0L,
    val operateNick: String? = null,
    val operateNo: Long = 0L,
    val timestamp: Long = 0
) : Parcelable
