/*
 * Serializable holder of a nullable topic list with three integer fields.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomeTopicSquareInfo(
    val hasMore: Int,
    val maxId: Int,
    val pageNum: Int,
    val vos: MutableList<HomeTopicInfo>?
) : Serializable
