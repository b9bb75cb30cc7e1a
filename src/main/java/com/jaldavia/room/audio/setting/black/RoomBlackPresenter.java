/*
 * Relays blacklist events to IBlackView and forwards paging and removal requests to the setting
 * controller. Results come back only as the subscribed events, and each is dropped when no view is
 * attached.
 */
package com.jaldavia.room.audio.setting.black;

import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.room.RoomEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomBlackPresenter extends RoomBasePresenter<IBlackView> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryBlackSuccess(RoomEvent.OnQueryBlackSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showBlackList(event.getRoomBlack());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveBlackSuccess(RoomEvent.OnRemoveBlackSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().removeBlackItem(event.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryBlackFailed(RoomEvent.OnQueryBlackFailed event) {
        if (getView() == null) {
            return;
        }
        getView().showError(event.getReason());
    }

    public void requestBlack(int pageSize, long latestId) {
        // latestId is the cursor from the previous page, 0 for the first.
        mRoomBasicMgr.getSettingCtrl().queryBlackList(pageSize, latestId);
    }

    public void removeRoomBlack(long targetUid) {
        // The uid travels as its decimal string. The matching success event's userId is what the
        // activity parses back to find the row.
        mRoomBasicMgr.getSettingCtrl().removeFromBlackList(targetUid + "");
    }
}
