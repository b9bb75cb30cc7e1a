/*
 * View side of the room manager list, fed by RoomManagerPresenter events after queries or
 * removals.
 */
package com.jaldavia.room.audio.setting.manager;

import com.jaldavia.service.api.room.bean.RoomPlayer;

import java.util.List;

public interface IManagerView {
    void showManagers(List<RoomPlayer> managers);

    void removeManagerItem(String userId);

    void showError(String reason);
}
