package com.jaldavia.service.api.room.manager

import com.jaldavia.service.api.room.bean.LiveItemBean

interface IVideoCtrl {

    fun clearLiveItems()

    fun updateLiveQuality()

    fun queryRoomTag()

    fun queryTicket()

    fun payTicket()

    fun getLocalRtcType(): Int

    fun setVideoMicState(micState: Boolean)

    fun setMirrorEnabled(enabled: Boolean)

    /**
     * Read side of setMirrorEnabled.
     */
    fun isMirrorEnabled(): Boolean

    fun switchRole(state: Boolean)

    fun getVideoPos(): Int

    /**
     * Nullable, so callers must handle null; getLiveItemList has a non-null return type.
     */
    fun getLiveItemsOrNull(): List<LiveItemBean>?

    fun getLiveItemList(): MutableList<LiveItemBean>

    /**
     * 选择视频列表当前位置（getVideoPos 读回）
     *
     * @param pos 位置
     */
    fun selectVideoPos(pos: Int)

    fun closeLianMic(type: Int)

    /**
     * Caller supplies the page size, unlike loadPkPage, which takes only a page number.
     */
    fun loadVideoPage(pageNum: Int, pageSize: Int)

    /**
     * 请求开启连麦
     *
     * @param type 连麦类型
     */
    fun openLianMic(type: Int)



    /**
     * 保存魅力目标
     */
    fun setCharmTarget(roomId: String, value: Long, clean: Boolean)

    /**
     * 清除视频房魅力值
     *
     * @param roomId
     */
    fun cleanRoomCharm(roomId: Long)

    /**
     * 房主关闭录屏
     *
     * @param roomId 房间id
     */
    fun closeScreenCap(roomId: Long)

    /**
     * 邀请用户上麦
     *
     * @param uid
     */
    fun inviteUpMic(uid: String?)

    /**
     * 反馈上报
     */
    fun reportFeedback(type: Int, image: String?, logUrl: String?, mark: String)

    /**
     * Takes the same tagId, title, cover, coverId, password and ticket as createVideoRoom, plus an
     * entrance type and room id; a null password or ticket is not sent.
     */
    fun openVideoRoom(entranceType: Int, roomId: Long, tagId: Int, title: String, cover: String, coverId: String, password: String?, ticket: Long?)
    fun createVideoRoom(tagId: Int, title: String, cover: String, coverId: String, password: String, ticket: Long)

    fun setTicket(gold: Long, ticketType: Int)

    /**
     * 房间支付
     *
     * @param roomPwd 房间密码，随支付成功事件带回
     */
    fun payInRoom(roomId: Long, ticket: Long, roomPwd: String?)

    fun stopLianMic(uid: Long)

    fun queryLianMaiUser(isQuery: Boolean)

    fun queryScreenCap()

    /** Resets the session's video state (the room's more-menu calls it on leaving). */
    fun cleanVideoData()
}
