/*
 * Pairs one optional DomainName with an enable flag; since Parcelize writes the parcel, DomainName
 * must be a type it can handle.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MultiDomain(val domainName: DomainName?, val enable: Boolean) : Parcelable {

    override fun toString(): String {
        return "MultiDomain(domainName=$domainName, enable=$enable)"
    }
}
