package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * A entity class for Anchor's Notice Route.
 * @property[anchorUid] The Anchor's uid.
 * @property[nick] The Anchor's nick name.
 * @property[avatar] The Anchor's avatar.
 * @property[roomUid] The room's uid.
 * @property[roomId] The room's id.
 * @property[roomType] The room's type.
 */
data class AnchorNoticeRoute(
    val anchorUid: Int,
    val nick: String,
    val avatar: String,
    val roomId: Long,
    val roomUid: Long,
    val roomType: Int,
) : Serializable
