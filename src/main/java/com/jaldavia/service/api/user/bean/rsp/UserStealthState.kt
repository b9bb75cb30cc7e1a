/*
 * A Parcelable pair of flags, canStealth and stealth, both false by default; only stealth can be
 * changed after construction.
 */
package com.jaldavia.service.api.user.bean.rsp

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserStealthState(val canStealth: Boolean = false, var stealth : Boolean = false) : Parcelable
