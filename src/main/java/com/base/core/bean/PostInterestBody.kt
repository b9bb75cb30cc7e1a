/*
 * Serializable body grouping tag-string lists, each paired with an optional integer type.
 */
package com.base.core.bean

import java.io.Serializable

data class PostInterestBody(
    var tagInfos: ArrayList<PostTagInfo>? = null
) : Serializable {

    data class PostTagInfo(
        var tags: ArrayList<String>? = null,
        val type: Int? = null
    ) : Serializable
}
