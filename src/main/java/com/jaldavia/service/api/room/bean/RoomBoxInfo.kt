/*
 * Carries a room's box state as one Parcelable data value: gold counts, prize and top-user lists,
 * qualification flags, and end and current times.
 */
package com.jaldavia.service.api.room.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomBoxInfo(
    val boxGoldNum: Int,
    val boxPrizes: MutableList<BoxPrize>,
    val completeTodayCondition: Boolean,
    val currentBoxLevel: Int,
    var level: Int,
    var selectBoxLevel: Int,
    val endTime: Long, //结束时间
    val nowTime: Long, //当前时间
    val monthGoldNum: Int,
    val tenGoldNum: Int,
    val qualificationsLastDay: Boolean,
    val roomMaster: Boolean,
    val todayGoldNum: Int,
    val topUsers: MutableList<TopUser>,
    val totalBoxGoldNum: Int,
    val totalTodayGoldNum: Int,
    val totalTenGoldNum: Int,
    val totalMonthGoldNum: Int,
    val todayQualifications: Boolean,
    val nextDayQualifications: Boolean

):Parcelable
