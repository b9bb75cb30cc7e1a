/*
 * Supplies and drives game data for LiveGameDialog through the app's game controller and the room
 * entrance controller, both reached by service lookup. getData turns the controller's current game
 * items into beans the dialog can show. queryRoomGame starts a request whose answer arrives later
 * as an OnGetRoomGameSuccess event, which is forwarded to the attached view.
 */
package com.jaldavia.room.video.feedback.game

import com.jaldavia.core.service.SC
import com.jaldavia.room.RoomBasePresenter
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.game.GameItem
import com.jaldavia.service.api.app.game.GameOptions
import com.jaldavia.service.api.app.game.Item
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.info.GameBean
import com.jaldavia.service.api.user.IUserService
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveGamePresenter : RoomBasePresenter<IGameView>() {



    /**
     * Returns an empty list when no game item is loaded or its items are empty; each bean gets id
     * -1 and keeps its source item for sendGameMsg.
     */
    fun getData(): List<GameBean> {
        val mGameBeans: MutableList<GameBean> = ArrayList()
        if (getGameItem() != null && !ListUtils.isEmpty(
                getGameItem()!!.data.items
            )
        ) {
            for (data in getGameItem()!!.data.items) {
                val gameBean = GameBean()
                gameBean.gameName = data.gameName
                // The route field carries the game id here rather than a web address.
                gameBean.gameRoute = data.gameId
                gameBean.gameIcon = data.iconUrl
                gameBean.id = -1
                gameBean.item = data
                mGameBeans.add(gameBean)
            }
        }
        return mGameBeans
    }

    private fun getGameItem(): GameItem? {
        val appSvr =
            SC.get(IAppSvr::class.java)
        val gameCtrl = appSvr.gameCtrl
        val gameItem = gameCtrl.getGameItem()
        return gameItem
    }

    /**
     * 参加游戏
     */
    fun joinGame(gameId: String, roomId: Long, uid: Long, role: Int) {
        // Nick and avatar are read from the current profile on each call, so the options reflect
        // the profile at join time.
        val nick = SC.get(IUserService::class.java)
            .getProfile().userInfo.nick
        val avatar = SC.get(IUserService::class.java)
            .getProfile().userInfo.avatar
        val options = GameOptions(
            gameId,
            nick,
            avatar,
            roomId,
            uid,
            role
        )
        val appSvr = SC
            .get(IAppSvr::class.java)
        val gameCtrl = appSvr.gameCtrl
        gameCtrl.setOptions(options)
    }

    /**
     * 发送游戏消息
     */
    fun sendGameMsg(item: Item) {
        mRoomBasicMgr.getEntranceCtrl().openGame(item.gameId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomGameSuccess(success: RoomEvent.OnGetRoomGameSuccess) {
        val view = view
        view?.showGames(mRoomSession.getRoomEnterInfo().getGameBeans())
    }

    fun queryRoomGame() {
        mRoomBasicMgr.getEntranceCtrl().queryRoomGames()
    }

}
