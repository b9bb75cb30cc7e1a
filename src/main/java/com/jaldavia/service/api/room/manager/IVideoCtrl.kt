package com.jaldavia.service.api.room.manager

import com.jaldavia.service.api.room.bean.LiveItemBean

interface IVideoCtrl {

    fun startVideo()

    fun resetVideo()

    fun stopVideo()

    fun refreshVideo()

    fun closeVideoPanel()

    fun getVideoMode(): Int

    fun setVideoMicState(micState: Boolean)

    fun enableVideo(enable: Boolean)

    /**
     * Read side of enableVideo.
     */
    fun isVideoEnabled(): Boolean

    fun switchRole(state: Boolean)

    fun getVideoState2(): Int

    /**
     * Nullable, so callers must handle null; getLiveItemList has a non-null return type.
     */
    fun getLiveItemsOrNull(): List<LiveItemBean>?

    fun getLiveItemList(): MutableList<LiveItemBean>

    /**
     * 选择麦位
     *
     * @param pos 麦位
     */
    fun selectVideoPos(pos: Int)

    fun setVideoType(type: Int)

    /**
     * Caller supplies the page size, unlike loadPkPage, which takes only a page number.
     */
    fun loadVideoPage(pageNum: Int, pageSize: Int)

    /**
     * 切换房主模式
     *
     * @param type
     */
    fun switchVideoType(type: Int)



    /**
     * 刷新视频连麦房间列表信息
     */
    fun updateVideoRoom(roomId: String, value: Long, clean: Boolean)

    /**
     * 离开房间
     *
     * @param roomId
     */
    fun leaveVideoRoom(roomId: Long)

    /**
     * 加入视频房间
     *
     * @param roomId 房间id
     */
    fun enterVideoRoom(roomId: Long)

    /**
     * 踢掉视频房间
     *
     * @param uid
     */
    fun kickVideoUser(uid: String?)

    /**
     * 上传视频
     */
    fun uploadVideoCover(type: Int, image: String?, logUrl: String?, mark: String)

    /**
     * Takes the same tagId, title, cover and coverId as createVideoTag, plus an entrance type and
     * room id.
     */
    fun openVideoEntrance(entranceType: Int, roomId: Long, tagId: Int, title: String, cover: String, coverId: String)
    fun createVideoTag(tagId: Int, title: String, cover: String, coverId: String)

    fun payVideoTicket(gold: Long, ticketType: Int)

    /**
     * 使用密码加入房间
     *
     * @param roomPwd 房间密码
     */
    fun joinVideoRoom(uid: Long, ticket: Long, roomPwd: String?)

    fun stopLianMic(uid: Long)

    fun queryLianMaiUser(isQuery: Boolean)

    fun queryScreenCap()

    /** Resets the session's video state (the room's more-menu calls it on leaving). */
    fun cleanVideoData()
}
