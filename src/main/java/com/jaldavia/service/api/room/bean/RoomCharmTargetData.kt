/*
 * Pairs a charm count with its target; both nullable, defaulting to zero.
 */
package com.jaldavia.service.api.room.bean

import com.dalvenix.core.util.DontProguardClass

@DontProguardClass
data class RoomCharmTargetData(
    val charm: Long? = 0,
    val charmTarget: Long? = 0
)
