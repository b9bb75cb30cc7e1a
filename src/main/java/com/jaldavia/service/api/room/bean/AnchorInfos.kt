/*
 * Data class of anchor profile and follow fields, all non-null, with generated equality and copy.
 */
package com.jaldavia.service.api.room.bean

data class AnchorInfos(
        val audience: Int,
        val avatar: String,
        val hasFollow: Boolean,
        val nick: String,
        val uid: Long,
        val userNo: Long
)
