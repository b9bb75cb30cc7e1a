package com.jaldavia.service.api.prize

import com.jaldavia.service.api.prize.bean.TurntableWinInfo

/**
 * The turntable's winner as its win dialog shows them (avatar, nick, the gold won).
 */
interface IPrizeProfile {
    fun getUserInfo(): TurntableWinInfo
}
