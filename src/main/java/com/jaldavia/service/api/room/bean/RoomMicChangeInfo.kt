package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

/**
 * @Desc 麦位更新
 */
@Keep
data class RoomMicChangeInfo(
    val lianMaiUsers: List<LianMaiUser>?,
    val roomId: Long,
    val roomMicType: Int,
    val updateType: Int,
    val updateUser: LianMaiUser?,
    val micUid2Charm: HashMap<String, String>? = null // key:用户uid  value:魅力值
)
