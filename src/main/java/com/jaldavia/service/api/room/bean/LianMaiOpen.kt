/*
 * Serializable, immutable room-state payload with a timestamp plus version and notice text, all
 * non-null.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class LianMaiOpen(
    val roomState: Int,
    val timestamps: Long,
    val version: String,
    val versionNotice: String,
    val publicScreenNotice: String
) : Serializable{

}
