/*
 * View side of the room blacklist page, driven by RoomBlackPresenter events.
 */
package com.jaldavia.room.audio.setting.black;

import com.jaldavia.service.api.room.bean.RoomBlack;

public interface IBlackView {
    void showBlackList(RoomBlack roomBlack);

    void removeBlackItem(String userId);

    void showError(String reason);
}
