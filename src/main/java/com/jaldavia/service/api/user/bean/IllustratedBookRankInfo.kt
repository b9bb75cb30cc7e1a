/*
 * Holds one entry of an illustrated book ranking; every field has a default, and rank is kept as a
 * string.
 */
package com.jaldavia.service.api.user.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IllustratedBookRankInfo(
        val avatar: String? = null,  // 头像
        val nick: String? = null,  // 昵称
        val rank: String? = null,  // 排名
        val timestamp: Long = 0L,  // 积分更新时间戳
        val uid: Long = 0L
) : Parcelable
