package com.jaldavia.service.api.room.manager;

/**
 * Declares no methods. A room's password is saved through ISettingCtrl.saveRoomSetting.
 */
public interface IPasswordCtrl {
}
