/*
 * Asks the room service to query the online user list for the room id held in the session's
 * roomInfo. The call returns nothing; the invite dialog gets the list through
 * RecvOnlineUserListEvent.
 */
package com.jaldavia.room.invite

import com.jaldavia.core.service.SC
import com.jaldavia.room.RoomBaseVM
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.mvvm.BaseRepository

class RoomInviteVM : RoomBaseVM<BaseRepository>() {
    fun refreshOnlineUsers() {
        val roomId =
            SC.get(IRoomService::class.java).roomSession.roomInfo.roomId
        SC.get(IRoomService::class.java).roomBasicMgr.enterRoomUserConfigCtrl.queryOnlineUserList(roomId, true)
    }
}
