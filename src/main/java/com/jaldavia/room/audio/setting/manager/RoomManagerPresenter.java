/*
 * Relays manager query and removal events to IManagerView and forwards requests to the setting
 * controller. No method returns a result, and every event handler does nothing when no view is
 * attached.
 */
package com.jaldavia.room.audio.setting.manager;

import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.room.RoomEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomManagerPresenter extends RoomBasePresenter<IManagerView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryManagerSuccess(RoomEvent.OnQueryManagerSuccess onQueryManagerSuccess) {
        if (getView() == null) {
            return;
        }
        getView().showManagers(onQueryManagerSuccess.getManagers());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAdminSuccess(RoomEvent.OnRemoveAdminSuccess onRemoveAdminSuccess) {
        if (getView() == null) {
            return;
        }
        getView().removeManagerItem(onRemoveAdminSuccess.getUserId());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryManagerFailed(RoomEvent.OnQueryManagerFailed onQueryManagerFailed) {
        if (getView() == null) {
            return;
        }
        getView().showError(onQueryManagerFailed.getReason());
    }

    //请求管理员列表
    public void requestManager() {
        // The reply arrives as OnQueryManagerSuccess or OnQueryManagerFailed, handled above.
        mRoomBasicMgr.getSettingCtrl().queryRoomManagers();
    }

    //删除管理员
    public void removeManager(String account) {
        // Only success is subscribed here, so a failed removal leaves the list unchanged.
        mRoomBasicMgr.getSettingCtrl().removeRoomManager(account);
    }
}
