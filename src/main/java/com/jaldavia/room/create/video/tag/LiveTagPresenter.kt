/*
 * Asks the room service for live tags. The result arrives as an EventBus event that is handled on
 * the main thread and passed to the attached view, if there is one.
 */
package com.jaldavia.room.create.video.tag

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.mvp.BasePresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveTagPresenter : BasePresenter<ITagView>() {

    fun queryLiveTag(){
        SC.get(IRoomService::class.java).roomBasicMgr.videoCtrl.queryRoomTag()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTagSuccess(event: RoomEvent.OnGetTagSuccess) {
        view?.showTags(event.tags)
    }

}
