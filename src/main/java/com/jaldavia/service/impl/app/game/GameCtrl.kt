/*
 * Implements IGameCtrl with two pieces of state: the current game item, which getGameItem hands
 * back as is, and a session tag that joinRoom clears.
 */
package com.jaldavia.service.impl.app.game

import android.text.TextUtils
import com.jaldavia.service.api.app.game.GameItem
import com.jaldavia.service.api.app.game.GameOptions
import com.jaldavia.service.api.app.game.IGameCtrl

/**
 * IGameCtrl 实现类
 */
class GameCtrl : IGameCtrl {

    private var currentItem: GameItem? = null
    private var sessionTag = ""

    override fun setOptions(opt: GameOptions) {
    }

    override fun joinRoom(roomId: Long, userId: Long, role: Int) {
        // An empty tag means there is nothing to clear, so the call returns early; roomId, userId
        // and role are not read either way.
        if (TextUtils.isEmpty(sessionTag)) {
            return
        }
        sessionTag = ""
    }

    override fun getGameItem(): GameItem? {
        return currentItem
    }

    override fun release() {
    }

    companion object {

    }


}
