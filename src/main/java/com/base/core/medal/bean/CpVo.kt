/*
 * Serializable relation record; taillight id and level default to zero when absent.
 */
package com.base.core.medal.bean

import java.io.Serializable

data class CpVo(
    val level: Int,var nick: String?,
    val relationId: Long,
    var cpTaillightId: Long = 0,
    var cpTaillightLevel: Int = 0,
) : Serializable
