/*
 * Parcelable pair of a boolean result and an integer count.
 */
package com.jaldavia.service.api.user.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MobileLackCheck(
    val result: Boolean,
    val count: Int
) : Parcelable
