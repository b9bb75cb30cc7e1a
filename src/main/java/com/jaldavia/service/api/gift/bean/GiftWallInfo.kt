package com.jaldavia.service.api.gift.bean

import java.io.Serializable

/**
 * 用户基本信息
 */
data class GiftWallInfo(
  val avatar: String? = null, // 用户头像
  val exp: Int = 0,
  val lightGiftCount: Int = 0, // 点亮礼物数目
  val monthRank: String, // 月榜排名
  val nick: String? = null, // 用户昵称
  val ordinaryGiftLightCount: Int = 0, // 普通礼物点亮数目
  val ordinaryGiftUnLightCount: Int = 0, // 普通礼物未点亮数目
  val rank: String? = null, // 排名
  val sendGiftLightCount: Int = 0, // 送礼已点亮
  val sendGiftUnLightCount: Int = 0, // 送礼未点亮
  val seriesLightCount: Int = 0, // 系列礼物点亮数目
  val seriesUnLightCount: Int = 0, // 系列礼物未点亮数目
  val seriesTotalCount: Int = 0, // 系列礼物总数
  val totalGiftCount: Int = 0, // 礼物总数
  val uid: Long = 0 // 用户ID
): Serializable
