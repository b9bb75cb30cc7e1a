/*
 * @Parcelize writes its Parcel code; uid and light are var, and light needs a value.
 */
package com.jaldavia.service.api.user.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserIllustratedInfo(
    val id: Long = 0L,
    val image: String? = null,
    val name: String? = null,
    var uid: Long = 0L,
    var light: Boolean,
): Parcelable
