/*
 * Presenter for video-room settings: forwards user actions to the room and live services fetched
 * through SC.get, and relays bus events to the view on the main thread. It caches the latest
 * LiveVideoInfo from OnGetVideoInfoSuccess, exposes it through getLiveVideoInfo, and clears its
 * charm when a charm event reports enabled. The query and create methods return nothing, and data
 * reaches the view only through the subscribed handlers.
 */
package com.jaldavia.room.create.video

import com.base.core.common.CommonEvent
import com.jaldavia.core.service.SC
import com.jaldavia.room.RoomAction
import com.jaldavia.room.RoomBasePresenter
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LiveVideoInfo
import com.dalvenix.core.log.L
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveSettingPresenter : RoomBasePresenter<ISettingView>() {
    private var roomInfo: LiveVideoInfo? = null

    /**
     * Any download state other than 2 starts work: a download when config is loaded, otherwise
     * only a config refresh, so a later call is needed to download.
     */
    fun checkAndDownloadBeauty() {
        val downloadState = getDownloadState()
        L.info("sam", "checkAndDownloadBeauty state: $downloadState")
        if (downloadState != 2) {
            if (SC.get(IAppSvr::class.java).configCtrl.isConfigLoaded()) {
                downloadBeautyConfig()
            } else {
                SC.get(IAppSvr::class.java).configCtrl.updateSensitive()
            }
        }
    }

    /**
     * coverId is passed on as its decimal string.
     */
    fun createVideoRoom(tagId: Int, title: String, cover: String, coverId: Int, password: String, ticket: Long) {
        SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.createVideoRoom(tagId,
            title,
            cover,
            coverId.toString(),
            password,
            ticket)
    }

    fun downloadBeautyConfig() {
        SC.get(ILiveService::class.java).downloadBeautyConfig(true)
    }

    fun getDownloadState(): Int = SC.get(ILiveService::class.java).downloadState

    /**
     * Stays null until the first video-info event, and is the same object the view was given.
     */
    fun getLiveVideoInfo(): LiveVideoInfo? {
        return roomInfo
    }

    /**
     * Each handler calls the view only if one is attached, so events arriving after detach are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBeautyDialogDismiss(event: RoomAction.OnBeautyDialogDismiss) {
        view?.onBeautyDialogDismissed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoverChange(event: RoomEvent.OnCoverChange) {
        view?.showCover(event.coverInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadBeautyResourceFailed(event: CommonEvent.OnDownloadBeautyResourceFailed) {
        view?.onBeautyDownloadFailed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadBeautyResourceSuccess(event: CommonEvent.OnDownloadBeautyResourceSuccess) {
        view?.onBeautyDownloaded()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadingBeautyResource(event: CommonEvent.OnDownloadingBeautyResource) {
        view?.onBeautyDownloading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTagSuccess(event: RoomEvent.OnGetTagSuccess) {
        view?.showTags(event.tags)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTicketSuccess(event: RoomEvent.OnGetTicketSuccess) {
        view?.showTickets(event.tickets)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetVideoInfoSuccess(event: RoomEvent.OnGetVideoInfoSuccess) {
        // The view is updated before caching, and the info is cached even when no view is
        // attached.
        view?.showVideoInfo(event.videoInfo)
        roomInfo = event.videoInfo
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveTagChange(event: RoomAction.OnLiveTagChange) {
        view?.showLiveTag(event.tagName, event.tagType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomCharmSetEvent(event: RoomEvent.OnRoomCharmSetEvent) {
        // Does nothing when no info is cached or the event reports disabled.
        if (event.isEnabled) {
            roomInfo?.charm = 0L
        }
    }

    /**
     * Same as createVideoRoom, but carries an entrance type and an existing room id.
     */
    fun openVideoRoom(
        entranceType: Int,
        roomId: Long,
        tagId: Int,
        title: String,
        cover: String,
        coverId: Int,
        password: String,
        ticket: Long,
    ) {
        SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.openVideoRoom(
            entranceType, roomId, tagId, title, cover, coverId.toString(), password, ticket)
    }

    fun queryTag() {
        SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.queryRoomTag()
    }

    fun queryTicket() {
        SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.queryTicket()
    }

    fun queryVideoRoomInfo() {
        SC.get(IRoomService::class.java).roomBasicMgr.queryVideoRoomInfo()
    }

    fun setCharmTarget(roomId: String, value: Long, clean: Boolean) {
        // If the service or any manager in the chain is null, the request is skipped silently.
        SC.get(IRoomService::class.java)?.roomBasicMgr?.videoCtrl?.let {
            it.setCharmTarget(roomId, value, clean)
        }
    }

    fun switchCamera() {
        SC.get(ILiveService::class.java).switchCamera()
    }
}
