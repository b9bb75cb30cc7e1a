/*
 * Immutable serializable room summary whose fields all default to null, so any may be absent.
 */
package com.base.core.base

import java.io.Serializable

data class RecommendRoom(
    val cover: String? = null,
    val onlineNum: Int? = null,
    val roomId: Long? = null,
    val title: String? = null,
    val type: Int? = null,
    val uid: Long? = null
) : Serializable
