package com.jaldavia.service.api.room.manager;

/**
 * Declares no methods. Room password changes are declared on ISettingCtrl as setRoomPassword and
 * clearRoomPassword.
 */
public interface IPasswordCtrl {
}
