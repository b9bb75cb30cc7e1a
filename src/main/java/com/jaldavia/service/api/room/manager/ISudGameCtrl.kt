package com.jaldavia.service.api.room.manager

import com.jaldavia.service.api.callback.RequestCallBack
import com.jaldavia.service.api.room.bean.GameLoginInfo

interface ISudGameCtrl {
    /**
     * 打开SUD游戏
     *
     * @param gameType                   游戏类型
     * @param isHasOpenSudGamePermission 是否有开启SUD游戏的权限
     * @param gameId                     游戏id
     * @param mRequestCallBack           登录结果回调
     */
    fun launchSudGame(
        gameType: Int,
        isHasOpenSudGamePermission: Boolean,
        gameId: String,
        mRequestCallBack: RequestCallBack<GameLoginInfo>
    )

    /**
     * Whether the current user may open a game in the room (the owner or a host on no chair);
     * launchSudGame takes the answer as isHasOpenSudGamePermission.
     */
    fun hasOpenGamePermission(gameType: Int): Boolean

    fun exitSudGame()
}
