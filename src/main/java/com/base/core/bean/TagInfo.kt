/*
 * Serializable list of Tag objects plus an optional integer type, both nullable.
 */
package com.base.core.bean

import java.io.Serializable

data class TagInfo(
    var tags: ArrayList<Tag>? = null,
    val type: Int? = null
) : Serializable
