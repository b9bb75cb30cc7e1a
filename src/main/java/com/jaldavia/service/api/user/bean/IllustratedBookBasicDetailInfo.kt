/*
 * Carries one illustrated book's summary between Android components as a Parcelable, with code
 * generated by Parcelize.
 */
package com.jaldavia.service.api.user.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * ownRank and rankList have no defaults, so every constructor call must pass them, even as null.
 */
@Parcelize
data class IllustratedBookBasicDetailInfo(
        val count: Int = 0,  // 累计点亮朋友
        val timestamp: Long = 0L,  // 图鉴更新时间戳
        val ownRank: IllustratedBookRankInfo?,  // 自己积分榜信息
        val rankList: List<IllustratedBookRankInfo>?,
        val image: String? = null, //图鉴图片
        val name: String? = null //图鉴名
) : Parcelable
