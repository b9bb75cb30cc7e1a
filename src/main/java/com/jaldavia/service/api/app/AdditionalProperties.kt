/*
 * Parcelable record of seven boolean flags, whose parcel writing and reading @Parcelize generates,
 * so instances can travel in Bundles and Intents.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AdditionalProperties(
        val hasAudio: Boolean,
        val hasDay: Boolean,
        val hasHour: Boolean,
        val hasMonth: Boolean,
        val hasTen: Boolean,
        val hasVideo: Boolean,
        val hasWeek: Boolean,
) : Parcelable
