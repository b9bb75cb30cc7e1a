/*
 * Serializable gift message that pairs game, user, room and to ids with a GiftPayload.
 */
package com.jaldavia.service.api.app.game

import java.io.Serializable

data class GameGift(
    val gameId: String,
    val userId: Long,
    val roomId: Long,
    val to: Long,
    val payload: GiftPayload
):Serializable
