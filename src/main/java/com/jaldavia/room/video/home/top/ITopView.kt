/*
 * Declares the calls a room's top bar must handle, so the presenter can push room, ranking,
 * ticket, charm and online-count updates without knowing the view class.
 */
package com.jaldavia.room.video.home.top

import com.jaldavia.service.api.room.info.RoomInfo

interface ITopView {

    fun refreshAll()

    //更新砖石、魅力值
    fun updateDiamondAndTarget(gold: Long, target: Long)

    /**
     * Both values are nullable because the presenter forwards the charm-target data's fields as
     * they arrive, null included.
     */
    fun updateCharm(charm: Long?, charmTarget: Long?)

    fun updateRoomEntry()

    fun updateBossSwitch()

    fun setInviteHintVisible(hint: Boolean)

    fun refreshRankings()

    fun updateAttention(uid: Long, attention: Boolean)

    fun showRankUsers(infos: MutableList<RoomInfo.RankUser>)

    fun setKeyboardVisible(isVisible: Boolean)

    fun refreshClubFan()

    fun setOnlineCount(count: Int)

    fun refreshTicket()
}
