/*
 * Immutable message with banner, content and scheme route; contentType and isClickDel are raw
 * integer codes.
 */
package com.jaldavia.service.api.home.bean

import com.google.errorprone.annotations.Keep

@Keep
data class HomeGameMessage(
    val bannerUrl: String,
    val content: String,
    val contentType: Int,
    val id: Long,
    val isClickDel: Int,
    val schemeRoute: String,
)
