/*
 * Serializable holder of optional master info and a recommended room; the nullable broadcast flag
 * defaults to false.
 */
package com.base.core.base

import java.io.Serializable

data class RecommendRoomRsp(
    val masterInfo: MasterInfo? = null,
    val openBroadCast: Boolean? = false,
    val recommendRoom: RecommendRoom? = null
) : Serializable
