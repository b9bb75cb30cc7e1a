/*
 * Carries one relation's data as a multi-type list row; every field has a default, and the mutable
 * type chooses the row kind.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 缔结关系中
 */
@Keep
data class RelationDetails(
        val relationId: Long = 0L,
        val relationType: Int = 0,
        val declaration: String? = null,

        val frozen: Int = -1,

        val level: Int = 0,

        val levelTop: Int = 0,

        val nick: String? = null,

        // 对方的ID
        val otherUid: Long = 0L,

        val userFrom: CoupleInfo? = null,
        val userTo: CoupleInfo? = null,

        val togetherDays: Int = 0,

        var type: Int = TYPE_FRIEND,

        var friend: CoupleInfo? = null
) : MultiItemEntity {
        /**
         * Values for type; TYPE_FRIEND is the default.
         */
        companion object {
                const val TYPE_FRIEND = 1
                const val TYPE_INVITE = 2
                const val TYPE_SPOTS = 3
        }

        /**
         * Reads type live, so reassigning it changes the row kind.
         */
        override fun getItemType(): Int = type
}
