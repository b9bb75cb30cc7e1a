/*
 * Methods a room entrance view provides so that its presenter can update turntable, banner and
 * room-info display.
 */
package com.jaldavia.room.audio.entrance;

import com.base.core.redpacket.bean.ActionDialogInfo;
import com.jaldavia.service.api.room.info.RoomInfo;

import java.util.List;

public interface IEntranceView {
    void hideTurntable();

    void refreshTurntable();

    void showBanners(List<ActionDialogInfo> list);

    void showRoomInfo(RoomInfo roomInfo);

    void showTurntable();
}
