/*
 * Holds one family member's role, room and prestige data; @Parcelize generates its Parcelable
 * code, Gson maps the JSON key nick to name, and roleType alone is mutable.
 */
package com.jaldavia.service.api.family.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class FamilyMember (
    val inRoom: Boolean = false,
    val memberId: Long = 0,
    var roleType: Int = 0,
    val roomId: Long = 0,
    val roomType: Int = 0,
    val roomUid: Long = 0,
    val uid: Long = 0,
    val weekPrestige: Long = 0,
    val avatar: String? = null,
    @SerializedName("nick")
    val name: String? = null
): Parcelable
