package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * Every field is non-null without defaults, so all values must be supplied.
 */
data class VoicePkSeasonInfo(
    val star: Int,//星级
    val points: Long,//积分
    val rank: Long,//排名
    val season: Int,//赛季id
    val stage: Int,//段位
    val totalNum: Long,//总场次
    val winNum: Int,//胜场
):Serializable
