/*
 * Serializable record of an action on a banner, identified by banner_type and banner_id.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogHomeBannerAction(
    val action: String,
    val banner_type: Int,
    val banner_id: Int
): Serializable
