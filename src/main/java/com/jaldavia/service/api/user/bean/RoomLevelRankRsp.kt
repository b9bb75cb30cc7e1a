/*
 * Holds a room level ranking reply: an own-rank entry and a rank list, either of which may be
 * null.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class RoomLevelRankRsp(
    val ownRankInfo: OwnRankInfo?,
    val rankInfoList: List<RankInfo>?
) : Serializable
