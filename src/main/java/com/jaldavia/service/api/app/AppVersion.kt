/*
 * Carries one app version record as a Parcelable value; every field is fixed after construction
 * except isSuccess, which callers may reassign.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppVersion(
        val appId: String,
        val createTime: String,
        val os: String,
        val platform: String,
        val publishTime: String,
        val status: Int,
        val versionId: Int,
        var isSuccess: Boolean,
) : Parcelable
