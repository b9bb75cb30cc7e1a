/*
 * Forwards two event-bus events to the attached page view on the main thread: loaded consumer
 * lists, passing selfRank and totalCount as the view's second and third arguments, and rank page
 * changes. Events arriving with no view attached are dropped.
 */
package com.jaldavia.room.audio.rank.page;

import com.jaldavia.room.RoomAction;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.ui.mvp.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankPagePresenter extends BasePresenter<IRankPageView>{

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRoomConsumeSuccess(RoomEvent.OnGetRoomConsumeSuccess event) {
        if (getView() == null) {
            return;
        }

        getView().onConsumeListLoaded(event.getConsumeList(), event.getSelfRank(), event.getTotalCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankPageChange(RoomAction.OnRankPageChange event) {
        if (getView() == null) {
            return;
        }

        getView().onPageChanged(event.getRankPage());
    }
}
