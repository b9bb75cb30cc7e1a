/*
 * Holds ids, flags, role and display values in a data class whose properties all have defaults, so
 * it can be built without arguments and sent as a Parcelable.
 */
package com.jaldavia.service.api.family.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * Keep stops code shrinkers from removing or renaming the class, and Parcelize generates the
 * Parcel read and write code from the constructor properties.
 */
@Keep
@Parcelize
data class FamilyConfigInfo(
    var id: Long = 0,
    var isMsg: Int = 0,
    var isMute: Int = 0,
    var muteType: Int = 0,
    var roleType: Int = 0,
    var tid: Long = 0,
    val avatar: String? = null,
    val declaration: String? = "",
    val familyId: Long = 0,
    val level: Int = 0,
    val name: String? = null
) : Parcelable
