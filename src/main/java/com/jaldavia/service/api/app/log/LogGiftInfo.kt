/*
 * Holds the same values as LogGiftActiveInfo minus both pop-type fields; it is Serializable and
 * compared by value.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogGiftInfo(
    val action: String,
    val gift_id: Int,
    val send_status: Int,
    val gift_num: Long,
    val receiver_num: Int,
    val error_code: Int,
    val error_msg: String
): Serializable
