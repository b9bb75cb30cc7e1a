/*
 * Response with no payload, holding only code, msg, requestId and ts.
 */
package com.jaldavia.service.api.app.game

data class GameLeaveData(
    val code: Int,
    val msg: String,
    val requestId: String,
    val ts: Long
) {
    /**
     * Follows the data-class layout but wraps msg and requestId in single quotes.
     */
    override fun toString(): String {
        return "GameLeaveData(code=$code, msg='$msg', requestId='$requestId', ts=$ts)"
    }
}
