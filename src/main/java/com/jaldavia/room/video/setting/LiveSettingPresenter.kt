/*
 * Bridges the live setup view to the room and live services. Request methods forward straight to
 * services resolved through SC and return nothing. Results come back as EventBus events that the
 * annotated subscribers receive on the main thread and pass to the attached ISettingView. Each
 * subscriber returns without effect once getView() yields null, so events arriving after the view
 * detaches are dropped.
 */
package com.jaldavia.room.video.setting

import com.base.core.auth.OldLoginEvent
import com.base.core.file.IFileCore
import com.jaldavia.core.service.SC
import com.jaldavia.room.RoomAction
import com.jaldavia.room.RoomBasePresenter
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.live.LiveEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import io.agora.rtc.video.BeautyOptions
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class LiveSettingPresenter : RoomBasePresenter<ISettingView>() {
    /**
     * 切换摄像机
     */
    fun switchCamera() {
        SC.get(ILiveService::class.java).switchCamera()
    }

    /**
     * 开播
     * @param tagId
     * @param title
     * @param pwd
     * @param ticket
     * @param coverUrl
     * @param coverId
     */
    fun startLive(tagId: Int, title: String, pwd: String, ticket: Long, coverUrl: String, coverId: Int) {
        // The argument order differs from this method's own: cover URL and id come before password
        // and ticket. The id is sent as text, so coverId 12 becomes "12".
        SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.createVideoRoom(tagId, title, coverUrl, "$coverId", pwd, ticket)
    }

    /**
     * 查询Tag列表
     */
    fun queryTag() {
        SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.queryRoomTag()
    }

    /**
     * 查询门票
     */
    fun queryTicket() {
        SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.queryTicket()
    }

    /**
     * 查询直播间信息
     */
    fun queryVideoRoomInfo() {
        SC.get(IRoomService::class.java).roomBasicMgr.queryVideoRoomInfo()
    }

    /**
     *  上传图片
     */
    fun uploadPhoto(file: File) {
        // Upload outcomes are handled by onUploadSuccess and onUploadFailed below, not returned
        // from this call.
        CoreManager.getCore(IFileCore::class.java).upload(file)
    }

    /**
     * 设置beauty
     * @param enable
     * @param options
     */
    fun setBeautyEffectOptions(enable: Boolean, options: BeautyOptions) {
        SC.get(ILiveService::class.java).setBeautyEffectOptions(enable, options)
    }

    /**
     * 选中回调
     * @param change
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveTagChange(change: RoomAction.OnLiveTagChange) {
        // The event's tagType is passed to the view as the tag id.
        val v = getView() ?: return
        v.updateTag(change.tagName, change.tagType)
    }

    /**
     * 标签回调
     * @param success
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTagSuccess(success: RoomEvent.OnGetTagSuccess) {
        val v = getView() ?: return
        v.showTags(success.tags)
    }

    /**
     * 封面上传成功
     * @param change
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccess(change: OldLoginEvent.OnUploadSuccess) {
        val v = getView() ?: return
        // Only the URL is passed on; the view keeps its earlier coverId.
        v.showUploadedCover(change.url)
    }

    /**
     * 上传失败
     * @param change
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFailed(change: OldLoginEvent.OnUploadFailed) {
    }

    /**
     * 封面变化
     * @param change
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoverChange(change: RoomEvent.OnCoverChange) {
        val v = getView() ?: return
        v.showCoverInfo(change.coverInfo)
    }

    /**
     * 门票消息通知
     * @param success
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTicketSuccess(success: RoomEvent.OnGetTicketSuccess) {
        val v = getView() ?: return
        // The fragment preselects the first ticket of every list delivered here.
        v.updateTicketView(success.tickets)
    }

    /**
     * 直播间信息
     * @param success
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetVideoInfoSuccess(success: RoomEvent.OnGetVideoInfoSuccess) {
        val v = getView() ?: return
        v.showVideoInfo(success.videoInfo)
    }

    /**
     * 本地视频首帧
     * @param success
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirstLocalVideo(success: LiveEvent.OnFirstLocalVideo) {
        val v = getView() ?: return
        v.onFirstLocalVideo()
    }

    /**
     * 美颜弹窗关闭
     * @param dismiss
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBeautyDialogDismiss(dismiss: RoomAction.OnBeautyDialogDismiss) {
        // The fragment posts this event itself when its background is tapped, so the panels are
        // shown by both paths.
        val v = getView() ?: return
        v.showBeautyPanel()
    }
}
