/*
 * Logs a gift-reward dialog event. The action, as a string, and the type are serialized to JSON
 * and passed with a fixed event id to the app service's log controller.
 */
package com.jaldavia.room

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.GiftRewardDialogAction
import com.dalvenix.core.util.JsonParserUtil

object RoomStatOperationManager {
    /**
     * 上报奖励弹窗logs
     */
    fun reportGiftReward(action: Int, type: Int) {
        val appSvr = SC.get(IAppSvr::class.java)
        val logCtrl = appSvr.logCtrl
        val jsonStr =
            JsonParserUtil.toJson(GiftRewardDialogAction(action.toString(), type))
        logCtrl.tryLogEvents("100006", jsonStr)
    }

}
