package com.jaldavia.service.api.prize

import com.base.core.route.IBaseRoute

/**
 * 中奖类型（奖池等）提供的接口类
 */
interface IPrizeService : IBaseRoute {
    /**
     * Either controller may be null, so callers must handle its absence.
     */
    fun getTurnTableCtrl(): ITurnTableCtrl?
    fun getWishCtrl(): IWishCtrl?

    /** The turntable the room owner sets up (gold, players); the setting screens call it its manager. */
    fun getTurntableCtrl(): ITurntableManager
    fun getTurntableManager(): ITurntableManager
    fun getProfile(): IPrizeProfile
}
