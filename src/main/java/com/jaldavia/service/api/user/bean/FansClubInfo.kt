/*
 * Serializable fan club record; member count and rank are kept as strings, not numbers.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class FansClubInfo(
    val avatar: String,
    val memberNum: String,
    val nick: String,
    val rank: String
):Serializable
