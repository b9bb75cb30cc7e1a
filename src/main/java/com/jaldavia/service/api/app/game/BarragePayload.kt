/*
 * Serializable barrage payload with type code, content text and count, held by GameBarrage.
 */
package com.jaldavia.service.api.app.game

import java.io.Serializable

data class BarragePayload(
    val barrageType: Int,
    val barrageContent: String,
    val count: Int
): Serializable
