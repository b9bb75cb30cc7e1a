/*
 * Callback through which the presenter hands loaded room background lists to the dialog.
 */
package com.jaldavia.room.audio.theme

import com.jaldavia.service.api.room.bean.RoomBgData

public interface IThemeView {
    fun onRoomBgLoaded(roomBgData: RoomBgData)
}
