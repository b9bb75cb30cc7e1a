/*
 * Holds a nullable list of DomainName entries plus an enable flag, parcelled through Parcelize.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class NetDomain(val domain: List<DomainName>?, val enable: Boolean) : Parcelable {

    override fun toString(): String {
        return "NetDomain(domain=$domain, enable=$enable)"
    }
}
