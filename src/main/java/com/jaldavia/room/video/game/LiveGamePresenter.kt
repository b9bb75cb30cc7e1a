/*
 * Supplies game entries for LiveGameDialog: a locally built turntable entry for owners, and the
 * room's game list for others once a query result event arrives on the main thread.
 */
package com.jaldavia.room.video.game

import com.base.core.utils.ResUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomBasePresenter
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.info.GameBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveGamePresenter : RoomBasePresenter<IGameView>() {
    /**
     * Builds a new one-item list on every read, with id 999 and a local drawable, which the dialog
     * treats as a special case.
     */
    val data: List<GameBean>?
        get() {
            val list = ArrayList<GameBean>()
            val bean = GameBean()
            bean.setId(999)
            bean.setGameName(ResUtils.getText(R.string.room_turntable))
            bean.setResId(R.drawable.room_ic_turntable)
            list.add(bean)
            return list
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomGameSuccess(success: RoomEvent.OnGetRoomGameSuccess) {
        val view = getView()
        if (view != null) {
            // Reads the list from the room session, not from the event, so the view gets whatever
            // the session holds when the event is handled.
            view.showGames(mRoomSession.roomEnterInfo.gameBeans)
        }
    }

    /**
     * 查询娱乐游戏数据
     */
    fun queryRoomGame() {
        mRoomBasicMgr.getEntranceCtrl().queryRoomGames()
    }
}
