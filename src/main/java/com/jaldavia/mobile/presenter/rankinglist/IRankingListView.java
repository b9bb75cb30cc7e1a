/*
 * Contract a ranking screen implements; ranking info and errors have empty defaults, so only room
 * ranking must be implemented.
 */
package com.jaldavia.mobile.presenter.rankinglist;

import com.base.core.bean.RankingInfo;
import com.base.core.bean.RoomRankingBean;

public interface IRankingListView {

    default void showRankingInfo(RankingInfo data) {
    }

    default void showError(String error) {

    }

    void showRoomRanking(RoomRankingBean roomRankingBean);
}
