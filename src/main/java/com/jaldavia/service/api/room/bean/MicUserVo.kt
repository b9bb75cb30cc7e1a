/*
 * Holds one user on a room mic seat for a multi-type list, and every field has a default, so it
 * can be built with no arguments.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 房间麦位人员信息
 */
@Keep
data class MicUserVo(
    val avatar: String? = "",
    val nick: String? = "",
    val micIndex: Int = 0,
    val uid: Long = 0L,
    var type: Int = 0
) : MultiItemEntity {
    /**
     * The view type is the mutable type field, which is 0 unless set.
     */
    override fun getItemType(): Int {
        return type
    }

}
