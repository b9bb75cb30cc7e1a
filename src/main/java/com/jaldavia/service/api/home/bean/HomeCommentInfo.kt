/*
 * Serializable Comment list with counters; every field is required, and vos may be null.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomeCommentInfo(
    val cost: Int,
    val hasMore: Int,
    val maxId: Int,
    val pageNum: Int,
    val vos: List<Comment>?
) : Serializable
