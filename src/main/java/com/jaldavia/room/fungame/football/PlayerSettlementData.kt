/*
 * One list row: type picks the holder, and the rank or extend bean is filled only for item rows.
 */
package com.jaldavia.room.fungame.football

import com.jaldavia.service.api.room.bean.GameSettlementBean

data class PlayerSettlementData(
    val type: Int,
    val rankListBean: GameSettlementBean.RankListBean? = null,
    val extendBean: GameSettlementBean.ExtendBean? = null
)
