package com.jaldavia.service.api.search

import androidx.annotation.Keep

import com.jaldavia.service.api.home.bean.HomeRoomModel

/**
 * 推荐搜索模型
 */
@Keep
data class SearchRecommendData(
    val isEnd: Boolean,
    val popularRoomList: List<HomeRoomModel>,
    val value: String
)
