package com.jaldavia.service.api.prize.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * @Description 幸运转盘-中奖名单
 */
@Keep
@Parcelize
data class TurntableWinnerInfo(
    // 中奖时间,时间戳
    val createTime: Long = 0,
    val uid: Long = 0,
    val userAvatar: String? = null,
    val userNick: String? = null,
    val userNo: Long = 0,
    val winNum: Int = 0,
) : Parcelable
