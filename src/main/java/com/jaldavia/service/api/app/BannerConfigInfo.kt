/*
 * Describes one Parcelable banner entry whose fields all have defaults; only weight is read-only.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BannerConfigInfo(
        var icon: String? = null,
        var id: Int = 0,
        val weight: Int = 0,
        var jumpType: Int = 0,
        var jumpUrl: String? = null,
        var name: String = "",
        var region: String = "",
        var isSelect: Boolean = false,
) : Parcelable {
    // weight and region are left out of the text form
    override fun toString(): String {
        // Equality still compares weight and region, so two banners that print the same text may
        // be unequal.
        return "BannerConfigInfo(icon=$icon, id=$id, jumpType=$jumpType, jumpUrl=$jumpUrl, name=$name, isSelect=$isSelect)"
    }
}
