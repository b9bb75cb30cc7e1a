package com.jaldavia.service.api.room.manager

interface IVideoPkCtrl {

    /**
     * 结束PK惩罚
     */
    fun endPunishment()

    /**
     * 设置PK静音
     * @param state        静音状态
     * @param targetRoomId 目标房间id
     */
    fun setSilence(state: Int, targetRoomId: Long)

    fun refreshPkInfo()

    /**
     * Declares no members, so IVideoPkCtrl.Companion provides nothing.
     */
    companion object {

    }
}
