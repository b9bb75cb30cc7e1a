/*
 * One content item whose type marks it as text, image or language key, passable as Parcelable or
 * Serializable.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import java.io.Serializable

@Parcelize
data class ViewContentInfo(
    val type : Int,
    var text : String?,
    var color : String?,
    var lanKey : String?,
    var imageUrl : String?,
    var imageWidth : Float = 0f,
    var imageHeight : Float = 0f,
    var cornerRadius : Float = 0f,
) : Parcelable, Serializable {


    /**
     * Values for type; only 0, 1 and 4 are defined here.
     */
    companion object {
        const val TYPE_TXT = 0
        const val TYPE_IMG = 1
        const val TYPE_LANGUAGE = 4
    }


}
