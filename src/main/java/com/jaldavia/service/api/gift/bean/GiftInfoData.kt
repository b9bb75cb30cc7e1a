/*
 * Pairs a nullable, mutable gift list with a reassignable version number.
 */
package com.jaldavia.service.api.gift.bean

import com.base.core.gift.GiftInfo
import java.io.Serializable

data class GiftInfoData(
    val giftInfoList: MutableList<GiftInfo>?,
    var giftVersion: Int
) : Serializable
