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
}
