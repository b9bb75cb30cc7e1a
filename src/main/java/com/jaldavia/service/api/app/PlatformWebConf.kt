/*
 * Groups nested web settings into one Parcelable, and each nested object may be null.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlatformWebConf(
    val langPack: LangPack?, val multiDomain: MultiDomain?, val videoOptSwitch: Boolean,
    val netMultiDomain: NetDomain?,
    val startConfDomain: List<String>?
    ) : Parcelable {

    /**
     * Leaves netMultiDomain and startConfDomain out of the printed text.
     */
    override fun toString(): String {
        return "PlatformWebConf(langPack=$langPack, multiDomain=$multiDomain, videoOptSwitch=$videoOptSwitch)"
    }
}
