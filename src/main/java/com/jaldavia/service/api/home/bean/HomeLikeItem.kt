/*
 * Wraps an optional room list and a more-data flag as one adapter row, whose view type is the type
 * value.
 */
package com.jaldavia.service.api.home.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

/**
 * 首页，喜欢的Item数据类型
 */
@Parcelize
data class HomeLikeItem(
    val type: Int,
    val list: MutableList<HomeRoomModel>? = null,
    val moreData: Boolean
) : MultiItemEntity,
    Parcelable {
    /**
     * The adapter picks the row layout from this value; for example, TYPE_FOR_YOU gives 4.
     */
    override fun getItemType(): Int = type


    companion object {
        const val TYPE_FOLLOW_USER = 1
        const val TYPE_FOLLOW_ROOM = 2
        const val TYPE_BROWSED_ROOM = 3
        const val TYPE_FOR_YOU = 4
        const val TYPE_MANAGE_ROOM = 5
    }
}
