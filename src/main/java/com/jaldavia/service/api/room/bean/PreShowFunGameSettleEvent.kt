/*
 * Serializable wrapper whose data may be null, so readers must null-check it.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class PreShowFunGameSettleEvent(val data: GameSettlementBean?) : Serializable
