/*
 * Serializable record of a gift action: both pop types, gift_id, send status, gift and receiver
 * counts, and error code and message.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogGiftActiveInfo(
    val action: String,
    val gift_pop_type: Int,
    val sub_gift_pop_type: Int,
    val gift_id: Int,
    val send_status: Int,
    val gift_num: Long,
    val receiver_num: Int,
    val error_code: Int,
    val error_msg: String
): Serializable
