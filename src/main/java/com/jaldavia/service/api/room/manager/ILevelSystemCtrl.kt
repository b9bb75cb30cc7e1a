package com.jaldavia.service.api.room.manager

import com.jaldavia.service.api.room.bean.WealthLevelUpgrade

/**
 * showRoomUpgradeAnimation accepts a null url and a null roomId, so implementations must handle both.
 */
interface ILevelSystemCtrl {

    /**
     * 打开H5等级页面
     */
    fun showRoomUpgradeAnimation(url: String?, roomId: String?)

    /**
     * 等级变化
     */
    fun showWealthLevelUpgrade(wealthLevelUpgrade: WealthLevelUpgrade)
}
