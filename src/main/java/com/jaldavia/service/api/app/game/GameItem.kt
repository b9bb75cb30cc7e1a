/*
 * Response envelope that wraps one Data page with code, msg, requestId and ts.
 */
package com.jaldavia.service.api.app.game

data class GameItem(
    val code: Int,
    val data: Data,
    val msg: String,
    val requestId: String,
    val ts: Long
)
