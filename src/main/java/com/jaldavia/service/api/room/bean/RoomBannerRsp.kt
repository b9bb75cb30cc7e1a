/*
 * Serializable room banner response; banner and url may be null, so callers must handle their
 * absence.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class RoomBannerRsp(

    val banner: String?,
    val show: Int,
    val url: String?

): Serializable {

}
