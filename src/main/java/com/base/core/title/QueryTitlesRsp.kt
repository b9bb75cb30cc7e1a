/*
 * Serializable response holding a nullable, mutable list of titles.
 */
package com.base.core.title

import java.io.Serializable

data class QueryTitlesRsp(
    var titleVos:MutableList<Title>? = null
): Serializable
