/*
 * Parcelable tag whose isSelected and bgColor are mutable, so selection and colour can change in
 * place.
 */
package com.jaldavia.service.api.home.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TagInfo(
    val id: Int = 0,
    val name: String? = null,
    val isHot: Boolean = false,
    var isSelected: Boolean = false,
    var bgColor: String? = null
) : Parcelable
