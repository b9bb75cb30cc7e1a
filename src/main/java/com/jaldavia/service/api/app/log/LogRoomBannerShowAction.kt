/*
 * Immutable, serializable data class pairing an action string with id_list, held as one string.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogRoomBannerShowAction(
    val action: String,
    val id_list: String
) : Serializable
