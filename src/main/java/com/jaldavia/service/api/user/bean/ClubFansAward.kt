/*
 * Immutable serializable award with a name, an image url, a numeric type code and a count.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class ClubFansAward(
        val name: String,
        // 折扣数量（仅折扣券有用）
        val num: Int,
        // 礼物类型，1是荣誉，2是卡，3是折扣券；
        val type: Int,
        val url: String) : Serializable
