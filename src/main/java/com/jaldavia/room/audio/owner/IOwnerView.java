/*
 * Callbacks a room presenter uses to drive its view: refreshing role-dependent buttons, toggling
 * the invite hint, and showing user-info, confirmation, remove-host and popup-menu dialogs.
 */
package com.jaldavia.room.audio.owner;

import com.pelridor.erban.libcommon.widget.ButtonItem;

import java.util.List;

public interface IOwnerView {
    void refreshOwnerButtons();
    void showUserInfoDialog2(long uid);
    void onRoomEntered();
    void setInviteHintVisible(boolean visible);
    void refreshRankButton();
    void setMusicShow(boolean showMusic);
    void showConfirmDialog(long uid, int type, String text);
    void refreshHiButton();
    void showPopupMenu(List<ButtonItem> itemList, int mCurrentIndex);
    void showRemoveHostDialog(long uid);
}
