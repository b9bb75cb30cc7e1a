/*
 * One serializable page of HomeDynamics entries with its page number; hasMore is an Int flag, not
 * a Boolean.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomeMomentInfo(
    val hasMore: Int,
    val nextTip: String = "",//下一页刷新提示
    val pageNum: Int,
    val vos: MutableList<HomeDynamics>
) : Serializable
