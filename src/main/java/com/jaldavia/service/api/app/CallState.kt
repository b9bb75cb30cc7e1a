/*
 * Parcelable call outcome; isSuccess defaults to true only for code 0 or 200, so 404 gives false.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CallState(
    val code:Int = 0,
    val message:String = "",
    val isSuccess:Boolean = code == 0 || code == 200
): Parcelable
