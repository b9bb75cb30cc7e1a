package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * A filter tab of the home lists: a named tab (gender, tag) or a region (region code and its name).
 */
data class HomeTabBean(
    val name: String? = null,
    val id: Int = 0,
    val region: String? = null,
    val regionName: String? = null,
    val flag: String? = null
) : Serializable
