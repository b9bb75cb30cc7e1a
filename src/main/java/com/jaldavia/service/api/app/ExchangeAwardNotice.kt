/*
 * Parcelable discount notice; per the endTime comment, the zero defaults mean nothing is shown.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExchangeAwardNotice(
  /**
   * 不为0才显示
   */
  val endTime: Long = 0,
  /**
   * 优惠价格,[0,totalPrice]
   */
  val price: Int = 0
): Parcelable
