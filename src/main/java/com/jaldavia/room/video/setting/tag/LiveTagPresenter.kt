/*
 * Loads live tags through the room service and passes the result, delivered as an EventBus event
 * on the main thread, to the attached view if there is one.
 */
package com.jaldavia.room.video.setting.tag

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveTagPresenter : BasePresenter<ITagView>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTagSuccess(event: RoomEvent.OnGetTagSuccess) {
        view?.showTags(event.tags)
    }

    fun queryLiveTag() {
        SC.get(IRoomService::class.java)
                .getRoomBasicMgr().getVideoCtrl().queryRoomTag()
    }
}
