/*
 * Connects room and turntable events to an IEntranceView. Handlers marked with the main thread
 * mode receive bus events on the main thread and forward them to the view, so the view may touch
 * widgets directly. Each forwarding step first checks that a view is still attached and does
 * nothing if it is not. The room session and room manager used here are fields inherited from the
 * base presenter.
 */
package com.jaldavia.room.audio.entrance;

import com.jaldavia.mobile.CommonAction;
import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.TalkInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomEntrancePresenter extends RoomBasePresenter<IEntranceView> {
    /**
     * Called after creation and again after a successful room join, so the view re-applies its
     * state once real room data may be present.
     */
    private void pushRoomInfo() {
        if (getView() == null) {
            return;
        }
        getView().showRoomInfo(this.mRoomSession.getRoomInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnTurntableQuerySuccess(PrizeEvent.OnTurntableQuerySuccess onTurntableQuerySuccess) {
        if (getView() == null) {
            return;
        }
        getView().refreshTurntable();
    }

    public TalkInfo getTalkInfo() {
        return this.mRoomSession.getTalkInfo();
    }

    /**
     * Sends a request and returns nothing. In this class, the view gets banners only from
     * onLoadBannerSuccess below.
     */
    public void loadRoomBannerData() {
        this.mRoomBasicMgr.getEntranceCtrl().sendBroadcastNotice(getRoomId());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pushRoomInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissWinView(CommonAction.OnDismissWinView onDismissWinView) {
        if (getView() == null) {
            return;
        }
        getView().refreshTurntable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBannerSuccess(RoomEvent.OnLoadBannerSuccess onLoadBannerSuccess) {
        if (getView() == null) {
            return;
        }
        getView().showBanners(onLoadBannerSuccess.getBanners());
    }

    @Override
    public void onRoomJoinSuccess(RoomEvent.OnEnterRoomSuccess onEnterRoomSuccess) {
        super.onRoomJoinSuccess(onEnterRoomSuccess);
        pushRoomInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTurntableCancel(PrizeEvent.OnTurntableCancel onTurntableCancel) {
        if (getView() == null) {
            return;
        }
        getView().hideTurntable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTurntableCreateSuccess(PrizeEvent.OnTurntableCreateSuccess onTurntableCreateSuccess) {
        if (getView() == null) {
            return;
        }
        getView().showTurntable();
        getView().refreshTurntable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTurntableDismiss(CommonAction.OnTurntableDismiss onTurntableDismiss) {
        if (getView() == null) {
            return;
        }
        getView().hideTurntable();
    }
}
