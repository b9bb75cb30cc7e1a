/*
 * Serializable response that wraps a nullable list of rank entries.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class LoopRankRsp(
    val rankVos: List<RankVo>?
) : Serializable
