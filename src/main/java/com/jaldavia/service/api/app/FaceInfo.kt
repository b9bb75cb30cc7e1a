/*
 * Parcelable record in which only id can be reassigned; every field defaults to zero or null.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FaceInfo(
        var id: Int = 0,
        val version: String? = null,
        val status: Int = 0,
        val createTime: Long = 0,
        val json: String? = null
) : Parcelable
