/*
 * Holds a language pack's url and version as a Parcelable value whose parcel code Parcelize
 * generates.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LangPack(val url: String, val version: String) : Parcelable {
    override fun toString(): String {
        return "LangPack(url='$url', version='$version')"
    }
}
