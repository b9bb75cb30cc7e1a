package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * 排行榜配置，决定是否刷新排行榜 Ranking list configuration to decide whether to refresh the ranking list/
 *  Leaderboard configuration, determining whether the refresh leaderboard
 */
data class RanksConfig(
    /**
     * 时榜，布尔类型，为true时开启，为false时不开启
     */
    val hasHour: Boolean,
    /**
     * 日榜，布尔类型，为true时开启，为false时不开启
     */
    val hasDay: Boolean,
    /**
     * 周榜，布尔类型，为true时开启，为false时不开启
     */
    val hasWeek: Boolean,
    /**
     * 旬榜，布尔类型，为true时开启，为false时不开启
     */
    val hasTen: Boolean,
    /**
     * 月榜，布尔类型，为true时开启，为false时不开启
     */
    val hasMonth: Boolean,
    /**
     * 榜单类型， day是日榜 week是周榜 month是月榜
     * Leaderboard type, day is the daily list week is the weekly list month is the monthly list/
     * Rankist type, day is sort of daily week is weekly month is monthly ranking
     */
    val rankType: String,
    /**
     * 最近一次榜单时间
     * Latest Leaderboard Time/Most recent ranking time
     */
    val minPeriod: String
) : Serializable
