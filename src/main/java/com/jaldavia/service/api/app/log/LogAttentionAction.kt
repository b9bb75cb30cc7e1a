package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * 关注操作
 */
data class LogAttentionAction(
    val action: String,
    val migo_id: Long,
    val uid: Long,
    val after_fans_num: Int,
    val action_type: Int,
    val entry_id: Int
) : Serializable
