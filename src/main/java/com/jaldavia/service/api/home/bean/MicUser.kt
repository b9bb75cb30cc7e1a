/*
 * Parcelable user record whose parceling code @Parcelize generates; any numeric field left unset
 * defaults to 0.
 */
package com.jaldavia.service.api.home.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MicUser(
    val avatar: String? = null,
    val gender: Int = 0,
    val nick: String? = null,
    val no: Long = 0,
    val uid: Long = 0
) : Parcelable
