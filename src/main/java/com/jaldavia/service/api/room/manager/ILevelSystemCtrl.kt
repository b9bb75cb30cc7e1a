package com.jaldavia.service.api.room.manager

import com.jaldavia.service.api.room.bean.WealthLevelUpgrade

/**
 * showLevelWeb accepts a null url and a null roomId, so implementations must handle both.
 */
interface ILevelSystemCtrl {

    /**
     * 打开H5等级页面
     */
    fun showLevelWeb(url: String?, roomId: String?)

    /**
     * 等级变化
     */
    fun showLevelUpgrade(wealthLevelUpgrade: WealthLevelUpgrade)
}
