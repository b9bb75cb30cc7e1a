/*
 * Response envelope that carries one UrlData with code, msg, requestId and ts.
 */
package com.jaldavia.service.api.app.game

data class GameUrlData(
    val code: Int,
    val data: UrlData,
    val msg: String,
    val requestId: String,
    val ts: Long
) {
    /**
     * Writes the data field name in backticks and single-quotes the strings; UrlData's own
     * toString fills the data part.
     */
    override fun toString(): String {
        return "GameUrlData(code=$code, `data`=$data, msg='$msg', requestId='$requestId', ts=$ts)"
    }
}
