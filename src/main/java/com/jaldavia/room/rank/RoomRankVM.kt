/*
 * Starts room rank queries through the room service located via SC; neither method returns data.
 */
package com.jaldavia.room.rank

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class RoomRankVM : BaseViewModel<BaseRepository>() {
    fun loadRankPage(dataType: Int, rankType: Int, dateTime: String, position: Int = 0) {
        // Passes rankType before dataType, the reverse of this method's parameter order, with
        // position defaulting to 0.
        SC.get(IRoomService::class.java).getRoomBasicMgr().getEntranceCtrl().queryRoomUserRank(rankType, dataType, dateTime, position)
    }

    fun loadTopRanks() {
        SC.get(IRoomService::class.java).getRoomBasicMgr().getUserListCtrl().queryUserList(0, 100, true)
    }
}
