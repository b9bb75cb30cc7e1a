/*
 * Turns the muting screen's requests into calls on the room settings control. It relays the
 * results, which arrive as EventBus events on the main thread, back to the attached view. Each
 * handler drops its event when no view is attached.
 */
package com.jaldavia.room.audio.setting.muting;

import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.room.RoomEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomMutingPresenter extends RoomBasePresenter<IMutingView> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryMutingSuccess(RoomEvent.OnQueryMutingSuccess onQueryMutingSuccess) {
        if (getView() == null) {
            return;
        }
        getView().showMutingList(onQueryMutingSuccess.getMutingList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryMutingFailed(RoomEvent.OnQueryBlackFailed onQueryMutingFailed) {
        if (getView() == null) {
            return;
        }
        getView().showMutingError(onQueryMutingFailed.getReason());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMutingSuccess(RoomEvent.OnSendMutingSuccess onSendMutingSuccess) {
        if (getView() == null) {
            return;
        }
        getView().onSendMutingSuccess(onSendMutingSuccess.getCount(), onSendMutingSuccess.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMutingFailed(RoomEvent.OnSendMutingFailed onSendMutingFailed) {
        if (getView() == null) {
            return;
        }
        getView().showSendError(onSendMutingFailed.getReason());
    }

    public void requestMuting(int pageSize, int pageNum) {
        mRoomBasicMgr.getSettingCtrl().queryMutingList(pageSize, pageNum);
    }

    public void muteSendScreenMsg(long userId) {
        // Passes mode 2 with the user id; the screen removes a row only when the success event
        // carries that same value.
        mRoomBasicMgr.getSettingCtrl().setUserMuting(2, userId);
    }
}
