/*
 * Pairs a season number with its display text, and is Serializable.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class VoicePkSeason(
    val season: Int,//赛季编号
    val seasonStr: String,//赛季编号文字
):Serializable
