/*
 * A relation slot list, with its open and maximum slot counts and the per-action price.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class FriendVo(
    /**
     * 每次操作最大消耗甜蜜值，这个可以是上一次操作的结果
     */
    val slotPrice: Int,
    /**
     * 当前开启格子数
     */
    val limitSlots: Int,
    /**
     * 最大开启格子数
     */
    val maxSlots: Int,
    /**
     * 列表
     */
    val relationDetails: List<RelationDetails>
) {
    /**
     * 是否展示可加号
     */
    fun canExpand(): Boolean {
        // The comparison is strict: 3 of 5 open gives true, while 5 of 5 gives false.
        return limitSlots < maxSlots
    }
}
