package com.base.core.room.view;

/**
 * A room settings screen that saves the room's play tip.
 */
public interface IRoomSettingView {
    void onSaveRoomPlayTipSuccessView();

    void onSaveRoomPlayTipFailView(String error);
}
