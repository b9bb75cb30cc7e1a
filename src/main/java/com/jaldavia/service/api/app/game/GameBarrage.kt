/*
 * Serializable barrage message that pairs game, user, room and to ids with a BarragePayload.
 */
package com.jaldavia.service.api.app.game

import java.io.Serializable

data class GameBarrage(
    val gameId: String,
    val userId: Long,
    val roomId: Long,
    val to: Long,
    val payload: BarragePayload
):Serializable
