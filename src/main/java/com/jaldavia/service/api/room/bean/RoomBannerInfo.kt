/*
 * Parcelable room banner entry holding icon, weight, jump target and a selection flag, the only
 * field that can change.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomBannerInfo(
        val icon:String,
        val id:Int,
        val weight:Int,
        val jumpType:Int,
        val jumpUrl:String,
        val name:String,
        var isSelect :Boolean
):Parcelable
