package com.jaldavia.service.api.home.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A entity class for Banner's information.
 * @property[id] The Banner's id.
 * @property[name] The Banner's name.
 * @property[scheme] The Banner's scheme.
 */
@Parcelize
data class BannerInfo(
    val id: Int = 0,
    val name: String = "",
    val picture: String? = null,
    val scheme: String? = null,
) : Parcelable
