/*
 * Holds one ticket countdown entry for a multi-type list, and its view type comes from the mutable
 * localType field.
 */
package com.jaldavia.service.api.room.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 送券倒计时
 */
data class LiveTicket(
    var ticket: Long,
    var countdownTime: Int,
    val roomId: Long,
    val numberPeople: Int,
    val countdownEndTime: Long,
    var localType: Int = 0,
    var localCustomRecord: String = "",
) : MultiItemEntity {

    /**
     * Returns localType, which defaults to 0, so every entry reports view type 0 until a caller
     * reassigns it.
     */
    override fun getItemType(): Int {
        return localType
    }
}
