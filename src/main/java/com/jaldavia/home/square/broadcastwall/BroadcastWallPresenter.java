/*
 * requestHis starts a history query. The results, and live gift pushes, arrive as EventBus events
 * on the main thread. Each one is passed to the attached view, and is dropped when no view is
 * attached.
 */
package com.jaldavia.home.square.broadcastwall;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.home.HomeEvent;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BroadcastWallPresenter extends BasePresenter<IBroadcastView> {
    public void requestHis() {
        SC.get(IHomeService.class).getHomeMgr().queryBroadcastHistory();
    }

    /**
     * 全服礼物消息推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadcastMsg(ConnectEvent.OnBroadcastMsg msg) {
        if (getView() == null) {
            return;
        }
        // Live pushes go to addBroadcast, which ignores them until the history has created the
        // adapter.
        getView().addBroadcast(msg.getRoomMessage().getBroadcastBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadcastHisMsg(HomeEvent.OnBroadcastHisMsg msg) {
        if (getView() == null) {
            return;
        }

        // The history may be null; showHistory then shows an empty list.
        getView().showHistory(msg.getBroadcastHis());
    }
}
