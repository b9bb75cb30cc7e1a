/*
 * Mutable Parcelable settings for a room activity: switch state, URLs, countdown end time and
 * special-mode fields.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable
import com.base.core.im.custom.bean.message.LanguageBean
import kotlinx.android.parcel.Parcelize

/**
 * Parcel code is generated from constructor properties, and every property has a default, so a
 * no-argument construction works.
 */
@Parcelize
data class RoomCommonActivityInfo(
    var type: Int = 0,
    var isSwitch: Boolean = false,
    var url: String? = null,
    var showLanguage: LanguageBean? = null,
    var isCountdown: Boolean = false,
    var endTimestamp: Long = 0,
    var isGet: Boolean = false,
    var isSpecial: Boolean = false,
    var specialType: Int = 0,
    var specialUrl: String? = null,
    var specialTime: Int = 0,
    var backgroundColor: String? = null,
    var frameColor: String? = null,
    var isClose: Boolean = false,
) : Parcelable
