package com.jaldavia.service.api.room.manager

interface IVideoPkCtrl {

    /**
     * 结束视频PK
     */
    fun endVideoPk()

    /**
     * 视频PK
     * @param state        状态
     * @param targetRoomId 目标房间id
     */
    fun updateVideoPk(state: Int, targetRoomId: Long)

    fun refreshPkInfo()

    /**
     * Declares no members, so IVideoPkCtrl.Companion provides nothing.
     */
    companion object {

    }
}
