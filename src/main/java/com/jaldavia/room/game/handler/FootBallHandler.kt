/*
 * Ties the football game ID to the shared handler base, so its events get only the base's toast
 * and log handling.
 */
package com.jaldavia.room.game.handler

import com.jaldavia.service.api.room.bean.GameSettlementBean

import java.util.concurrent.CopyOnWriteArrayList

class FootBallHandler : GameHandler() {
    private val settlements = CopyOnWriteArrayList<GameSettlementBean>()
    
    override fun getGameId(): String {
        return "ds.pago.football"
    }

}
