/*
 * Describes one relation offer, with its gift, gold price and count used against a limit, as a
 * two-kind list row.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 缔结的方案
 */
@Keep
data class RelationPriceVo(
        var giftId: Int,
        var giftName: String,

        var giftNum: Int,

        var giftPic: String,

        var goldPrice: Int,

        // 这个关系最多能缔结多少人
        var relationLimit: Int,

        // 这个关系当前缔结了多少人
        var relationNum: Int,

        var relationType: Int
) : MultiItemEntity {

    /**
     * Row kinds returned by getItemType.
     */
    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_NO_SPACE = 2
    }

    // 当前人数达到上限时没有空位
    override fun getItemType(): Int = if (relationNum >= relationLimit) TYPE_NO_SPACE else TYPE_NORMAL
}
