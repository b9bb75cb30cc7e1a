/*
 * Record of one like entry: who liked, when it was created, and whether they are already followed.
 */
package com.jaldavia.service.api.home.bean

import com.google.errorprone.annotations.Keep

@Keep
data class HomeLikeData(
    val avatar: String,
    val createTime: Long,
    val hasFollowed: Boolean,
    val id: Long,
    val nick: String,
    val uid: Long,
    val userNo: Long
)
