/*
 * Holds one gift-wall entry as a list item that can be parcelled or serialized. getItemType
 * returns itemViewType, which defaults to ITEM_TYPE_RECEIVE, so a multi-type adapter chooses the
 * layout for each entry. Integer flags checked against 1 decide validity and lit state.
 */
package com.jaldavia.service.api.gift.bean

import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

import kotlinx.parcelize.Parcelize

import java.io.Serializable

@Parcelize
open class GiftWallModel(
  var giftName: String? = null, // 礼物名字
  var giftPicUrl: String? = null, // 礼物图片地址
  val giftStatus: Int = 0, // 礼物状态  1 有效
  val guardianAvatar: String? = null, // 守护的头像
  val guardianNick: String? = null, // 守护的用户昵称
  val guardianUid: Long = 0, // 用户ID
  var id: Long = 0, // 礼物ID
  var light: Boolean = false, // true 为点亮  false 为未点亮
  val lightSendCount: Int = 0, // 赠送点亮
  val totalCount: Long = 0,
  val giftCount: Long = 0,
  var name: String? = null, // 礼物名字
  var picUrl: String? = null, // 礼物图片地址
  var itemViewType: Int = ITEM_TYPE_RECEIVE,
  val num: Long = 0,
  var goldPrice: Long = 0, // 礼物金额
  var giftId: Long = 0,
  val count: Int = 0,
  val lightGiftCount: Long = 0,
  val ifLight: Int = 0, // 1 为点亮
  val giftType: Int = 0, // 礼物类型
  ) : MultiItemEntity, Parcelable, Serializable {

  /**
   * This property sits in the class body, so Parcelize does not write it into the parcel.
   */
  var guardianNeedSendCount: Int = 0

  companion object {
    const val ITEM_TYPE_ALL = 0
    const val ITEM_TYPE_RECEIVE = 1
    const val ITEM_TYPE_GIVING = 2
    const val ITEM_TYPE_SERIES = 3
  }

  override fun getItemType(): Int = itemViewType

  fun isGiftValid(): Boolean {
    return this.giftStatus == 1
  }

  /**
   * Reads only ifLight, not the light property. An entry with light = true and ifLight = 0 returns
   * false.
   */
  fun isLight(): Boolean {
    return this.ifLight == 1
  }

}
