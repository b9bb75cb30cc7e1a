/*
 * Serializable holder of an animation path, with optional effects and payload.
 */
package com.jaldavia.service.api.room.info

import com.base.core.EffectInfo
import java.io.Serializable

class AnimInfo(
    val path: String,
    var infos: List<EffectInfo>? = null,
    val data: Any? = null
) : Serializable
