/*
 * Carries a display flag beside optional recommendations and a tag name, which may be null even
 * when display is enabled.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomeRecommendData(
    val enableDisplay: Boolean,
    val recommendations: List<HomeInterestedData>?,
    val tagName: String?,
) : Serializable
