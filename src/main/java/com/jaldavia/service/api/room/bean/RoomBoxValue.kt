package com.jaldavia.service.api.room.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 宝箱信息
 */
@Parcelize
data class RoomBoxValue(
    val boxGoldNum: Int,
    val boxLevel: Int,
    val timestamp: Long,
    val totalBoxGoldNum: Int,
    val topUsers: List<TopUser>,
    val specialType: Int,//宝箱特效类型
    val specialUrl: String//宝箱特效播放url
) : Parcelable
