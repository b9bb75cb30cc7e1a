package com.jaldavia.service.api.prize.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

/**
 * @Description 幸运转盘-参与记录
 */
@Keep
@Parcelize
data class TurntableGameJoinRecord(
    // 参与时间,时间戳
    val createTime: Long = 0,
    val uid: Long = 0,
    val userAvatar: String? = null,
    val userNick: String? = null,
    val userNo: Long = 0,
) : Parcelable
