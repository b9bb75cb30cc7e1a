/*
 * Pushes end-of-live data to the attached view, first from the room manager's cache on creation
 * and then from each live-finish success event.
 */
package com.jaldavia.room.video.data

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveDataPresenter : BasePresenter<IDataView>() {

    override fun onCreate() {
        super.onCreate()
        if (SC.get(IRoomService::class.java).roomBasicMgr.liveFinishData != null) {
            view?.showLiveFinishData(SC.get(IRoomService::class.java).roomBasicMgr.liveFinishData)
        }
    }

    /**
     * Runs on the main thread, so it can update views directly; if no view is attached, the update
     * is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveFinishSuccess(success: RoomEvent.OnLiveFinishSuccess) {
        view?.showLiveFinishData(success.finishData)
    }
}
