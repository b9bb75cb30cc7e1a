// Stand-in for the VK SDK's UserId (com.vk:android-sdk-core, not served): a VK user's numeric id,
// passed in parcels.
package com.vk.dto.common.id

import android.os.Parcel
import android.os.Parcelable

data class UserId(val value: Long) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(value)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = value.toString()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserId> {
            override fun createFromParcel(parcel: Parcel): UserId = UserId(parcel.readLong())

            override fun newArray(size: Int): Array<UserId?> = arrayOfNulls(size)
        }
    }
}
