/*
 * Carries two integers, onSwitch and tipAgainDays, as a Parcelable; nothing here checks their
 * range or meaning.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class NotificationInfo(val onSwitch: Int, val tipAgainDays: Int) : Parcelable {

    override fun toString(): String {
        return "NotificationInfo(onSwitch=$onSwitch, tipAgainDays=$tipAgainDays)"
    }
}
