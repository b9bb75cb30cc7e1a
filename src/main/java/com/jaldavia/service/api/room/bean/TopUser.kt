/*
 * Pairs an avatar string with a uid; @Parcelize generates its Parcel code.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TopUser (
   val avatar:String,
   val uid:Long
):Parcelable
