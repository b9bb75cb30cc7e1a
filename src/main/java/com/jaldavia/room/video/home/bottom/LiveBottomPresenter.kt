package com.jaldavia.room.video.home.bottom

import com.jaldavia.room.RoomBasePresenter

/**
 * Presenter of the live room's bottom bar: the mic and camera buttons and the owner's game close.
 */
class LiveBottomPresenter : RoomBasePresenter<IBottomView>() {

    /** Whether the current user sits in the video co-host (lian mai) list. */
    val isSelfLianMai: Boolean
        get() = isInVideoLianMai()

    /**
     * Turns the own mic to the opposite state: the owner's from the master info, a co-host's from
     * the video info.
     */
    fun setMicState() {
        val micOn = if (isRoomOwner()) masterInfo.isMicOnOff else videoInfo.isMicOnOff
        mRoomBasicMgr.videoCtrl.setVideoMicState(!micOn)
    }

    /** Asks for the boss seat's mic type: 0 voice only, 1 with camera. */
    fun switchMicType(type: Int) {
        mRoomBasicMgr.bossCtrl.switchMicType(type)
    }

    /** The owner closes the game that runs in the room. */
    fun closeGame() {
        val gameId = roomInfo?.gameId ?: return
        mRoomBasicMgr.entranceCtrl.closeGame(gameId)
    }
}
