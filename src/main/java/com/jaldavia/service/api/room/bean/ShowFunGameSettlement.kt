package com.jaldavia.service.api.room.bean

import java.io.Serializable

/**
 * 结算基本信息
 */
data class ShowFunGameSettlement (
    val data: GameSettlementBean?
):Serializable
