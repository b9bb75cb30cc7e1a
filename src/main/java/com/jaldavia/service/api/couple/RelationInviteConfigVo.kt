/*
 * Holds invite pricing: cpPriceVo, an optional list of per-relation prices, and the slot price and
 * cap.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class RelationInviteConfigVo(
    var cpPriceVo: RelationPriceVo,
    public var region: String?,

    // 关系的配置
    var relationPriceVos: List<RelationPriceVo>?,

    val slotPrice: Int,
    val maxSlots: Int
)
