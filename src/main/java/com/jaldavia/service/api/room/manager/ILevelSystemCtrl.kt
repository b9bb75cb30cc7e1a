package com.jaldavia.service.api.room.manager

import com.jaldavia.service.api.room.bean.WealthLevelUpgrade

/**
 * showRoomUpgradeAnimation accepts a null url and a null roomId, so implementations must handle both.
 */
interface ILevelSystemCtrl {

    /**
     * 房间升级动画
     */
    fun showRoomUpgradeAnimation(url: String?, roomId: String?)

    /**
     * 财富等级升级动画
     */
    fun showWealthLevelUpgrade(wealthLevelUpgrade: WealthLevelUpgrade)
}
