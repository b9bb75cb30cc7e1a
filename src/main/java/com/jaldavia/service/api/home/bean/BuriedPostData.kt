/*
 * Holds a URL with body and header strings for one post; every field may be null.
 */
package com.jaldavia.service.api.home.bean

import com.google.errorprone.annotations.Keep

@Keep
data class BuriedPostData(
    val url: String?,
    val bodyData: String?,
    val headData: String?,
)
