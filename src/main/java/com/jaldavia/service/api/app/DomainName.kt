/*
 * Carries six host strings as a Parcelable value whose parcel code is generated by @Parcelize.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DomainName(
        val api: String,
        val front: String,
        val pic: String,
        val sae: String,
        val act: String,
        val wsim: String
) : Parcelable {

    /**
     * Wraps each value in single quotes, unlike the default data-class text.
     */
    override fun toString(): String {
        return "DomainName(api='$api', front='$front', pic='$pic', sae='$sae', act='$act', wsim='$wsim')"
    }
}
