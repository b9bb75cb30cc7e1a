package com.jaldavia.service.api.app.log

import java.io.Serializable

/**
 * Nested in LogCreateRoomAction, so it must stay Serializable for that to serialize.
 */
data class LogCreateInfo(
    val room_id: Long,
    val owner: Long,
    val room_type: Int,
    val room_tag: Int,
    val is_lock: Int,
    val is_notify: Int,
    val ticket: Long
) : Serializable {
    /**
     * The older create screen's form (CreateRoomNewActivity): room, owner, room type and tag go in
     * the same fields; it has no lock, notify or ticket, and sends its remark and result flags.
     */
    constructor(roomId: Long, uid: Long, isRadio: Int, theme: Int, hasRemark: Int, isSuccess: Int, failedReason: Int) :
            this(roomId, uid, isRadio, theme, 0, 0, 0L) {
        has_remark = hasRemark
        is_success = isSuccess
        failed_reason = failedReason
    }

    var has_remark: Int? = null
    var is_success: Int? = null
    var failed_reason: Int? = null
}
