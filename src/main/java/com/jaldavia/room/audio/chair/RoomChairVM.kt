/*
 * Forwards audio mode reads and writes to the room service found through SC. Writes go to the
 * room's chair controller, and reads come from the current session's room info.
 */
package com.jaldavia.room.audio.chair

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class RoomChairVM : BaseViewModel<BaseRepository>(){
    // 设置当前音频模式
    fun setAudioModeType(mode:Int){
        SC.get(IRoomService::class.java).getRoomBasicMgr().getChairCtrl().updateAudioMode(mode)
    }
    fun getAudioModeType2(): Int {
        return SC.get(IRoomService::class.java)
            .getRoomSession().getRoomInfo().audioModeType
    }
}
