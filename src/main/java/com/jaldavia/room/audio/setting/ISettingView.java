package com.jaldavia.room.audio.setting;

import com.jaldavia.service.api.room.bean.RoomTag;

import java.util.List;

/**
 * A room settings screen as RoomSettingPresenter drives it from the room's events.
 */
public interface ISettingView {
    void setCoverImage(String cover);

    void setRoomPwdText(String password);

    void setTitleText(String title);

    void setRoomTag(List<RoomTag> tags);

    void refreshRoomInfo();

    /** Flips the gold mic skin switch once the server took the change. */
    void toggleGoldSkin();
}
