/*
 * Forwards turntable create, join and cancel requests to the turntable controller from
 * IPrizeService. Each call is dropped without notice when getTurnTableCtrl returns null, and none
 * of them returns a result; the setting dialog learns that a game was created through an event
 * instead.
 */
package com.jaldavia.prize.turntable

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class TurntableGameVM : BaseViewModel<BaseRepository>() {

    fun cancelTurntableGame(turntableId: Long) {
        SC.get(IPrizeService::class.java).getTurnTableCtrl()?.also {
            it.cancelTurntable(turntableId)
        }
    }

    fun createTurntableGame(roomId: Long) {
        SC.get(IPrizeService::class.java).getTurnTableCtrl()?.also {
            it.createTurntable(roomId)
        }
    }

    fun joinTurntableGame(turntableId: Long) {
        SC.get(IPrizeService::class.java).getTurnTableCtrl()?.also {
            it.joinTurntable(turntableId)
        }
    }
}
