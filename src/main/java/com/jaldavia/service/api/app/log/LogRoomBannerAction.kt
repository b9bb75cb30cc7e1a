/*
 * Immutable, serializable data class pairing an action string with an integer banner_id.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomBannerAction(
    val action: String,
    val banner_id: Int
) : Serializable
