/*
 * Serializable ranking data pairing two timestamps with nullable rank items and time strings.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class GuildIncomeRank(
    val currentTimestamp: Long,
    val endTimestamp: Long,
    val rankVoList: List<RankVoItem>?,
    val timeList: List<String>?
) : Serializable
