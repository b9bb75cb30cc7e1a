/*
 * Serializable record holding an action, a banner_url and a sub_gift_pop_type.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogGiftActiveBannerAction(
    val action: String,
    val banner_url: String,
    val sub_gift_pop_type: Int
): Serializable
