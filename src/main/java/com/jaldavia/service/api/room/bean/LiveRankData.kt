/*
 * Carries ranked room members, a diamond total, and an optional uid-to-charm map, null by default.
 */
package com.jaldavia.service.api.room.bean

import com.base.core.bean.IMChatRoomMember
import com.dalvenix.core.util.DontProguardClass

@DontProguardClass
data class LiveRankData(
    val rankUsers: List<IMChatRoomMember>,
    val totalDiamond: Double,
    val micUid2Charm: HashMap<String, String>? = null
)
