package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * @desc ：pk 候选人
 *
 */
data class LivePkWait(
    val num: Int,
) : Serializable
