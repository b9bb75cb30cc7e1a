/*
 * One page of like entries, with the Int counters hasMore, maxId and pageNum; the list may be
 * null.
 */
package com.jaldavia.service.api.home.bean

data class HomeLikeInfo(
    val hasMore: Int,
    val maxId: Int,
    val pageNum: Int,
    val vos: List<HomeLikeData>?
)
