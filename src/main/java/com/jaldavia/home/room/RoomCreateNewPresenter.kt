/*
 * Starts room-creation requests through the home and room service managers and passes their
 * results to an IRoomCreateNewView. The request methods return nothing. Each result comes back
 * later as an EventBus event, handled on the main thread by a @Subscribe method that hands the
 * event's fields to the view. When no view is attached, getView() is null and the result is
 * dropped, so an answer that arrives while no view is attached has no visible effect.
 */
package com.jaldavia.home.room

import com.base.core.file.IFileCore
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.mvp.BasePresenter
import com.pelridor.xchat_framework.coremanager.CoreManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class RoomCreateNewPresenter : BasePresenter<IRoomCreateNewView>() {


    /**
     * 获取房间分类，房间标签
     */
    fun getRoomType() {
        // Fire-and-forget: nothing is returned here, and the view changes only when a matching
        // HomeEvent is later posted to the handlers below.
        SC.get(IHomeService::class.java)
            .homeMgr.queryRoomType()
    }


    /**
     * queryGetRoomTypeByTagSuccess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getRoomTypeByTagSuccess(success: HomeEvent.QueryGetRoomTypeByTagSuccess) {
        getView()?.showRoomTags(success.roomTags)
    }

    /**
     * queryGetRoomTypeSuccess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getRoomTypeSuccess(success: HomeEvent.QueryGetRoomTypeSuccess) {
        getView()?.showRoomTypes(success.roomTypes)
    }

    /**
     * 修改封面
     */
    fun uploadPhoto(file: File) {
        CoreManager.getCore(IFileCore::class.java).upload(file, 0)
    }

    /**
     * cover change
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoverChange(change: RoomEvent.OnCoverChange) {
        getView()?.showCover(change.coverInfo.cover, change.coverInfo.id)
    }

    /**
     * on get video information success
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetVideoInfoSuccess(success: RoomEvent.OnGetVideoInfoSuccess) {
        getView()?.showLiveVideo(success.videoInfo)
    }

    /**
     * 开房
     */
    fun openRoom(
        title: String,
        typeId: Int,
        tagId: Int,
        passWord: String,
        mCover: String?,
        mCoverId: Int,
        isNotifyFan: Int
    ) {
        // Arguments are forwarded unchanged and in the same order, and mCover may be null. The
        // view learns of the outcome only through openRoomSuccess, which carries the new room id,
        // or onOpenRoomFailed, which carries message, code and detail.
        SC.get(IHomeService::class.java)
            .homeMgr.createRoom(
                title, typeId,
                tagId, passWord, mCover, mCoverId,
                isNotifyFan
            )
    }


    /**
     * 开房成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openRoomSuccess(success: HomeEvent.OpenRoomSuccess) {
        getView()?.onRoomOpened(success.roomId)
    }


    /**
     * openRoomFailed
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenRoomFailed(success: HomeEvent.OnOpenRoomFailed) {
        getView()?.showError(success.message, success.code, success.detail)
    }


    /**
     * 查询房间标签类型
     */
    fun queryRoomTagType() {
        SC.get(IHomeService::class.java)
            .homeMgr.queryRoomTypeByTag(
                3
            )
    }


    /**
     * 获取音频房信息
     */
    fun queryAudioRoomInfo() {
        SC.get(IRoomService::class.java)
            .roomBasicMgr.queryRoomTypeInfo(
                3
            )
    }

}
