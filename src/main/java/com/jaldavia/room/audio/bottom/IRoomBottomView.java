/*
 * Declares void callbacks for a room's bottom view. It extends nothing, so it stands apart from
 * IRoomView.
 */
package com.jaldavia.room.audio.bottom;

import com.jaldavia.service.api.room.bean.RoomFirstOnSeatAwardInfo;

public interface IRoomBottomView {
    void showGameOpenIcon();

    /**
     * Two independent booleans, so all four combinations can be sent. Swapping micOn and micEnable
     * still compiles.
     */
    void updateMicState(boolean micOn, boolean micEnable);

    void refreshCaptainState();

    void showSudGameIcon();

    void hideSudGameIcon();

    void showLevelUpTip();

    void updateUnreadCount(int count);

    void refreshMessageView();

    void refreshSeatView();

    void setSeatedState(boolean seated);

    void showFirstOnSeatAward(RoomFirstOnSeatAwardInfo info);

    void setFaceViewVisible(boolean visible);

    void setMicVisible(boolean visible);

    void hideGameEntry();

    void hideLoading();
}
