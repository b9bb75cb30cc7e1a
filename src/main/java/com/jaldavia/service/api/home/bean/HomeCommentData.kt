/*
 * Pairs a required cid with an optional schemeRoute that defaults to null.
 */
package com.jaldavia.service.api.home.bean

import com.google.errorprone.annotations.Keep

@Keep
data class HomeCommentData(
    val cid: Long,
    val schemeRoute: String? = null
)
